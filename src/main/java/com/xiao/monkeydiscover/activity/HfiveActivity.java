/*
 * Shows a web page inside a WebView with JavaScript enabled, under a title bar whose back row
 * finishes the activity. The page address comes from the "URL" intent extra. A CommonUtil dialog
 * is started before the first load. It is cancelled when the chrome client reports progress 100 or
 * when the view client reports a load error. Links tapped on the page are caught and loaded in the
 * same view through loadUrl.
 */
package com.xiao.monkeydiscover.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiao.monkeydiscover.R;
import com.xiao.monkeydiscover.utils.CommonUtil;

public class HfiveActivity extends Activity implements
		View.OnClickListener {

	WebView webView;
	Dialog progressDialog ;
	private String URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_center);
		
		URL = getIntent().getStringExtra("URL");

		webView = (WebView) this.findViewById(R.id.webView);
		progressDialog = CommonUtil.getDialog(this);

		LinearLayout llBack = (LinearLayout) this.findViewById(R.id.ll_back);
		llBack.setOnClickListener(this);
		llBack.setVisibility(View.VISIBLE);
		((TextView) this.findViewById(R.id.tv_title)).setText("任务");

		
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells WebView the navigation was handled here, so the link opens
				// in this view and not in an outside browser.
				loadUrl(webView, url);

				return true;
			}
			
			

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
					// A failed load also dismisses the dialog, so it does not depend on progress
					// reaching 100.
					progressDialog.cancel();
			}

		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				if (newProgress == 100) {
					progressDialog.cancel();
				}
				super.onProgressChanged(view, newProgress);

			}

		});
		
		// The dialog is started before loading begins, so the progress and error callbacks above
		// have a shown dialog to cancel.
		CommonUtil.startDialog(this, progressDialog);
		loadUrl(webView, URL);
	}

	private void loadUrl(WebView webView, String url) {
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_back) {
			finish();
		}
	}

}
