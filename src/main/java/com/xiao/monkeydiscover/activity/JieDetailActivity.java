/*
 * Shows a task detail screen with three reward lines, each built as a SpannableStringBuilder that
 * colours the amount red. The receive button records an event through g and opens HfiveActivity
 * through IntentUtil. downLoadApk holds a download-and-install flow with a progress dialog, the
 * same as IndexActivity.ok but for Config.DOWN_JIEDAIBAO_APK.
 */
package com.xiao.monkeydiscover.activity;

import a.a.a.e_2;
import a.a.a.f.a_2;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.g;
import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.common.Config;
import com.xiao.monkeydiscover.utils.CommonUtil;
import com.xiao.monkeydiscover.utils.IntentUtil;
import com.xiao.monkeydiscover.view.ProgressBarDialog;

import java.io.File;

public class JieDetailActivity extends Activity implements View.OnClickListener {

	private TextView tvTwo;
	private TextView tvThree;
	private TextView tvJieContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jie_detail);
		initView();
	}

	private void initView() {
		((TextView) this.findViewById(R.id.tv_title)).setText("借贷宝任务");
		ImageView ivBack = (ImageView) this.findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);

		tvTwo = (TextView) this.findViewById(R.id.tv_two);
		String strTwo = "注册账号, 完成实名认证并绑定银行卡, 就可以获得借贷宝现金奖励20元";
		// The red span starts just after the first 励 and ends after the last 元, covering the
		// trailing "20元". The end is given as end + 1 because setSpan's end is exclusive.
		// SPAN_EXCLUSIVE_INCLUSIVE also colours text inserted at the span's end.
		int start = strTwo.indexOf("励");
		int end = strTwo.lastIndexOf("元");
		SpannableStringBuilder style = new SpannableStringBuilder(strTwo);
		style.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.red)), start + 1, end + 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvTwo.setText(style);

		tvThree = (TextView) this.findViewById(R.id.tv_three);
		String strThree = "将活动分享朋友圈, 邀请朋友一起玩, 还可以再获得20元";
		// indexOf takes the first 得, so the marker must appear only right before the amount. If it
		// were missing, -1 + 1 = 0 would colour the line from its start.
		int startThree = strThree.indexOf("得");
		int endThree = strThree.lastIndexOf("元");
		SpannableStringBuilder styleThree = new SpannableStringBuilder(
				strThree);
		styleThree.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.red)), startThree + 1, endThree + 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvThree.setText(styleThree);

		tvJieContent = (TextView) findViewById(R.id.tv_jieContent);
		String strJie = "参加借贷宝活动可获得20元借贷宝现金";
		// Here the last 元 sits in the middle of the string, so only "20元" turns red and the words
		// after it keep the normal colour.
		int startJie = strJie.indexOf("得");
		int endJie = strJie.lastIndexOf("元");
		SpannableStringBuilder styleJie = new SpannableStringBuilder(strJie);
		styleJie.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), startJie + 1, endJie + 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvJieContent.setText(styleJie);

		this.findViewById(R.id.tv_reviceMoney).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		} else if (v.getId() == R.id.tv_reviceMoney) {
			// The "revice_jiedaibao" event is recorded before HfiveActivity is opened.
			g.onEvent(JieDetailActivity.this, "revice_jiedaibao");
			IntentUtil.startActivity(this, HfiveActivity.class, null, true);
		}

	}
	
	/**
	 * 下载 borrowBaoApk
	 */
	private void downLoadApk() {
		// The dialog cannot be cancelled and is closed in onSuccess. The file is written to the
		// same fixed path that IndexActivity.ok uses.
		final ProgressBarDialog dialog=new ProgressBarDialog(this, R.style.MyDialog);
		dialog.show();
		dialog.setCancelable(false);
		e_2 httpUtils=new e_2();
		httpUtils.download(
				Config.DOWN_JIEDAIBAO_APK, "/mnt/sdcard/testapk.apk",
				new a_2<File>() {

					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						dialog.cancel();
						CommonUtil.installApk(JieDetailActivity.this, t);
					}

					@Override
					public void onLoading(long total, long current) {
						super.onLoading(total, current);
						// Both counts are narrowed from long to int for the progress bar.
						dialog.setProgressBar((int)total, (int)current);
					}
			});
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is matched by g.onPause in onPause.
		g.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		g.onPause(this);
	}

}
