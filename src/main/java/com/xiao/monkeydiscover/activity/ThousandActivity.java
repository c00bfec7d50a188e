/*
 * Shows a tips page whose copy button puts the invite text on the clipboard. The back arrow
 * finishes the activity, and onResume and onPause forward the activity to g in pairs.
 */
package com.xiao.monkeydiscover.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.utils.CommonUtil;

public class ThousandActivity extends Activity implements OnClickListener {
	private TextView tvCopy, tvCopyInvite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thounsand);
		initView();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("怎样赚更多的钱");

		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);

		tvCopy = (TextView) findViewById(R.id.tv_copyContent);
		tvCopy.setOnClickListener(this);
		tvCopyInvite = (TextView) findViewById(R.id.tv_inviteContent);
		tvCopyInvite.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_copyContent:
			// Copies the text of tvCopyInvite, not the clicked tvCopy, so the invite content is
			// what lands on the clipboard.
			CommonUtil.copyToBorad(this, tvCopyInvite.getText().toString());
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		g.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		g.onPause(this);
	}
}
