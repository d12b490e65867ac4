/*
 * Static helpers that each build an AsyncHttpURLConnectionExtend for a GET, a download to a file,
 * a POST body or a file upload, call send() and return it to the caller. Upload connections are
 * also kept in a shared static list guarded by the HttpUtils class lock, so clearUploadConnections
 * can later stop them from a background thread.
 */
package com.zalnolio.framework.utils.http;

import com.zalnolio.framework.utils.http.AsyncHttpURLConnectionExtend.AsyncHttpEvents;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class HttpUtils {

	/**
	 * Only postFiles adds to this list, and it is only read or cleared while holding the HttpUtils
	 * class lock.
	 */
	private static ArrayList<AsyncHttpURLConnectionExtend> uploadConnections = new ArrayList<AsyncHttpURLConnectionExtend>();

	public static void clearUploadConnections() {

		synchronized (HttpUtils.class) {
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					synchronized (HttpUtils.class) {
						// Every connection is disabled before any is disconnected; only those with
						// a non-null connection are disconnected and sent the "stop upload" error.
						for (AsyncHttpURLConnectionExtend con : uploadConnections) {
							con.setEnabled(false);
						}
						for (AsyncHttpURLConnectionExtend con : uploadConnections) {
							if (con.getConnection() != null) {
								con.getConnection().disconnect();
								con.getEvents().onHttpError("stop upload");
							}
						}
						uploadConnections.clear();
					}
				}
			});
			thread.start();
		}
	}

	/**
	 * get请求
	 */
	public static AsyncHttpURLConnectionExtend getMessage(String url,
			AsyncHttpEvents events) {
		AsyncHttpURLConnectionExtend httpCon = new AsyncHttpURLConnectionExtend(
				"GET", url, 1, events);
		httpCon.send();
		return httpCon;
	}

	/**
	 * get下载
	 */
	public static AsyncHttpURLConnectionExtend getFiles(String url, File file,
			AsyncHttpEvents events) {
		AsyncHttpURLConnectionExtend httpCon = new AsyncHttpURLConnectionExtend(
				"GET", url, 1, events);
		httpCon.setUseTempFile(true);
		// For downloads the message holds the target file's absolute path rather than a request
		// body.
		httpCon.setMessage(file.getAbsolutePath());
		httpCon.send();
		return httpCon;
	}

	/**
	 * post消息提交
	 */
	public static AsyncHttpURLConnectionExtend postMessage(String url,
			String message, AsyncHttpEvents events) {
		AsyncHttpURLConnectionExtend httpCon = new AsyncHttpURLConnectionExtend(
				"POST", url, 1, events);
		httpCon.setMessage(message);
		httpCon.send();
		return httpCon;
	}

	/**
	 * post提交文件
	 * 
	 * @param url
	 *            提交地址
	 * @param params
	 *            提交参数
	 * @param events
	 *            提交事件回调
	 */
	public static AsyncHttpURLConnectionExtend postFiles(String url,
			RequestParams params, AsyncHttpEvents events) {
		AsyncHttpURLConnectionExtend httpCon = new AsyncHttpURLConnectionExtend(
				"POST", url, 2, events);
		httpCon.setParams(params);
		// Each upload gets a fresh random UUID string as its boundary.
		UUID uuid = UUID.randomUUID();
		httpCon.setBoundary(uuid.toString());
		httpCon.send();
		// The connection is registered only after send() so clearUploadConnections can stop it
		// later.
		synchronized (HttpUtils.class) {
			uploadConnections.add(httpCon);
		}
		return httpCon;
	}

}
