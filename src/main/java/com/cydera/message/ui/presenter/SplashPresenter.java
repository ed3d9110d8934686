/*
 * Runs the two startup requests. requestIndex fetches the index whose URL every later request uses
 * as its base; it is parsed with Gson, saved in PrefsStore and reported to the view as
 * setLoading(true), or setLoading(false) on failure. requestUserId then trades a device number for
 * a user id, so it needs the index to be saved first.
 */
package com.cydera.message.ui.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.cydera.message.bean.Index;
import com.cydera.message.ui.base.BasePresenter;
import com.cydera.message.ui.net.ApiClient.ResultCallback;
import com.cydera.message.ui.view.MessageView;
import com.cydera.message.util.Logger;
import com.cydera.message.util.PrefsStore;

import org.json.JSONObject;

public class SplashPresenter extends BasePresenter<MessageView> {
    /**
     * The first tag must match the string ApiClient checks, or the index reply would be sent
     * through decryption.
     */
    private String[] keys = {"SplashPresenter_getIndex","SplashPresenter_getUserId"};

    public SplashPresenter(){
        setCallback(new ResultCallback() {
            @Override
            public void onSuccess(String res) {

                try {
                    Gson gson = new Gson();
                    // A parse or save failure is only printed, so the view then gets neither
                    // setLoading(true) nor setLoading(false).
                    Index index = gson.fromJson(res,Index.class);
                    PrefsStore.getInstance().saveIndex(index);


                    if (getView() == null) {
                        return;
                    }

                    getView().setLoading(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                try {
                    if (getView() == null) {
                        return;
                    }

                    getView().setLoading(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    public void requestIndex(){
        HttpParams params = new HttpParams();
        params.put("appid", "0xF1");
        params.put("version", "1.0.1");
        // The index.url system property overrides the built-in address when set.
        getModel().postParams(System.getProperty("index.url", "http://api.example/index.php/Home/Index/getApi"), params, keys[0], getCallback());
    }

    public void requestUserId(String deviceMDNumBase64){
        HttpParams params = new HttpParams();
        params.put("deviceNumber", deviceMDNumBase64);
        // Uses its own callback rather than the shared index one, expecting a reply shaped as
        // data.id.
        getModel().postParams(PrefsStore.getInstance().getIndex().getUrl() + "/user/devnum", params, keys[1], new ResultCallback() {
            @Override
            public void onSuccess(String res) {
                Logger.log("userId",res);

                try {

                    JSONObject jobj = new JSONObject(res);
                    JSONObject jobjSub = jobj.getJSONObject("data");
                    String mUserId = jobjSub.getString("id");
                    if (getView() == null) {
                        return;
                    }
                    // The id goes to the view as a string; a malformed reply is only printed and
                    // the view gets nothing.
                    getView().showMessage(mUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                try {
                    if (getView() == null) {
                        return;
                    }

                    // null tells the view that the user-id request failed.
                    getView().showMessage(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public String[] getRequestTags() {
        return keys;
    }
}
