/*
 * Wraps OkGo for the presenters. It sends tagged GET requests whose string replies are decrypted
 * before they reach a ResultCallback, downloads files into a temp folder on external storage, and
 * posts ad reports whose replies are ignored. Both the list requests and the ad report carry
 * userId from PrefsStore and a fixed channelNum header.
 */
package com.cydera.message.ui.net;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.cydera.message.util.AesDecryptor;
import com.cydera.message.util.PrefsStore;

import java.io.File;

public class ApiClient {

    public interface ResultCallback {
        void onSuccess(String res);

        /**
         * The default does nothing, so a callback that does not override it ignores failures.
         */
        default void onError() {

        }
    }

    public interface DownloadCallback {
        void onSuccess(File res);

        void onError();
    }


    public void postParams(String url, HttpParams params, final String tag, final ResultCallback callback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("userId", PrefsStore.getInstance().getUserId());
        headers.put("channelNum", "0xF1");
        // Sent with OkGo.get, so the params travel in the query string; the tag identifies the
        // request to OkGo and also picks the decryption branch below.
        OkGo.<String>get(url).tag(tag).params(params).headers(headers).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The index response is the only one not passed through the decryptor
                if ("SplashPresenter_getIndex".equals(tag)){
                    callback.onSuccess(response.body());
                }else {
                    // Every other reply reaches the callback already decrypted by AesDecryptor.
                    callback.onSuccess(AesDecryptor.decrypt(response.body()));
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onError();
            }
        });
    }

    public void download(String url, final DownloadCallback callback) {
        // Saves under photos/zwws/tmp on external storage, named after the URL's last path
        // segment, so a URL ending in /img/a.jpg lands at tmp/a.jpg; the presenters then move it
        // one level up.
        OkGo.<File>get(url).execute(new FileCallback(Environment.getExternalStorageDirectory().getPath() + "/photos/zwws/tmp", url.split("/")[(url.split("/")).length - 1]) {
            @Override
            public void onSuccess(Response<File> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                callback.onError();
            }
        });
    }

    public void reportAd(String json){
        HttpHeaders headers = new HttpHeaders();
        headers.put("userId", PrefsStore.getInstance().getUserId());
        headers.put("channelNum", "0xF1");
        // The base URL comes from the index saved in PrefsStore, so this needs that index stored
        // first; the reply is ignored and no error handler is set.
        OkGo.<String>post(PrefsStore.getInstance().getIndex().getUrl() + "/notes/ad").headers(headers).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

}
