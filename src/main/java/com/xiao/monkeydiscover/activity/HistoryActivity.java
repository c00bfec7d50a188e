/*
 * Shows the invite-history screen: onCreate inflates invite_history, and initView titles it and
 * shows the back arrow, with this activity as the arrow's click handler. onClick finishes the
 * screen for that arrow only. onResume and onPause pass this activity on to g.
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

/**
 * 邀请记录
 */
public class HistoryActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because its findViewById calls search this
		// layout.
		setContentView(R.layout.invite_history);
		initView();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("邀请记录");

		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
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
