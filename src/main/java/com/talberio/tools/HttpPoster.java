/*
 * Sends a pre-encoded form body by POST and returns the reply text, turning every failure into an
 * empty string.
 */
package com.talberio.tools;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以表单方式（application/x-www-form-urlencoded）POST文本，须在子线程中调用。
 */
public class HttpPoster {

	/**
	 * @param url 请求地址
	 * @param body 已拼好的参数串，如 a=1&b=2，原样发送
	 * @return 响应内容；失败时返回""
	 */
	public static String postText(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// The body goes out as its UTF-8 bytes with no escaping, so values must be URL-encoded
			// before the call.
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200, and any exception, ends at return "", so the caller
			// cannot tell a failure from an empty reply.
			if (conn.getResponseCode() == 200) {
				return HttpUtil.readText(conn.getInputStream());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
