// Stand-in for the bobomee http helper library (not served by any registry): hands out a new
// Retrofit.Builder with the Gson converter whose callbacks run on the main thread, as Retrofit's
// own are on Android; the caller sets the client and the base URL.
package com.bobomee.android.htttp.retrofit2;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class Retrofit2Client {
    public static final Retrofit2Client INSTANCE = new Retrofit2Client();

    private Retrofit2Client() {
    }

    public Retrofit.Builder getRetrofitBuilder() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create());
    }
}
