/*
 * Collects feedback text and a QQ number and checks that both are non-empty. It then shows a
 * progress dialog for three seconds, reports success and clears the form. The dialog is built once
 * in onCreate and reused by every submit. Only the Runnable posted on a main-thread Handler
 * cancels it.
 */
package com.xiao.monkeydiscover.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.utils.CommonUtil;
import com.xiao.monkeydiscover.utils.StrUtil;
import com.xiao.monkeydiscover.utils.ToastUtil;

public class QuestionActivity extends Activity implements OnClickListener {
	EditText etQuestion, etQQ;
	Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
		// Created before initView, so it already exists when any submit click arrives.
		progressDialog = CommonUtil.getDialog(this);
		initView();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("问题反馈");

		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);

		View tvSubmit = findViewById(R.id.tv_submitQuestion);
		tvSubmit.setOnClickListener(this);

		etQuestion = (EditText) findViewById(R.id.et_question);
		etQQ = (EditText) findViewById(R.id.et_qq);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_submitQuestion:
			submitQuestion();
			break;
		default:
			break;
		}
	}

	private void submitQuestion() {
		// Both inputs are trimmed, so a field holding only spaces counts as empty. The feedback
		// text is checked first, so when both are empty only its toast appears.
		String question = etQuestion.getText().toString().trim();
		String qq = etQQ.getText().toString().trim();
		if (StrUtil.isEmpty(question)) {
			ToastUtil.showToast(this, "反馈内容不能为空");
			return;
		}
		if (StrUtil.isEmpty(qq)) {
			ToastUtil.showToast(this, "QQ不能为空");
			return;
		}
		CommonUtil.startDialog(this, progressDialog);
		// The Handler is created on the UI thread, so the Runnable runs there and may touch views.
		// The delay of 3000 is in milliseconds.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				progressDialog.cancel();
				ToastUtil.showToast(QuestionActivity.this, "提交成功");
				etQQ.setText("");
				etQuestion.setText("");
			}
		}, 3000);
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
