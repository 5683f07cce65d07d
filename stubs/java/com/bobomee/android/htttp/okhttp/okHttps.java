// Stand-in for the bobomee http helper library (not served by any registry): the shared HTTPS
// OkHttpClient that ApiGen uses for an https BASE_URL (the platform's TLS and trust store).
package com.bobomee.android.htttp.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class okHttps {
    public static final okHttps INSTANCE = new okHttps();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private okHttps() {
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
