/*
 * Shows short toasts, either directly or from any thread. From another thread, the text goes in a
 * Bundle to a handler bound to the main looper, which then calls showToast. Every call stores its
 * context in mContext, and the handler uses it, so the most recent caller's context is the one
 * used.
 */
package com.xiao.monkeydiscover.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ToastUtil {
	public final static int SHOW_TOAST = 0;
	static Context mContext = null;
	/**
	 * Bound to the main looper, so toasts sent from any thread show on the main thread.
	 */
	private static Handler baseHandler = new ToastHandler();
	
	public static void showToast(Context context, String msg) {
		mContext = context;
		// Null or empty text shows nothing, but the context is still stored.
		if (!StrUtil.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 显示Toast内容
	 * @param context
	 * @param resId
	 */
	public static void showToast(Context context, int resId) {
		mContext = context;
		Toast.makeText(context, context.getResources().getText(resId)+"", Toast.LENGTH_SHORT).show();
	}

/*===============在子线中操作Toast start================*/  	
	public static void showToastInThread(Context context, int resId){
		mContext = context;
		Message msg = baseHandler.obtainMessage(SHOW_TOAST);
		Bundle b = new Bundle();
		// The string is resolved on the calling thread, so only plain text crosses to the main
		// thread.
		String value = context.getResources().getString(resId);
		b.putString("TEXT", value);
		msg.setData(b);
		baseHandler.sendMessage(msg);
	}
	 
	public static void showToastInThread(Context context, String text){
		mContext = context;
		Message msg = baseHandler.obtainMessage(SHOW_TOAST);
		Bundle b = new Bundle();
		b.putString("TEXT", text);
		msg.setData(b);
		baseHandler.sendMessage(msg);
	}
/*===============在子线中操作Toast stop================*/
}
