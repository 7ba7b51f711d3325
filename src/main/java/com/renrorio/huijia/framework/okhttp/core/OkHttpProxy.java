/*
 * Sends form and multipart POST requests through one shared OkHttp 2 client. Results either come
 * back asynchronously on the main thread, or, for post(Class), synchronously with the answer
 * parsed by fastjson. get() creates the client and the main-thread Handler once, then returns a
 * fresh builder on each call, so url, params and files belong to a single request. url(..) must be
 * called before sending, because every send builds its Request from the stored url. Failure covers
 * both transport errors and non-2xx answers; the latter become an IOException such as "HTTP 500".
 */
package com.renrorio.huijia.framework.okhttp.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.framework.okhttp.callback.OkHttpCallBack;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The older version's request builder over OkHttp 2: OkHttpProxy.get().url(..).params(..) then
 * post(callback), upload(callback) after files(..), or post(Class) which waits and parses the JSON
 * answer. Whatever host an old URL names, the request goes to ConstantValues.SERVER_ADDRESS with
 * the same path.
 */
public class OkHttpProxy {

    /**
     * One client serves all requests, so its connection pool and timeouts are shared.
     */
    private static OkHttpClient mClient;
    /**
     * Moves callbacks to the main looper; it is created together with mClient, so any send after
     * get() can use it.
     */
    private static Handler mHandler;

    /**
     * Holds the URL after its scheme and host have been swapped for SERVER_ADDRESS.
     */
    private String url;
    /**
     * Form fields; a null value is sent as an empty string, and a null map sends no fields.
     */
    private Map<String, String> params;
    /**
     * Each pair is (form field name, file to send); only upload() reads them.
     */
    private Pair<String, File>[] files;

    /**
     * Private, so instances come only from get(), which sets up the shared client first.
     */
    private OkHttpProxy() {
    }

    public static OkHttpProxy get() {
        // Double-checked creation: the first caller builds the client with a 15 s connect timeout
        // and a 30 s read timeout, and later callers skip the lock.
        if (mClient == null) {
            synchronized (OkHttpProxy.class) {
                if (mClient == null) {
                    mClient = new OkHttpClient();
                    mClient.setConnectTimeout(15, TimeUnit.SECONDS);
                    mClient.setReadTimeout(30, TimeUnit.SECONDS);
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // A new builder on each call keeps one request's url and params out of another.
        return new OkHttpProxy();
    }

    /** "http://any.host/UKitchen/detail" is sent as SERVER_ADDRESS + "/UKitchen/detail". */
    public OkHttpProxy url(String url) {
        this.url = url.replaceFirst("^https?://[^/]*", ConstantValues.SERVER_ADDRESS);
        return this;
    }

    public OkHttpProxy params(Map<String, String> params) {
        // The map is stored by reference and read only at send time, so changes made before
        // sending still go out.
        this.params = params;
        return this;
    }

    @SafeVarargs
    public final OkHttpProxy files(Pair<String, File>... files) {
        // A call with no pairs leaves an empty array, and upload() then adds no file parts.
        this.files = files;
        return this;
    }

    public void post(OkHttpCallBack callBack) {
        enqueue(new Request.Builder().url(url).post(formBody()).build(), callBack);
    }

    public void upload(final OkHttpCallBack callBack) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (files != null) {
            for (Pair<String, File> file : files) {
                // Each file part is named by the pair's first value, carries the file's own name
                // as filename and has a generic binary type.
                builder.addFormDataPart(file.first, file.second.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.second));
            }
        }
        final RequestBody body = builder.build();
        // Wraps the multipart body to report progress while OkHttp writes it; the type and length
        // are passed through unchanged.
        RequestBody counting = new RequestBody() {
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
                // Length of the whole multipart body, including part headers; when it is 0 or
                // negative, every report is 1.
                final long total = contentLength();
                // The forwarding sink counts bytes on their way to the real sink; because
                // Okio.buffer batches writes, reports come per emitted chunk rather than per byte.
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // Example: 4096 of 16384 bytes written gives 0.25.
                        final float progress = total > 0 ? (float) written / total : 1f;
                        // writeTo runs on OkHttp's worker thread, so each report is posted to the
                        // main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onProgress(progress);
                            }
                        });
                    }
                });
                body.writeTo(counted);
                // Flushing pushes the last buffered bytes through the counting sink, so the final
                // report is made before writeTo returns.
                counted.flush();
            }
        };
        enqueue(new Request.Builder().url(url).post(counting).build(), callBack);
    }

    /** Posts on the calling thread and parses the answer into cls. */
    public <T> T post(Class<T> cls) throws IOException {
        // execute() blocks the calling thread until the answer arrives or a timeout fires.
        Response response = mClient.newCall(new Request.Builder().url(url).post(formBody()).build()).execute();
        // Closing the body on a non-2xx status lets callers treat HTTP errors and transport errors
        // alike, as IOException.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("HTTP " + response.code());
        }
        return JSON.parseObject(response.body().string(), cls);
    }

    private RequestBody formBody() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    private void enqueue(final Request request, final OkHttpCallBack callBack) {
        // Runs on the caller's thread before the call is queued, so it always comes before the
        // other callbacks.
        callBack.onStart(request);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                // OkHttp calls this on its worker thread; the handler moves the callback to the
                // main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // On a non-2xx status the body is closed and the failure path is reused, so a 404
                // reaches onFailure as IOException("HTTP 404").
                if (!response.isSuccessful()) {
                    response.body().close();
                    onFailure(response.request(), new IOException("HTTP " + response.code()));
                    return;
                }
                // Read here on the worker thread, since string() does network I/O; only the
                // finished text goes to the main thread.
                final String body = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(body);
                    }
                });
            }
        });
    }
}
