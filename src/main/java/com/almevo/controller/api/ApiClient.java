package com.almevo.controller.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.utility.JsonUtils;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiService against the base URL of the string resource base_url. With
 * preferences, every request carries the signed-in user's id and token (headers "USERID" and
 * "userToken", the names they are stored under) when they are set; without (null), requests go
 * out anonymous, as the device registration does.
 */
public class ApiClient {

    private static OkHttpClient baseClient;
    /** Replies are handed to the callbacks on the main thread, where they update the screens. */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static ApiService getService(Context context) {
        return build(context, SharedPrefUtils.getInstance(context));
    }

    public static ApiService getService(SharedPrefUtils sharedPrefUtils) {
        return build(ApplicationAlmevo.getInstance(), sharedPrefUtils);
    }

    private static synchronized OkHttpClient baseClient() {
        if (baseClient == null) {
            baseClient = new OkHttpClient();
        }
        return baseClient;
    }

    private static ApiService build(Context context, final SharedPrefUtils sharedPrefUtils) {
        OkHttpClient.Builder client = baseClient().newBuilder();
        if (sharedPrefUtils != null) {
            client.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    String userId = sharedPrefUtils.getValue(SharedPrefUtils.KEY.USER_ID, "");
                    String token = sharedPrefUtils.getValue(SharedPrefUtils.KEY.USER_TOKEN, "");
                    if (userId.length() > 0) {
                        request.header(SharedPrefUtils.KEY.USER_ID, userId);
                    }
                    if (token.length() > 0) {
                        request.header(SharedPrefUtils.KEY.USER_TOKEN, token);
                    }
                    return chain.proceed(request.build());
                }
            });
        }
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                .callbackExecutor(MAIN_THREAD)
                .build()
                .create(ApiService.class);
    }
}
