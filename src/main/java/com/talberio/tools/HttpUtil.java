/*
 * Blocking GET helpers over HttpURLConnection. open encodes the URL and sets the timeouts; get and
 * getBitmap check for status 200, then read text or decode an image, and return null on every
 * failure. readText is shared with the POST and upload helpers.
 */
package com.talberio.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 阻塞式的GET请求工具（须在子线程中调用）。与JsonApiParser.httpGet相同，但用HttpURLConnection，
 * 因而走JVM的代理设置。
 */
public class HttpUtil {

	public HttpUtil() {
	}

	/**
	 * 发送一次GET请求
	 * @param url 请求地址，空格和中文会按UTF-8编码，%、&、=保持不变
	 * @return 响应内容；状态码不是200或请求失败时返回null
	 */
	public static String get(String url) {
		try {
			HttpURLConnection conn = open(url);
			if (conn.getResponseCode() == 200) {
				return readText(conn.getInputStream());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Alias of get, with the same null rules; request is another alias.
	 */
	public static String doGet(String url) {
		return get(url);
	}

	public static String request(String url) {
		return get(url);
	}

	/**
	 * 下载图片
	 * @return 图片；失败时返回null
	 */
	public static Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = open(url);
			if (conn.getResponseCode() == 200) {
				InputStream in = conn.getInputStream();
				// decodeStream returns null for data it cannot decode, so null also means the
				// response was not an image.
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Allows 10 s to connect and 20 s to read; a timeout surfaces as an exception, which get and
	 * getBitmap turn into null.
	 */
	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}

	/** 把地址中的空格和非ASCII字符按UTF-8转成%XX，其余字符（包括%、&、=）不变 */
	static String encodeUrl(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Steps by code point, so a character outside the BMP is encoded from both its surrogates
		// as a single 4-byte UTF-8 sequence.
		for (int i = 0; i < url.length(); i = url.offsetByCodePoints(i, 1)) {
			int c = url.codePointAt(i);
			if (c == ' ' || c > 127) {
				for (byte b : new String(Character.toChars(c)).getBytes("UTF-8")) {
					// b & 0xff turns the signed byte into 0–255, so é gives %C3%A9 rather than a
					// sign-extended FFFFFFC3.
					sb.append(String.format("%%%02X", b & 0xff));
				}
			} else {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}

	/** 按UTF-8读出全部内容并关闭流 */
	static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		// The whole body is buffered before decoding, so a multi-byte character split across reads
		// still decodes correctly.
		return out.toString("UTF-8");
	}
}
