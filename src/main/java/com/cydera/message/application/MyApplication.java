package com.cydera.message.application;

import android.app.Application;

import com.b.a.b.b;
import com.b.a.h.a_2;
import com.facebook.ads.f;
import com.cydera.message.ads.AdManager2;
import com.cydera.message.util.PrefsStore;

import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static MyApplication application;

    public static MyApplication getInstant() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        f.a(this);
        f.b(this);

        PrefsStore.getInstance().init(getApplicationContext());
        AdManager2.getInstance().initAds(this);

        //网络请求
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        a_2 loggingInterceptor = new a_2("LoveSoulMessage");
        loggingInterceptor.a(a_2.a_3.NONE);
        loggingInterceptor.a(Level.WARNING);
        builder.addInterceptor(loggingInterceptor);
        com.b.a.a_2.a().a(this).a(builder.build()).a(10).a(b.DEFAULT);
    }
}
