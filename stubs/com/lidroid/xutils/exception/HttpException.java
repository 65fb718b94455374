// Stand-in for xUtils 2 HttpException (com.lidroid.xutils.exception): why a request failed (an
// HTTP status of 300 or more, or the I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
