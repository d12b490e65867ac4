/*
 * Runs one HTTP request on a background thread and reports the outcome only through the
 * AsyncHttpEvents callbacks. send picks a worker thread, upload opens and configures the
 * connection, writeBody sends the body, and the response is returned either as a string or as the
 * path of a temp file it was streamed into. Multipart bodies go out in this order: file parts,
 * then form fields, then the closing boundary. Setters must be called before send, because the
 * request reads message, boundary and params when it runs. An EOFException makes the same instance
 * call send again, up to maxRetries times.
 */
package com.zalnolio.framework.utils.http;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpURLConnectionExtend {
	
	private final String url;
	private HttpURLConnection connection;
	private final String method;
	private final AsyncHttpEvents events;
	/**
	 * 1 sends message as a plain-text body and 2 sends a multipart body built from params; a POST
	 * with any other value opens the output stream but writes nothing.
	 */
	private final int type;
	/**
	 * Static, so all instances share it; send replaces it with a new pool if it has been shut
	 * down.
	 */
	public static ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Running total of bytes copied into the temp file; it is not reset when an EOF retry runs
	 * again.
	 */
	private int count = 0;
	private int retries = 0;
	private int maxRetries = 5;
	/**
	 * Used twice: as the text body for type 1, and as the directory that receives the temp file
	 * when useTempFile is set.
	 */
	private String message;
	private String contentType;
	private boolean useTempFile = false;
	private String boundary;
	private DataOutputStream outputStream;
	private RequestParams params;
	/**
	 * Checked only when the queued runnable starts, so disabling stops a request that has not
	 * begun yet, which then reports "stop upload".
	 */
	private boolean enabled = true;

	public interface AsyncHttpEvents {
		public void onHttpError(String errorMessage);
		public void onHttpProgress(int progress);
		public void onHttpComplete(String response);

	}

	public AsyncHttpURLConnectionExtend(String method, String url, int type,
			AsyncHttpEvents events) {
		this.method = method;
		this.url = url;
		this.events = events;
		this.type = type;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setBoundary(String boundary) {
		this.boundary = boundary;
	}

	public void setUseTempFile(boolean useTempFile) {
		this.useTempFile = useTempFile;
	}

	public HttpURLConnection getConnection() {
		return connection;
	}

	public AsyncHttpEvents getEvents() {
		return events;
	}
	
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}

	/**
	 * Requires connection to be open already; upload calls this right after opening it and before
	 * connect.
	 */
	public void configureConnection() throws ProtocolException {
		connection.setRequestMethod(method);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		connection.setRequestProperty("connection", "Keep-Alive");
		connection.setRequestProperty("Charsert", "UTF-8");
		connection.setConnectTimeout(60 * 1000);
		connection.setReadTimeout(60 * 1000);
		if (method.equals("POST")) {
			connection.setDoOutput(true);
			if (type == 1) {
				contentType = "text/plain; charset=utf-8";
			} else if (type == 2) {
				contentType = "multipart/form-data; boundary=" + boundary;
			}
		}
		// A GET, or a POST with a type other than 1 or 2, falls back to plain text here.
		if (contentType == null) {
			contentType = "text/plain; charset=utf-8";
		}
		connection.setRequestProperty("Content-Type", contentType);
	}

	public void send() {
		Runnable runnable = new Runnable() {
			public void run() {
				if(enabled) {
					upload();
				} else {
					events.onHttpError("stop upload");
				}
			}
		};
		// Multipart uploads share the three-thread pool, so at most three run at once and the rest
		// wait in its queue; other types each get their own thread.
		if (type == 2) {
			if (executor.isShutdown()) {
				executor = Executors.newFixedThreadPool(3);
			}
			executor.execute(runnable);
		} else {
			new Thread(runnable).start();
		}
	}

	@SuppressWarnings("resource")
	private void upload() {
		InputStream responseStream = null;
		BufferedOutputStream tempBos = null;
		FileOutputStream tempFos = null;
		BufferedInputStream bis = null;
		boolean retry = false;
		try {
			connection = HttpConnector.openConnection(url);
			configureConnection();
			// Must come before writeBody, which takes the output stream of this open connection.
			connection.connect();
			writeBody();
			final int responseCode = connection.getResponseCode();
			// Any other status, including other 2xx codes, is reported as an error and the body is
			// not read.
			if (responseCode != 200) {
				events.onHttpError("Non-200 response to " + method + " to URL: "
						+ url + " : " + connection.getHeaderField(null));
				connection.disconnect();
				return;
			}
			responseStream = connection.getInputStream();
			String response = null;
			if (useTempFile) {
				// For a URL ending in "/pic.jpg" this yields "jpg"; if the URL has no dot past its
				// first character, response stays null and onHttpComplete receives null.
				int index = url.lastIndexOf(".");
				if (index > 0) {
					// extension without its dot; createTempFile adds the dot
					String filename = url.substring(index + 1);
					File temp = createTempFile(message, filename);
					if (temp != null) {
						tempFos = new FileOutputStream(temp);
						tempBos = new BufferedOutputStream(tempFos);
						bis = new BufferedInputStream(responseStream);
						byte[] buffer = new byte[1024];
						int i = -1;
						while ((i = bis.read(buffer)) != -1) {
							tempBos.write(buffer, 0, i);
							count += i;
						}
						tempBos.flush();
						tempFos.flush();
						response = temp.getAbsolutePath();
					} else {
						throw new IOException("Unable to create temp file");
					}
				}
			} else {
				response = readStream(responseStream);
			}
			connection.disconnect();
			events.onHttpComplete(response);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();

			events.onHttpError("HTTP " + method + " to " + url + " timeout");
		} catch (EOFException e) {
			if (retries < maxRetries) {
				retry = true;
				retries++;
			} else {
				events.onHttpError("HTTP " + method + " to " + url
					+ " error: " + e.getMessage());
			}
		} catch (IOException e) {
			e.printStackTrace();
			events.onHttpError("HTTP " + method + " to " + url + " error: "
					+ e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			events.onHttpError("HTTP " + method + " to " + url + " error: "
					+ e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			// Cleared so that a retry or a later send opens a fresh connection.
			connection = null;
			try {
				if (responseStream != null) {
					responseStream.close();
				}
				if (tempBos != null) {
					tempBos.close();
				}
				if (tempFos != null) {
					tempFos.close();
				}
				if (bis != null) {
					bis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				events.onHttpError("HTTP " + method + " to " + url
						+ " error: " + e.getMessage());
			}
		}
		// Runs after finally so this attempt's streams are closed before the next attempt starts
		// on another thread.
		if (retry) {
			this.send();
		}
	}

	/**
	 * Closing the stream in finally ends the request body before upload asks for the response
	 * code; an empty type 1 message still sends an empty body.
	 */
	private void writeBody() throws Exception {
		if (method.equals("POST")) {
			try {
				outputStream = new DataOutputStream(
						connection.getOutputStream());
				if (type == 1) {
					if (TextUtils.isEmpty(message)) {
						return;
					}
					byte[] res = message.getBytes("utf-8");
					outputStream.write(res);
					outputStream.flush();
				} else if (type == 2) {
					writeFiles();
					writeFormFields();
					writeEndBoundary();
					outputStream.flush();
				}

			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				try {
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
	}

	/**
	 * Writes a part named "data" holding JSON with the file name and an MD5 token of a fixed
	 * prefix plus that name; it ends without a line break because writeFiles starts the next part
	 * with one.
	 */
	private void writeFileHeader(String name) throws Exception {
		String token = md5("YOUR_TOKEN_SALT" + name);
		StringBuffer result = new StringBuffer();
		result.append("\r\n");
		result.append("--");
		result.append(boundary);
		result.append("\r\n");
		result.append("Content-Disposition: form-data; name=\"data\"\r\n\r\n");
		result.append("{\"file-name\":\"");
		result.append(name);
		result.append("\", \"token\":\"");
		result.append(token);
		result.append("\"}");
		outputStream.write(result.toString().getBytes());
	}

	/**
	 * Values are URL-encoded, so "a b" is sent as "a+b".
	 */
	private void writeFormFields() throws Exception {
		ArrayList<NameValuePair> data = params.getFormFields();
		for (NameValuePair value : data) {
			String key = value.getName();
			String content = value.getValue();
			outputStream.writeBytes("--" + boundary + "\r\n");
			outputStream.writeBytes("Content-Disposition: form-data; name=\""
					+ key + "\"\r\n");
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes(encode(content) + "\r\n");
			outputStream.write("\r\n".getBytes());
		}
	}

	/**
	 * Each file produces two parts, the JSON "data" part and then a "file" part whose filename is
	 * the pair's name; the whole file is read into memory before it is written.
	 */
	private void writeFiles() throws Exception {
		ArrayList<FilePart> data = params.getFiles();
		for (FilePart value : data) {
			String key = value.getName();
			File file = value.getFile();
			writeFileHeader(key);
			outputStream.writeBytes("\r\n--" + boundary + "\r\n");
			outputStream
					.writeBytes("Content-Disposition: form-data;" + "name=\""
							+ "file" + "\";" + "filename=\"" + key + "\"\r\n");
			outputStream
					.writeBytes("Content-Type:" + "application/octet-stream"
							+ "\r\n");
			outputStream.writeBytes("\r\n");
			outputStream.write(readFile(file));
			outputStream.write("\r\n".getBytes());
		}
	}

	/**
	 * The trailing "--" after the boundary closes the multipart body.
	 */
	private void writeEndBoundary() throws Exception {
		outputStream.writeBytes("\r\n");
		outputStream.writeBytes("--" + boundary + "--\r\n");
	}

	/**
	 * Bytes below 0x10 are padded, so 0x0a becomes "0a" and the hex string is always 32 characters
	 * long; the input is encoded with the platform default charset, and null is returned if
	 * hashing fails.
	 */
	public String md5(String string) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes());
			StringBuffer hex = new StringBuffer("");
			for (int i = 0; i < hash.length; i++) {
				if ((0xFF & hash[i]) < 0x10) {
					hex.append("0" + Integer.toHexString((0xFF & hash[i])));
				} else {
					hex.append(Integer.toHexString(0xFF & hash[i]));
				}
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String encode(String str) throws Exception {
		return URLEncoder.encode(str, "UTF-8");
	}

	/**
	 * The "\\A" delimiter matches only at the start of input, so the whole stream comes back as
	 * one token; an empty stream gives "".
	 */
	private static String readStream(InputStream stream) {
		Scanner s = new Scanner(stream).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	/**
	 * Creates filename as a directory if needed and puts a file named "zalnolio", some random
	 * characters, then "." and filetype inside it; it returns null if creation fails, which upload
	 * reports as an IOException.
	 */
	private static File createTempFile(String filename, String filetype) {
		File temp = new File(filename);
		if (!temp.exists()) {
			temp.mkdirs();
		}
		File mTempFile = null;
		try {
			mTempFile = File.createTempFile("zalnolio", "." + filetype, temp);
		} catch (IOException e) {
		}
		return mTempFile;
	}

	/**
	 * Copies the file in 1000-byte chunks; it returns null if the file cannot be opened or read.
	 */
	public static byte[] readFile(File file) {
		byte[] result = null;
		FileInputStream fs = null;
		ByteArrayOutputStream outs = null;
		try {
			fs = new FileInputStream(file);
			outs = new ByteArrayOutputStream(1000);
			byte[] tmp = new byte[1000];
			while (true) {
				int len = fs.read(tmp);
				if (len == -1) {
					break;
				}
				outs.write(tmp, 0, len);
			}
			result = outs.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fs != null) {
					fs.close();
				}
				if (outs != null) {
					outs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
