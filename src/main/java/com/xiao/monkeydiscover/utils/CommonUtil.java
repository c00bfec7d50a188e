/*
 * Android UI helpers shared across screens, mostly statics that take the caller's Context. The
 * balance reads two preference strings saved through SharedUtil and returns 0 unless both are
 * present. The number animation posts formatted values from a background thread to a Handler,
 * which updates the TextView. getDialog builds a loading dialog that is not yet shown, and its
 * content holds the image that startDialog later animates, so the two are called in that order.
 */
package com.xiao.monkeydiscover.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.common.Constants;

import java.io.File;

public class CommonUtil {
	/**
	 * 复制内容到剪贴板. 
	 * @param text 需要复制的内容
	 */
	public static void copyToBorad(Context ctx , String text){
		ClipboardManager clipboard = (ClipboardManager) 
		ctx.getSystemService(Context.CLIPBOARD_SERVICE); 
		clipboard.setText(text);
		ToastUtil.showToast(ctx, "复制成功");
	}	

	
	
	/**
	 * 额度 = YM_SHARED的值*0.02 + DL_SHARED的值*0.03
	 */
	
	@SuppressLint("ShowToast")
	public static double getBalance(Context ctx){

		String yxStr1 = SharedUtil.getString(ctx, Constants.YM_SHARED);
		String yxStr2 = SharedUtil.getString(ctx, Constants.DL_SHARED);
		double balance = 0;
		// Both values must be non-empty, or the result stays 0. Example: "100" and "200" give 2.0
		// + 6.0 = 8.0. Text that is not a number makes Double.valueOf throw NumberFormatException.
		if (!StrUtil.isEmpty(yxStr1)&&!StrUtil.isEmpty(yxStr2)) {
			//计算额度
			double yx1 = Double.valueOf(yxStr1)*0.02;
			double yx2 =Double.valueOf(yxStr2)*0.03;
			balance = yx1+yx2;
		} 
		return balance;
	}
	
	
	/**
	 * 数字增长动画
	 * @param numView 动画主体数字TextView
	 * @param sum 当前动画需要达到的数字量
	 */
	public static void addNumAntion(final TextView numView ,final double sum){
		LogUtil.i("xiao", "count:"+sum);
		//创建线程
		//创建消息机制
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				numView.setText(msg.obj.toString());
			}
		};
		if (sum==0) {
			Message msg = new Message();
			msg.obj = "0.00";
			handler.sendMessage(msg);
		} else {
			// The value climbs in 50 equal steps sent 20 ms apart, about one second in all.
			// Example: a sum of 10 gives steps of 0.2, shown as "0.20", "0.40" and so on.
			final double count = sum/50.0;
			new Thread(){
				double i=0;
				public void run() {
					for (int j = 0; j < 50; j++) {
						i += count;
						String num = ArithUtils.round2(i);
						Message msg = new Message();
						msg.obj = num;
						handler.sendMessage(msg);
						try {
							sleep(20);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// The exact target is sent last, because adding count fifty times can drift
					// from sum through floating-point error.
					String num = ArithUtils.round2(sum);
					Message msg = new Message();
					msg.obj = num;
					handler.sendMessage(msg);
				};
			}.start();
		}
		
	}
	
	/**
	 * 得到一个对话框
	 * @return 一个没有显示的对话框
	 */
	@SuppressLint("InflateParams")
	public static Dialog getDialog(Context ctx){
		Dialog mDialog;
		LinearLayout mLayout;
		LayoutInflater mInflater = LayoutInflater.from(ctx);
		// The layout is inflated without a parent, and only the dialog_view subtree becomes the
		// dialog's content.
		mLayout = (LinearLayout)mInflater.inflate(R.layout.loading_dialog, null).findViewById(R.id.dialog_view);
		mDialog = new Dialog(ctx,R.style.loading_dialog);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setContentView(mLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		// Clearing dim and blur keeps the screen behind visible, and alpha 1.0 keeps the dialog
		// itself fully opaque.
		mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 1.0f;
		window.setAttributes(params);
		return mDialog;
	}
	
	public static void startDialog(Context ctx,Dialog dialog){
		ImageView bar = (ImageView) dialog.findViewById(R.id.img);
		dialog.show();
		//开始动画
		Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.loading_animation);
		// The animation starts after show, once the dialog's views are attached to a window.
		bar.startAnimation(anim);
	}
	
	/**
	 * 安装Apk文件
	 * @param file
	 */
	public static void installApk(Context ctx,File file) {		
		// Uri.fromFile gives a file URI, which is handed to whichever app handles the APK MIME
		// type.
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.fromFile(file),
			"application/vnd.android.package-archive");
		ctx.startActivity(it);		
	}
}
