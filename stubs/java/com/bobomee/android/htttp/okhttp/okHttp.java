// Stand-in for the bobomee http helper library (not served by any registry): the shared plain-HTTP
// OkHttpClient that ApiGen uses when BASE_URL is not https.
package com.bobomee.android.htttp.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class okHttp {
    public static final okHttp INSTANCE = new okHttp();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private okHttp() {
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
