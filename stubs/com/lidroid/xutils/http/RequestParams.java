// Stand-in for xUtils 2 RequestParams (com.lidroid.xutils.http): the body parameters of a POST,
// sent form-urlencoded in UTF-8, or as multipart/form-data when a file is among them.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	/**
	 * The boundary is the same for every request. xUtils 2 generates a random multipart boundary.
	 */
	private static final String BOUNDARY = "----xUtilsStandInBoundary7MA4YWxk";
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();
	private boolean hasFile;

	/**
	 * Only body parameters exist here. xUtils 2's RequestParams also takes query-string parameters
	 * and headers.
	 */
	public void addBodyParameter(String name, String value) {
		names.add(name);
		values.add(value);
	}

	public void addBodyParameter(String name, File file) {
		names.add(name);
		values.add(file);
		hasFile = true;
	}

	String getContentType() {
		return hasFile ? "multipart/form-data; boundary=" + BOUNDARY : "application/x-www-form-urlencoded; charset=UTF-8";
	}

	byte[] getBody() throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < names.size(); i++) {
			Object value = values.get(i);
			if (!hasFile) {
				String pair = (i > 0 ? "&" : "") + URLEncoder.encode(names.get(i), "UTF-8")
						+ (value == null ? "" : "=" + URLEncoder.encode((String) value, "UTF-8"));
				body.write(pair.getBytes("UTF-8"));
			} else if (value instanceof File) {
				File file = (File) value;
				body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + names.get(i) + "\"; filename=\""
						+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				body.write(Files.readAllBytes(file.toPath()));
				body.write("\r\n".getBytes("UTF-8"));
			} else {
				body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + names.get(i)
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + (value == null ? "" : value) + "\r\n").getBytes("UTF-8"));
			}
		}
		if (hasFile) {
			body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		}
		return body.toByteArray();
	}
}
