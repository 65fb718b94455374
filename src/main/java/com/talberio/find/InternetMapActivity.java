/*
 * Loads Baidu's web geocoder page for the address from the intent extra "intadd" into a WebView.
 */
package com.talberio.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.talberio.talberio.R;

public class InternetMapActivity extends Activity {
	private String address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_internet_baidumap);
		
		Intent intent = getIntent();
		address = intent.getStringExtra("intadd");
		WebView webView = (WebView) findViewById(R.id.webview_activity_internet);
		// The address is joined into the query as given, so a missing extra is sent as the text
		// "null".
		webView.loadUrl ("http://api.map.baidu.com/geocoder?address=" + address + "&output=html");
	}
}
