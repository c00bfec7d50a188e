/*
 * Update prompt from the update_dialog layout. Both tv_submit and bt_cancle route to onClick,
 * which always dismisses first. For tv_submit only, it then calls the OkClickInter given to
 * setOkListener.
 */
package com.xiao.monkeydiscover.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.interfaces.OkClickInter;

/**
 * 更新对话框: the update button closes it and calls ok(); the cancel button only closes it.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
	private OkClickInter okListener;

	public UpdateDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.update_dialog);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		findViewById(R.id.bt_cancle).setOnClickListener(this);
	}

	public void setOkListener(OkClickInter okListener) {
		this.okListener = okListener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.tv_submit) {
			// setOkListener must have been called before tv_submit is tapped, because the listener
			// is called without a null check.
			okListener.ok();
		}
	}
}
