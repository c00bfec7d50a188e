/*
 * Themed dialog around the update_progress_dialog layout's progressBar1, which is found once in
 * the constructor. setProgressBar sets the maximum before the progress, so progress up to total is
 * not clamped by an older maximum.
 */
package com.xiao.monkeydiscover.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.xiao.monkeydiscover.R;

/**
 * 下载进度对话框
 */
public class ProgressBarDialog extends Dialog {
	private ProgressBar progressBar;

	public ProgressBarDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.update_progress_dialog);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
	}

	public void setProgressBar(int total, int current) {
		progressBar.setMax(total);
		progressBar.setProgress(current);
	}
}
