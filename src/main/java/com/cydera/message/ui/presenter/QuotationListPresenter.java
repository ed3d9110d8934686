/*
 * Loads pages of quotations from the first category group for a OneQuotationView and, on the first
 * page only, mixes native-ad slots into the list. loadPage stores the page number and sends the
 * request; the shared callback set in the constructor parses the reply, reads that stored page to
 * decide on ads, and hands the finished list to the view. loadImage resolves a quotation picture
 * to a file in the photo directory, downloading it when FileUtil does not find it there.
 */
package com.cydera.message.ui.presenter;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.cydera.message.ads.AdHelper;
import com.cydera.message.application.MyApplication;
import com.cydera.message.bean.MyQuotations;
import com.cydera.message.bean.Quotations;
import com.cydera.message.ui.base.BasePresenter;
import com.cydera.message.ui.net.ApiClient.DownloadCallback;
import com.cydera.message.ui.net.ApiClient.ResultCallback;
import com.cydera.message.ui.view.OneQuotationView;
import com.cydera.message.util.FileUtil;
import com.cydera.message.util.Logger;
import com.cydera.message.util.PrefsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuotationListPresenter extends BasePresenter<OneQuotationView> {
    /**
     * Holds the page from the latest loadPage call, not the page a given reply belongs to.
     */
    private int page = 0;

    /**
     * Tag sent with every list request and returned to the base class by getRequestTags.
     */
    private String[] keys = {"OnePresenter_getData"};


    public QuotationListPresenter() {
        setCallback(new ResultCallback() {
            @Override
            public void onSuccess(String res) {
                // Logs the whole decrypted reply body.
                Logger.log("res", res);


                try {
                    List<MyQuotations> list = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(res);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    Gson gson = new Gson();
                    List<Quotations> mQuotationsList = gson.fromJson(jsonArray.toString(), new TypeToken<List<Quotations>>() {
                    }.getType());
                    // Null or empty data goes to onError, and a missing data array throws into the
                    // catch, which also calls onError, so no results leave the view with an empty
                    // list.
                    if (mQuotationsList == null || mQuotationsList.size() == 0) {
                        onError();
                        return;
                    }

                    for (Quotations quotations : mQuotationsList) {
                        MyQuotations myQuotations = new MyQuotations(false, "");
                        myQuotations.t = quotations;
                        myQuotations.setShowAd(false);
                        list.add(myQuotations);
                    }

                    //广告
                    if (page == 0){
                        int[] adids = AdHelper.getSlotIdsGroupOne();
                        for (int i = 0; i < adids.length; i++) {
                            // true makes this a header entry, which the adapter binds as an ad,
                            // with the slot id carried as the header string.
                            MyQuotations item = new MyQuotations(true, String.valueOf(adids[i]));
                            item.setShowAd(true);
                            int adPosition = 1 + i * 3;
                            if (i == 0) {
                                adPosition = 1;
                            }
                            // Inserting at index == size appends, so an ad may end the list. With
                            // 3 quotations, ads land at 1 and 4, and the third at 7 exceeds size 5
                            // and stops the loop.
                            if (adPosition > list.size()) {
                                break;
                            }
                            list.add(adPosition, item);
                        }
                    }


                    if (getView() == null) {
                        return;
                    }

                    getView().showQuotations(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError();
                }

            }

            @Override
            public void onError() {
                try {
                    // A detached view gets no empty list.
                    if (getView() == null) {
                        return;
                    }
                    getView().showQuotations(new ArrayList<MyQuotations>());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 请求每页数据
     *
     * @param page
     */
    public void loadPage(int page) {
        this.page = page;

        // AdHelper.init runs before every page after the first; page 0 does not call it here.
        if (page > 0){
            AdHelper.init();
        }
        HttpParams params = new HttpParams();
        params.put("userId", PrefsStore.getInstance().getUserId());
        params.put("language", MyApplication.getInstant().getApplicationContext().getResources().getConfiguration().locale.getLanguage());
        List<String> list = new ArrayList<>();
        list.add("心情");
        list.add("唯美");
        list.add("催泪");
        list.add("旅行");
        list.add("爱情");
        list.add("签名");
        params.putUrlParams("categoryNames", list);
        params.put("random", "1");
        params.put("limit", 16);
        // Zero-based paging of 16 per page: page 1 sends offset 16.
        params.put("offset", page * 16);
        try {
            // An exception while building the request, such as reading the stored index, is only
            // printed, and the view then gets no callback at all.
            getModel().postParams(PrefsStore.getInstance().getIndex().getUrl() + "/quotations/list", params, keys[0], getCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty input is ignored. Otherwise the file is downloaded unless it is already in the photo
     * directory, and the view gets 0 for a new save, 1 for an existing file and -1 on failure; the
     * outer catch prints any exception instead of throwing.
     */
    public void loadImage(final String photo) {
        try {
            if (TextUtils.isEmpty(photo)){
                return;
            }

            if (!FileUtil.existsInPhotoDir(photo)){
                getModel().download(photo, new DownloadCallback() {
                    @Override
                    public void onSuccess(File res) {
                        // The download lands in photos/zwws/tmp; dropping /tmp (every occurrence)
                        // gives the final path, e.g. tmp/b.png becomes photos/zwws/b.png.
                        File saved = new File(res.getPath().replace("/tmp",""));
                        boolean copied = FileUtil.copyFile(res.getPath(),saved.getPath());
                        if (copied) {
                            Logger.log("downloadFile", "copyFileSuccess");
                            // The temp copy is removed only once the copy has succeeded; delete
                            // failures are just logged.
                            boolean deleteResult = FileUtil.deleteRecursively(res);
                            if (deleteResult) {
                                Logger.log("downloadFile", "deleteFileSuccess");
                            } else {
                                Logger.log("downloadFile", "deleteFileFail");
                            }
                        } else {
                            Logger.log("downloadFile", "copyFileFail");
                        }
                        try {
                            if (getView() == null) {
                                return;
                            }
                            // On copy failure the view gets -1 along with a path that may not
                            // exist.
                            getView().showDownloadResult(copied ? 0 : -1, saved);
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
                            getView().showDownloadResult(-1, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
            }else{
                // Same naming rule as the download: the last URL segment under photos/zwws.
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/photos/zwws/" + (photo.split("/"))[(photo.split("/")).length - 1]);
                if (getView() == null) {
                    return;
                }
                getView().showDownloadResult(1, file);
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public String[] getRequestTags() {
        // The base class uses these tags to identify this presenter's requests.
        return keys;
    }
}
