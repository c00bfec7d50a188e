/*
 * Shows the QQ-coin exchange form, with a back arrow that finishes the activity and a submit
 * button that is checked against the stored balance. The account and amount fields are bound in
 * initView. onResume and onPause forward the activity to g in matching pairs.
 */
package com.xiao.monkeydiscover.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.utils.CommonUtil;
import com.xiao.monkeydiscover.utils.ToastUtil;

public class QqCoinActivity extends Activity implements OnClickListener {
	private EditText etQqAcount, etQQCoin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qq_coin);
		initView();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("兑换Q币");

		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);

		View tvSubmit = findViewById(R.id.tv_qqSubmit);
		tvSubmit.setOnClickListener(this);

		etQqAcount = (EditText) findViewById(R.id.et_qqAcount);
		// The amount field is bound from the id et_qqNum.
		etQQCoin = (EditText) findViewById(R.id.et_qqNum);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_qqSubmit:
			// Uses the same 100 threshold as the phone screen: a balance of 99 shows the toast and
			// returns, while 100 reaches break with nothing else done.
			if (CommonUtil.getBalance(this) < 100) {
				ToastUtil.showToast(this, "兑换金额不能低于100元");
				return;
			}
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
