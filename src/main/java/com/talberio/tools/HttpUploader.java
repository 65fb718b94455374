/*
 * Builds multipart/form-data bodies by hand over HttpURLConnection. Both public methods end in
 * post, which takes the file map plus a matching map of file names: uploadMultipart uses each
 * file's own name, and postFormWithCover sends one file under coverPic with a name built from the
 * suffix. post writes every text part, then every file part, then the closing boundary, and reads
 * the reply only on status 200.
 */
package com.talberio.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 以multipart/form-data方式POST表单和文件（如活动封面），须在子线程中调用。
 */
public class HttpUploader {

	/**
	 * Each part starts with -- plus this value, and the body ends with -- plus the value plus --;
	 * a field value or file that contains it would split the body.
	 */
	private static final String BOUNDARY = "----TalberioFormBoundary7MA4YWxkTrZu0gW";

	/**
	 * @param params 文本字段
	 * @param files 文件字段，键为字段名
	 * @return 响应内容，不会为null；状态码不是200时返回""
	 * @throws IOException 网络或读文件出错
	 */
	public static String uploadMultipart(String url, Map<String, String> params,
			Map<String, File> files) throws IOException {
		Map<String, String> fileNames = new HashMap<String, String>();
		// The name is taken from each File itself, so the part's filename matches the name on
		// disk.
		for (Map.Entry<String, File> entry : files.entrySet()) {
			fileNames.put(entry.getKey(), entry.getValue().getName());
		}
		return post(url, params, files, fileNames);
	}

	/**
	 * 提交表单并附带封面图片（字段名coverPic）
	 * @param suffix 图片的扩展名，如 jpg
	 */
	public static String postFormWithCover(String url, Map<String, String> params,
			File file, String suffix) throws IOException {
		Map<String, File> files = new HashMap<String, File>();
		files.put("coverPic", file);
		Map<String, String> fileNames = new HashMap<String, String>();
		// For suffix jpg the filename is coverPic.jpg, whatever the file is called on disk.
		fileNames.put("coverPic", "coverPic." + suffix);
		return post(url, params, files, fileNames);
	}

	private static String post(String url, Map<String, String> params,
			Map<String, File> files, Map<String, String> fileNames) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		OutputStream out = conn.getOutputStream();
		// A field title=Run becomes a boundary line, a Content-Disposition line with name="title",
		// a text/plain line, a blank line, then Run and CRLF; values are written as-is.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
					+ "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
					+ entry.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> entry : files.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + fileNames.get(entry.getKey()) + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(entry.getValue());
			byte[] buffer = new byte[4096];
			int len;
			// Streams the file in 4 KB chunks, so it is never held whole in memory.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// This CRLF ends the file data before the next boundary line.
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		// A non-200 status returns "" without reading the error body; transport errors propagate
		// as IOException.
		if (conn.getResponseCode() == 200) {
			return HttpUtil.readText(conn.getInputStream());
		}
		return "";
	}
}
