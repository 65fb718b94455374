/*
 * Opens the download page in a full-screen WebView with no title bar.
 */
package com.talberio.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talberio.talberio.R;

/**
 * 更新页面：在WebView中打开应用的下载页
 */
public class UpdataActivity extends Activity{
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_updata);
		webView = (WebView)findViewById(R.id.webview_updata);
		// Without a WebViewClient, following a link would leave for an external browser; with the
		// default client, pages load in this view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://www.app-server.example/");
	}
}
