/*
 * Runs once per process when the application starts. It records itself for static access, starts
 * the Audience Network SDK, prepares the preferences store and then the ad registry, and
 * configures the OkGo HTTP client with a logging interceptor, ten retries and the default cache
 * mode.
 */
package com.cydera.message.application;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.cydera.message.ads.AdManager2;
import com.cydera.message.util.PrefsStore;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static MyApplication application;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstant() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);

        // Must come before initAds, which resets the daily counters through PrefsStore.
        PrefsStore.getInstance().init(getApplicationContext());
        AdManager2.getInstance().initAds(this);

        //网络请求
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("LoveSoulMessage");
        // At level NONE the interceptor prints no request or response content.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.WARNING);
        builder.addInterceptor(loggingInterceptor);
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setRetryCount(10).setCacheMode(CacheMode.DEFAULT);
    }
}
