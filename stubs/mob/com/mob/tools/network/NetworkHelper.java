// Stand-in for the outside SDK's HTTP client, written for this project from its callers: real
// HTTP over java.net. The system property mob.server (say http://127.0.0.1:8080) takes the place
// of the scheme and host of every URL, so that the library can be pointed at a server on this
// machine; without it each URL goes out as written.
package com.mob.tools.network;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

public class NetworkHelper {

	/** Sends a GET with the values as a URL-encoded query string; gives the body as text. */
	public String httpGet(String url, ArrayList<KVPair<String>> values,
			ArrayList<KVPair<String>> headers, Integer timeout) throws Throwable {
		String query = encode(values);
		if (query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = open(url, headers, timeout);
		return read(conn);
	}

	/**
	 * Sends a POST: the values as a URL-encoded form, or, with a file, as multipart/form-data in
	 * which the file's part is named file.name and read from the path file.value.
	 */
	public String httpPost(String url, ArrayList<KVPair<String>> values, KVPair<String> file,
			ArrayList<KVPair<String>> headers, Integer timeout) throws Throwable {
		HttpURLConnection conn = open(url, headers, timeout);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		byte[] body;
		if (file == null) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			body = encode(values).getBytes("UTF-8");
		} else {
			String boundary = UUID.randomUUID().toString();
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			body = multipart(boundary, values, file);
		}
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
		return read(conn);
	}

	private HttpURLConnection open(String url, ArrayList<KVPair<String>> headers,
			Integer timeout) throws Throwable {
		String server = System.getProperty("mob.server");
		if (server != null && server.length() > 0) {
			url = server + new URL(url).getFile();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (timeout != null) {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
		}
		if (headers != null) {
			for (KVPair<String> header : headers) {
				conn.setRequestProperty(header.name, header.value);
			}
		}
		return conn;
	}

	private static String encode(ArrayList<KVPair<String>> values) throws Throwable {
		StringBuilder sb = new StringBuilder();
		if (values != null) {
			for (KVPair<String> kv : values) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(kv.name, "UTF-8")).append('=');
				sb.append(URLEncoder.encode(kv.value == null ? "" : kv.value, "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static byte[] multipart(String boundary, ArrayList<KVPair<String>> values,
			KVPair<String> file) throws Throwable {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (values != null) {
			for (KVPair<String> kv : values) {
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + kv.name
						+ "\"\r\n\r\n" + (kv.value == null ? "" : kv.value) + "\r\n").getBytes("UTF-8"));
			}
		}
		File f = new File(file.value);
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.name
				+ "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
				.getBytes("UTF-8"));
		InputStream in = new FileInputStream(f);
		copy(in, body);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		return body.toByteArray();
	}

	private static String read(HttpURLConnection conn) throws Throwable {
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		if (in != null) {
			copy(in, text);
		}
		conn.disconnect();
		return text.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws Throwable {
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
	}

}
