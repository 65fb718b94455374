/*
 * Shows the page named by the "htm" extra in a WebView with JavaScript and file access enabled.
 * From API 16, scripts in pages loaded from file URLs may reach neither other file URLs nor any
 * other origin.
 */
package com.talberio.find;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talberio.talberio.R;

public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewa);
		
		String urlString=getIntent().getStringExtra("htm");
		WebView wv=(WebView) findViewById(R.id.wb);
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess ( true );
		// These two setters exist only from JELLY_BEAN onward, so older versions skip them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		wv.loadUrl(urlString);
	}
}
