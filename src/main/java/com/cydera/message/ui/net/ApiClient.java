package com.cydera.message.ui.net;

import android.os.Environment;

import com.b.a.c.c;
import com.b.a.c.d;
import com.b.a.i.b;
import com.cydera.message.util.AesDecryptor;
import com.cydera.message.util.PrefsStore;

import java.io.File;

public class ApiClient {

    public interface ResultCallback {
        void onSuccess(String res);

        default void onError() {

        }
    }

    public interface DownloadCallback {
        void onSuccess(File res);

        void onError();
    }


    public void postParams(String url, b params, final String tag, final ResultCallback callback) {
        com.b.a.i.a_2 headers = new com.b.a.i.a_2();
        headers.a("userId", PrefsStore.getInstance().getUserId());
        headers.a("channelNum", "0xF1");
        com.b.a.a_2.<String>a(url).a(tag).a(params).a(headers).a(new d() {
            @Override
            public void c(com.b.a.i.d<String> dResponse) {
                // The index response is the only one not passed through the decryptor
                if ("SplashPresenter_getIndex".equals(tag)){
                    callback.onSuccess(dResponse.a());
                }else {
                    callback.onSuccess(AesDecryptor.decrypt(dResponse.a()));
                }

            }

            @Override
            public void b(com.b.a.i.d<String> response) {
                super.b(response);
                callback.onError();
            }
        });
    }

    public void download(String url, final DownloadCallback callback) {
        com.b.a.a_2.<File>a(url).a(new c(Environment.getExternalStorageDirectory().getPath() + "/photos/zwws/tmp", url.split("/")[(url.split("/")).length - 1]) {
            @Override
            public void c(com.b.a.i.d<File> dResponse) {
                callback.onSuccess(dResponse.a());
            }

            @Override
            public void b(com.b.a.i.c response) {
                super.b(response);
            }

            @Override
            public void b(com.b.a.i.d<File> response) {
                super.b(response);
                callback.onError();
            }
        });
    }

    public void reportAd(String fileName){
        com.b.a.i.a_2 headers = new com.b.a.i.a_2();
        headers.a("userId", PrefsStore.getInstance().getUserId());
        headers.a("channelNum", "0xF1");
        com.b.a.a_2.<String>b(PrefsStore.getInstance().getIndex().getUrl() + "/notes/ad").a(headers).a(fileName).a(new d() {
            @Override
            public void c(com.b.a.i.d<String> dResponse) {

            }
        });
    }

}
