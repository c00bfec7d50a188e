/*
 * Shows the WeChat wallet withdrawal form, with an account field, an amount field, a back arrow
 * that finishes the activity and a submit button that is checked against the stored balance.
 * onResume and onPause forward the activity to g in matching pairs.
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

public class WeiXinWalletActivity extends Activity implements OnClickListener {
	private EditText etWeiXinAcount, etWeiXinMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_wallet);
		initView();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("微信钱包提现");

		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);

		View tvSubmit = findViewById(R.id.tv_weixinSubmit);
		tvSubmit.setOnClickListener(this);

		etWeiXinAcount = (EditText) findViewById(R.id.et_weixinAcount);
		etWeiXinMoney = (EditText) findViewById(R.id.et_weiXinmoney);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_weixinSubmit:
			// The stored balance is compared, not the typed amount. A balance of 99 shows the
			// withdrawal-minimum toast and returns, while 100 or more reaches break.
			if (CommonUtil.getBalance(this) < 100) {
				ToastUtil.showToast(this, "提现金额不能低于100元");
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
