/*
 * Wraps one built Request and runs it through OkHttpProxy's shared client in two ways. The
 * synchronous execute overloads and executeImage block the calling thread, throw IOException for a
 * non-2xx status, and parse the body with FastJsonUtil or BitmapFactory. execute(callback)
 * enqueues the call instead: onStart, upload progress, onSuccess and onFailure are posted to the
 * main thread, while parseNetworkResponse runs on OkHttp's worker thread. A request that has a
 * body is first wrapped in ProgressBody.
 */
package com.framework.okhttp.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.framework.okhttp.OkHttpProxy;
import com.framework.okhttp.callback.OkHttpCallBack;
import com.framework.util.FastJsonUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One built request: execute(Class|Type) runs it on the calling thread and parses the answer;
 * execute(callback) runs it in the background and answers on the UI thread.
 */
public class RequestCall {
	private final Request request;

	public RequestCall(Request request) {
		this.request = request;
	}

	public <T> T execute(Class<T> clazz) throws IOException {
		return FastJsonUtil.parseJson(executeString(), clazz);
	}

	public <T> T execute(Type type) throws IOException {
		return FastJsonUtil.parseJson(executeString(), type);
	}

	public Bitmap executeImage() throws IOException {
		Response response = executeResponse();
		try {
			// BitmapFactory.decodeStream returns null when the bytes are not an image, so the
			// caller gets null rather than an exception in that case.
			return BitmapFactory.decodeStream(response.body().byteStream());
		} finally {
			response.close();
		}
	}

	private String executeString() throws IOException {
		Response response = executeResponse();
		// string() reads the whole body and closes it, so no separate close is needed here.
		String body = response.body().string();
		OkHttpProxy.printResponseInfo(request, body, "Success");
		return body;
	}

	private Response executeResponse() throws IOException {
		Response response = OkHttpProxy.getInstance().getOkHttpClient().newCall(request).execute();
		if (!response.isSuccessful()) {
			response.close();
			// The code is still readable after close, e.g. a 404 gives the message "HTTP 404 "
			// followed by the URL.
			throw new IOException("HTTP " + response.code() + " " + request.url());
		}
		return response;
	}

	@SuppressWarnings("unchecked")
	public void execute(final OkHttpCallBack callBack) {
		final Handler delivery = OkHttpProxy.getInstance().getDelivery();
		Request sent = request;
		if (request.body() != null) {
			// Only the body is swapped; newBuilder keeps the method, URL, headers and tag, so
			// cancelTag still matches the wrapped request.
			sent = request.newBuilder().method(request.method(), new ProgressBody(request.body(), callBack, delivery)).build();
		}
		final Request started = sent;
		// onStart is posted before the call is enqueued, so it reaches the main queue ahead of any
		// progress or result that the worker posts later.
		delivery.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart(started);
			}
		});
		OkHttpProxy.getInstance().getOkHttpClient().newCall(sent).enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				deliverFailure(delivery, callBack, call, e);
			}

			@Override
			public void onResponse(final Call call, Response response) {
				try {
					// A non-2xx status becomes an exception, so it takes the same onFailure path
					// as a parsing error.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code() + " " + request.url());
					}
					final Object result = callBack.parseNetworkResponse(response);
					delivery.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (Exception e) {
					deliverFailure(delivery, callBack, call, e);
				} finally {
					// The response is closed even after success; by then parseNetworkResponse has
					// returned, so the callback has finished reading the body.
					response.close();
				}
			}
		});
	}

	private static void deliverFailure(Handler delivery, final OkHttpCallBack callBack, final Call call, final Exception e) {
		delivery.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(call, e);
			}
		});
	}

	/** Reports how much of the body has been written, as a fraction, on the UI thread. */
	private static class ProgressBody extends RequestBody {
		private final RequestBody body;
		private final OkHttpCallBack callBack;
		private final Handler delivery;

		ProgressBody(RequestBody body, OkHttpCallBack callBack, Handler delivery) {
			this.body = body;
			this.callBack = callBack;
			this.delivery = delivery;
		}

		@Override
		public MediaType contentType() {
			return body.contentType();
		}

		@Override
		public long contentLength() throws IOException {
			return body.contentLength();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			final long total = contentLength();
			BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
				long written = 0;

				@Override
				public void write(Buffer source, long byteCount) throws IOException {
					super.write(source, byteCount);
					written += byteCount;
					// With a total of 1000 and 250 written so far this gives 0.25; an unknown
					// length gives -1 on every write.
					final float progress = total > 0 ? written * 1f / total : -1;
					delivery.post(new Runnable() {
						@Override
						public void run() {
							callBack.onProgress(progress);
						}
					});
				}
			});
			// Flushing the counting wrapper pushes its buffered bytes on to the real sink before
			// writeTo returns; without it the last bytes could stay in the wrapper.
			body.writeTo(counting);
			counting.flush();
		}
	}
}
