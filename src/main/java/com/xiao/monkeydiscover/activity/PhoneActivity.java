/*
 * Shows the phone-credit exchange form, with a back arrow that closes the screen and a submit
 * button that is checked against the stored balance. The three input fields are looked up once in
 * initView and kept in fields. onResume and onPause pass the activity to g in matching pairs.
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

public class PhoneActivity extends Activity implements OnClickListener {
	/**
	 * 兑换话费
	 */
	private EditText etPhoneNumber, etPhoneName, etPhoneMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone);
		initView();
	}

	/**
	 * The title and back arrow use the shared header ids tv_title and iv_back, and the arrow is
	 * made visible here.
	 */
	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("兑换话费");
		
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);
		
		View tvSubmit = findViewById(R.id.tv_phoneSubmit);
		tvSubmit.setOnClickListener(this);
		
		etPhoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
		etPhoneName = (EditText) findViewById(R.id.et_phoneName);
		etPhoneMoney = (EditText) findViewById(R.id.et_phoneMoney);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_phoneSubmit:
			// The stored balance is compared, not the typed amount. A balance of 99 shows the
			// minimum-amount toast and returns, while 100 or more falls through to break with no
			// further step.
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
