// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: runs one HTTP call to the
// backend (base URL from ZendeskConfig.init, paths under "zendesk/") on a background thread and
// hands the JSON answer, read with Gson, to the callback on the main thread.
package com.zendesk.sdk.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each call on a daemon thread of a cached pool and posts the parsed result or the failure to
 * the main looper. Unlike the SDK, it sends no access token. A failure keeps only "HTTP <status>"
 * or the exception's message, not the status code and response body that the SDK's error response
 * carries.
 */
final class ZendeskHttp {

    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "zendesk-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ZendeskHttp() {
    }

    /** body null means GET, otherwise POST with that body and content type. */
    static <T> void call(final String path, final byte[] body, final String contentType,
                         final Type resultType, final ZendeskCallback<T> callback) {
        final String baseUrl = ZendeskConfig.INSTANCE.getZendeskUrl();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                String failure = null;
                try {
                    if (baseUrl == null) {
                        throw new IllegalStateException("ZendeskConfig.INSTANCE.init was not called");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "zendesk/" + path).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (body != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", contentType);
                        OutputStream out = connection.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    int status = connection.getResponseCode();
                    if (status / 100 == 2) {
                        result = GSON.fromJson(readAll(connection.getInputStream()), resultType);
                    } else {
                        failure = "HTTP " + status;
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    failure = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final T finalResult = result;
                final String finalFailure = failure;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (finalFailure == null) {
                            callback.onSuccess(finalResult);
                        } else {
                            callback.onError(new ErrorResponse(finalFailure));
                        }
                    }
                });
            }
        });
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        return new String(readBytes(in), "UTF-8");
    }

    static byte[] readBytes(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
