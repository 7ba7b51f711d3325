/*
 * Streams a response body into destFileDir/destFileName on the worker thread that parses it,
 * creating the directory first if it is missing. The percentage done is posted to the main thread
 * through OkHttpProxy's delivery handler, and onProgress does nothing unless a subclass overrides
 * it.
 */
package com.framework.okhttp.callback;

import com.framework.okhttp.OkHttpProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Saves the answer as destFileDir/destFileName, reporting the percentage done on the UI thread.
 */
public abstract class FileCallBack extends OkHttpCallBack<File> {
	private final String destFileDir;
	private final String destFileName;

	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	public void onProgress(int progress) {
	}

	@Override
	public File parseNetworkResponse(Response response) throws Exception {
		File dir = new File(destFileDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, destFileName);
		long total = response.body().contentLength();
		long sum = 0;
		int lastPercent = -1;
		byte[] buf = new byte[4096];
		InputStream is = response.body().byteStream();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			int len;
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
				sum += len;
				// With a total of 2000 bytes and 500 read so far this gives 25, while an unknown
				// length (-1) or 0 keeps it at 0. The check below posts once per whole-percent
				// step rather than once per 4 KB buffer.
				final int percent = total > 0 ? (int) (sum * 100 / total) : 0;
				if (percent != lastPercent) {
					lastPercent = percent;
					OkHttpProxy.getInstance().getDelivery().post(new Runnable() {
						@Override
						public void run() {
							onProgress(percent);
						}
					});
				}
			}
			fos.flush();
		} finally {
			fos.close();
			is.close();
		}
		return file;
	}
}
