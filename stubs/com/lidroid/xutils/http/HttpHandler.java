// Stand-in for xUtils 2 HttpHandler (com.lidroid.xutils.http): one running request. It does the
// request with HttpURLConnection (so the JVM proxy setting applies), reads the body as UTF-8 and
// hands onSuccess (status below 300) or onFailure to the callback on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class HttpHandler implements Runnable {
	private final HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final RequestCallBack<String> callBack;

	public HttpHandler(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		Handler main = new Handler(Looper.getMainLooper());
		try {
			// Sent with HttpURLConnection, not the Apache HttpClient that xUtils 2 uses, so
			// redirects follow HttpURLConnection's rules.
			HttpURLConnection conn = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
			conn.setRequestMethod(method.name());
			if (params != null && method == HttpMethod.POST) {
				byte[] body = params.getBody();
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", params.getContentType());
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			final int status = conn.getResponseCode();
			if (status >= 300) {
				final String reason = conn.getResponseMessage() == null ? "" : conn.getResponseMessage();
				conn.disconnect();
				main.post(new Runnable() {
					public void run() {
						callBack.onFailure(new HttpException(status + " " + reason, null), reason);
					}
				});
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			conn.disconnect();
			final ResponseInfo<String> info = new ResponseInfo<String>(buffer.toString("UTF-8"));
			main.post(new Runnable() {
				public void run() {
					callBack.onSuccess(info);
				}
			});
		} catch (final Exception e) {
			final String msg = e.getMessage() == null ? e.toString() : e.getMessage();
			main.post(new Runnable() {
				public void run() {
					callBack.onFailure(new HttpException(msg, e), msg);
				}
			});
		}
	}
}
