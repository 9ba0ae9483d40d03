package com.elvora.glshaoguan.http;

import android.os.Handler;
import android.util.Log;

import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.FormFile;
import com.elvora.glshaoguan.util.LazyImageLoader;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP请求：返回响应内容，网络不通时返回"KEY_NETWORK_ERROR"
 */
public class HttpClient {

	private static final String TAG = "HttpClient";
	public static final String KEY_NETWORK_ERROR = "KEY_NETWORK_ERROR";
	private static final int TIMEOUT = 15000;
	private static final String BOUNDARY = "----GLShaoGuanFormBoundary";

	/**
	 * 以表单方式POST参数，返回响应内容
	 */
	public static String httpRequest(String url, HashMap<String, String> params) {
		try {
			byte[] body = encodeParams(params).getBytes("UTF-8");
			HttpURLConnection conn = open(url);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return readBody(conn);
		} catch (IOException e) {
			Log.d(TAG, "httpRequest>>>>" + url + " " + e);
			return KEY_NETWORK_ERROR;
		}
	}

	/**
	 * 以multipart/form-data方式POST参数和文件
	 */
	public static String postData(Handler handler, String url, HashMap<String, String> params, FormFile[] files) {
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			for (Map.Entry<String, String> entry : params.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
			}
			for (FormFile file : files) {
				File f = new File(file.getFilePath());
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getFormFieldName()
						+ "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
						.getBytes("UTF-8"));
				InputStream in = new FileInputStream(f);
				out.write(LazyImageLoader.readStream(in));
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			return readBody(conn);
		} catch (IOException e) {
			Log.d(TAG, "postData>>>>" + url + " " + e);
			return KEY_NETWORK_ERROR;
		}
	}

	/**
	 * 设置了服务器地址时，把请求发往该地址，保留原URL的路径和参数
	 */
	public static String resolve(String url) {
		String server = System.getProperty(Constants.KEY_SERVER);
		if (server == null || server.length() == 0) {
			return url;
		}
		int start = url.indexOf("://");
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		String rest = path < 0 ? "/" : url.substring(path);
		return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		return conn;
	}

	private static String readBody(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (in == null) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		return new String(LazyImageLoader.readStream(in), "UTF-8");
	}

	private static String encodeParams(HashMap<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		return sb.toString();
	}
}
