/*
 * Builds the bank card withdrawal screen, laid out like the Alipay one but with the bank layout
 * and its own title. initView shows the back arrow and routes it and the submit button to onClick.
 * Back finishes the activity. Submit shows a toast when CommonUtil.getBalance reports less than
 * 100 yuan.
 */
package com.xiao.monkeydiscover.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.utils.CommonUtil;
import com.xiao.monkeydiscover.utils.ToastUtil;

public class BankActivity extends Activity implements View.OnClickListener {

	private EditText etAlipayAcount;
	private EditText etAlipayName;
	private EditText etMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank);
		initView();
	}

	private void initView() {
		((TextView) this.findViewById(R.id.tv_title)).setText("银行卡提现");
		ImageView ivBack = (ImageView) this.findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);
		this.findViewById(R.id.tv_submit).setOnClickListener(this);

		etAlipayAcount = (EditText) findViewById(R.id.et_alipayAcount);
		etAlipayName = (EditText) findViewById(R.id.et_alipayName);
		etMoney = (EditText) findViewById(R.id.et_money);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		} else if (v.getId() == R.id.tv_submit) {
			// The limit is strict: a balance of 99 gets the toast, while 100 does not.
			if (CommonUtil.getBalance(this) < 100) {
				ToastUtil.showToast(this, "提现金额不能低于100元");
			}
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
