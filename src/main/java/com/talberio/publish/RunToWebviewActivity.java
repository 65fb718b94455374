/*
 * Shows a web page whose address comes from the "weburl" extra in a WebView with JavaScript turned
 * on, under a screen without a title bar; the back text view gets a CloseWebviewClickListener.
 */
package com.talberio.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.talberio.talberio.R;

public class RunToWebviewActivity extends Activity {

	private WebView webView;
	private String url;
	private TextView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉无用的title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_run_to_webview);
		// Must run before initViews, because loadUrl reads the url field set here; a missing extra
		// leaves url null.
		readUrl();
		initViews();
	}

	private void readUrl() {
		Intent intent = getIntent();
		url = intent.getStringExtra("weburl");
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webview_runtowebview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(url);

		backButton = (TextView) findViewById(R.id.web_back);
		backButton.setOnClickListener(new CloseWebviewClickListener(this));
	}
}
