/*
 * Shows the contact_dialog layout in a themed dialog. The constructor registers tv_iKnow as the
 * only click source, and onClick dismisses the dialog.
 */
package com.xiao.monkeydiscover.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.xiao.monkeydiscover.R;

/**
 * 联系我们: the contact lines, closed by tv_iKnow.
 */
public class ContactDialog extends Dialog implements View.OnClickListener {

	public ContactDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.contact_dialog);
		findViewById(R.id.tv_iKnow).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
