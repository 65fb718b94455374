/*
 * Shows the HTML description from the intent extra "desc" in a WebView. Before the final load,
 * fixImageUrls rewrites relative image paths in htmlContent into absolute addresses on the site.
 */
package com.talberio.find;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberio.talberio.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class InfoActivityActivity extends Activity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView titleView;
	WebView webView;
	private WebView secondWebView;
	String htmlContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info_activity);

		initViews();
		// Get html content
		htmlContent = getIntent().getStringExtra("desc");
		Html.fromHtml(htmlContent);
		webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);

		// fixImageUrls calls indexOf on the content, so a null description skips it.
		if(htmlContent !=null){
			fixImageUrls();
		}
		Log.v("0720", "转换完成的desc="+htmlContent);
		// Loads the rewritten content, which replaces what was loaded before.
		webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8",
				null);

	}

	// InitViews and declared components
	@SuppressWarnings("unused")
	private void initViews() {

		backLayout = (RelativeLayout) findViewById(R.id.back_title_infoactivity);
		backLayout.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.heweb);
	}

	// Declare a onclick method,include a switch case statements
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title_infoactivity:
			InfoActivityActivity.this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * imageUrl and accumulatedHtml are working values for fixImageUrls.
	 */
	String imageUrl ;
	String accumulatedHtml;
	// Prefixes relative image paths in the html with the site address
	 private void fixImageUrls() {
		// Rewrites only when the content has "img src" and contains no "http" anywhere.
		if (htmlContent.indexOf("img src") != -1  && htmlContent.indexOf("http") == -1) {
			if (htmlContent.indexOf("><img src=") != -1) {
							
				String[] splited = htmlContent.split("/data");
				accumulatedHtml = splited[0];
				for (int i = 0; i < splited.length; i++){
					if (i>0){
				imageUrl = "http://www.site.example/data"+splited[i];
				accumulatedHtml +=imageUrl;
				}
				Log.v("0723", "allmessage="+accumulatedHtml);

				}
				// The rebuilt text replaces the content only when it is longer than two
				// characters.
				if(accumulatedHtml.length()>2){
				htmlContent =accumulatedHtml;
				}
				// Returning here skips the quote-based rewrite below.
				return;
			} 
			StringBuffer sb = new StringBuffer(htmlContent);
			Pattern p = Pattern.compile("\"");
			Matcher m = p.matcher(sb.toString());
			if (m.find()) {
				sb.insert(m.start() + 1, "http://www.site.example");
			}
			htmlContent = sb.toString();
		}
	}

}
