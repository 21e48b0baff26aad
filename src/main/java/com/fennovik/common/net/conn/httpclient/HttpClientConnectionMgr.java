/*
 * Sends one byte array as an HTTP POST over a fresh HttpURLConnection and reads the whole reply
 * body into memory. The connection is disconnected in every case.
 */
package com.fennovik.common.net.conn.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * HTTP连接管理：每条消息一次POST
 */
public class HttpClientConnectionMgr {
	/**
	 * Timeouts are in milliseconds: 10 s to connect and 30 s for each read wait.
	 */
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * POSTs data to url and returns the reply body. A status other than 200 is an IOException;
	 * a timeout is a SocketTimeoutException.
	 */
	public byte[] post(String url, byte[] data, Proxy proxy) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(proxy);
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setRequestProperty("Connection", "close");
			// Fixed-length streaming sends data.length as Content-Length without buffering the
			// body.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Stops at end of stream (-1). read returns 0 only for an empty buffer, and buf is
			// never empty.
			while ((n = in.read(buf)) > 0) {
				reply.write(buf, 0, n);
			}
			in.close();
			return reply.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
