// Stand-in for xUtils 2 HttpUtils (com.lidroid.xutils): sends a request on a worker thread and
// calls the callback on the main thread (see HttpHandler).
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpUtils {

	public HttpHandler send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		return send(method, url, null, callBack);
	}

	/**
	 * Starts one new thread per request. xUtils' HttpUtils queues requests on a thread pool.
	 */
	public HttpHandler send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		HttpHandler handler = new HttpHandler(method, url, params, callBack);
		new Thread(handler).start();
		return handler;
	}
}
