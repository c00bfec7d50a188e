/*
 * Bottom-sheet popup of share targets built from invite_shared. Every target and the cancel button
 * go to one onClick, which dismisses the popup first. For a target, it then reports the target
 * name through SharedClickInter before starting the matching intent. The invite text is always
 * getInvite's string; the SMS target uses a messaging intent, and every other target uses a text
 * send limited to one app package.
 */
package com.xiao.monkeydiscover.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.common.Config;
import com.xiao.monkeydiscover.interfaces.SharedClickInter;

/**
 * 分享弹窗: each target reports its name, closes the popup and hands the invite to that platform's
 * app; bt_cancle only closes it.
 */
public class SharedPopupWindow extends PopupWindow implements View.OnClickListener {
	private Activity activity;
	private SharedClickInter sharedClickInter;

	/**
	 * @param type 0, the only kind there is, shares Config.DEFAULT_SHAREDURL
	 */
	public SharedPopupWindow(Activity activity, SharedClickInter sharedClickInter, int type) {
		// The final true makes the popup focusable. It spans the screen's width, and its height
		// wraps the inflated layout.
		super(LayoutInflater.from(activity).inflate(R.layout.invite_shared, null),
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		this.sharedClickInter = sharedClickInter;
		// A background lets a touch outside close the popup.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
		int[] ids = { R.id.ll_weixin, R.id.ll_weixinCenter, R.id.ll_qq, R.id.ll_qzone,
				R.id.ll_sina, R.id.ll_sms, R.id.bt_cancle };
		// All seven views share this listener, and onClick tells them apart by id.
		for (int id : ids) {
			getContentView().findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Dismissing before the switch closes the popup for any tap; bt_cancle has no case, so
		// closing is all it does.
		dismiss();
		switch (v.getId()) {
		case R.id.ll_weixin:
			share("weixin", "com.tencent.mm");
			break;
		case R.id.ll_weixinCenter:
			share("weixinCenter", "com.tencent.mm");
			break;
		case R.id.ll_qq:
			share("qq", "com.tencent.mobileqq");
			break;
		case R.id.ll_qzone:
			share("qzone", "com.tencent.mobileqq");
			break;
		case R.id.ll_sina:
			share("sina", "com.sina.weibo");
			break;
		case R.id.ll_sms:
			sharedClickInter.sharedClick("sms");
			// The empty smsto: address opens messaging with no recipient, and the invite goes in
			// the sms_body extra.
			Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			sms.putExtra("sms_body", getInvite());
			activity.startActivity(sms);
			break;
		}
	}

	private String getInvite() {
		// Config.DEFAULT_SHAREDURL is appended straight after the shared_content text, with no
		// separator added.
		return activity.getString(R.string.shared_content) + Config.DEFAULT_SHAREDURL;
	}

	private void share(String which, String packageName) {
		sharedClickInter.sharedClick(which);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.shared_title));
		intent.putExtra(Intent.EXTRA_TEXT, getInvite());
		// setPackage limits the send to that one app's package, so the chooser lists only its
		// activities that accept text/plain.
		intent.setPackage(packageName);
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.shared_title)));
	}
}
