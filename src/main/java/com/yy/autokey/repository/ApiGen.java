/*
 * Builds Retrofit service proxies for BASE_URL, each time with a new Retrofit and an OkHttp client
 * picked by the URL scheme. When a token is wanted, that client is wrapped so each request carries
 * the stored auth token as an Authorization header. The static generateApi2 helpers reach the
 * shared instance through the application context and call generateApi, which calls
 * getOkHttpClient. BASE_URL and the token are read on each call, so a changed URL or a new login
 * affects only services created afterwards.
 */
package com.yy.autokey.repository;

import android.content.Context;

import com.bobomee.android.htttp.okhttp.okHttp;
import com.bobomee.android.htttp.okhttp.okHttps;
import com.bobomee.android.htttp.retrofit2.Retrofit2Client;
import com.yy.autokey.ZApplication;
import com.yy.autokey.repository.OkhttpInterceptor.HeaderInterceptor;
import com.yy.base.persistent.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ApiGen {

    public static String BASE_URL = "https://api.vendor.example/sk2-api/";
    /** Where skin images and skin files are downloaded from (a setting, like BASE_URL). */
    public static String FILE_BASE_URL = "https://files.vendor.example/sk2-api/";

    public static String HTTPS_URL_START = "https";
    public static String HTTPS_URL_START_2 = "HTTPS";

    private static ApiGen apiGen;
    private Context context;

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static ApiGen getInstance(Context context) {
        if (apiGen == null) {
            synchronized (ApiGen.class) {
                if (apiGen == null)
                    apiGen = new ApiGen(context);
            }
        }
        return apiGen;
    }

    private ApiGen(Context context) {
        this.context = context.getApplicationContext();
    }

    public static <T> T generateApi2(Class<T> service) {
        return getInstance(ZApplication.getAppContext()).generateApi(service,false);
    }
    public static <T> T generateApi2NeedToken(Class<T> service) {
        return getInstance(ZApplication.getAppContext()).generateApi(service,true);
    }
    //未登录时不带 token
    public <T> T generateApi(Class<T> serviceClass,boolean hasToken) {
        return Retrofit2Client.INSTANCE.getRetrofitBuilder()
                .client(getOkHttpClient(hasToken))
                .baseUrl(BASE_URL).build().create(serviceClass);
    }

    public OkHttpClient getOkHttpClient(boolean hasToken) {

        OkHttpClient okHttpClient = okHttps.INSTANCE.getOkHttpClient();
        // Only an exact lowercase or uppercase prefix counts as https, so a URL starting with
        // "Https" falls back to the plain okHttp client.
        if (!BASE_URL.startsWith(HTTPS_URL_START) && !BASE_URL.startsWith(HTTPS_URL_START_2)) {
            okHttpClient = okHttp.INSTANCE.getOkHttpClient();
        }
        if (hasToken) {
            String token = PreferencesUtil.getInstance(context).gPrefStringValue
                    ("auth_token");
            Map<String, String> map = new HashMap<>(1);
            map.put("Authorization", token);

            // newBuilder keeps the base client's settings and only adds the interceptor; the
            // header holds whatever token was stored at this moment.
            return okHttpClient.newBuilder().addInterceptor(new HeaderInterceptor(map)).build();
        } else {
            return okHttpClient;
        }

    }

}
