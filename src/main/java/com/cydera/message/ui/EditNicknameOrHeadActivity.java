/*
 * Lets the user change the stored nickname and choose one of nine avatars, then returns result
 * code 11 so the caller reloads its header. onCreate reads the UserInfo from PrefsStore and builds
 * one HeadItem per avatar resource, giving the current one a border of width 8, then feeds them to
 * a three-column grid. Tapping a cell moves the border and writes the index into the shared
 * userInfo, and the save click adds the edited nickname, persists that object and finishes.
 * Depending on the "type" extra, a pending Facebook or AdMob interstitial is taken from AdManager
 * and shown once.
 */
package com.cydera.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.InterstitialAd;
import com.cydera.message.R;
import com.cydera.message.ads.AdManager;
import com.cydera.message.util.PrefsStore;
import com.cydera.message.util.ToastUtil;
import com.cydera.message.bean.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditNicknameOrHeadActivity extends AppCompatActivity {
    @BindView(R.id.edit_userinfo_edittext)
    EditText nicknameEdit;
    @BindView(R.id.edit_userinfo_toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_userinfo_text)
    TextView textView;
    @BindView(R.id.edit_userinfo_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.edit_userinfo_banner_ad)
    ViewGroup adView;

    /**
     * Set to false on the first valid save and never reset, so later clicks during finishing do
     * nothing.
     */
    private boolean saveEnabled = true;
    private UserInfo userInfo;
    private List<HeadItem> headItems = new ArrayList<>();
    /**
     * Order matters: the position of a resource here is the headNum that gets stored, and
     * MainActivity keeps an array in the same order.
     */
    private int[] headResIds = {
            R.mipmap.head_1, R.mipmap.head_2, R.mipmap.head_3, R.mipmap.head_4,
            R.mipmap.head_5, R.mipmap.head_6, R.mipmap.head_7, R.mipmap.head_8, R.mipmap.head_9};
    private ItemAdapter adapter;
    /**
     * Bound to the save button by the generated binding. An empty nickname only shows a toast and
     * leaves saving enabled; otherwise the nickname and the avatar index picked earlier are saved
     * together, because both sit on the same userInfo.
     */
    @OnClick(R.id.edit_userinfo_save)
    public void click() {
        if (this.saveEnabled) {
            if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
                ToastUtil.showToast(this, getString(R.string.nickname_null));
            } else {
                saveEnabled = false;
                userInfo.nickName = nicknameEdit.getText().toString();
                PrefsStore.getInstance().saveUser(userInfo);
                finishWithResult();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname_head);
        ButterKnife.bind(this);
        // The same object is mutated by the grid listener and by click(), and saveUser is called
        // only from click().
        userInfo = (UserInfo) PrefsStore.getInstance().getUser();
        nicknameEdit.setText(userInfo.nickName);
        for (int i = 0; i < headResIds.length; i++) {
            HeadItem headItem = new HeadItem();
            headItem.resId = headResIds[i];
            // Exactly one item is bordered when headNum is 0 to 8; a stored index outside that
            // range leaves every avatar unbordered.
            if (i == userInfo.headNum) {
                headItem.borderWidth = 8;
            } else {
                headItem.borderWidth = 0;
            }
            headItems.add(headItem);
        }
        // Passes the full screen width; the adapter divides it by three per cell to match the
        // three-span grid.
        adapter = new ItemAdapter(this, headItems, getResources().getDisplayMetrics().widthPixels);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position equals the index into headResIds, so it is stored directly;
                // for example, tapping the fifth cell stores 4.
                userInfo.headNum = position;
                // Clearing every border before setting one keeps a single highlighted avatar;
                // notifyDataSetChanged rebinds all cells because two rows changed.
                for (int j = 0; j < headItems.size(); j++) {
                    headItems.get(j).borderWidth = 0;
                }
                headItems.get(position).borderWidth = 8;
                adapter.notifyDataSetChanged();
            }
        });
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Any value other than 1, the default when the extra is missing, takes the AdMob path.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            // The shared slot is cleared before show(), so the next caller of getFacebookAd finds
            // nothing and this instance is not shown twice; the AdMob branch does the same.
            com.facebook.ads.InterstitialAd ad = AdManager.getInstance().getFacebookAd();
            if (ad != null) {
                AdManager.getInstance().setFacebookAd(null);
                ad.show();
            }
        } else {
            InterstitialAd ad = AdManager.getInstance().getAdMobAd();
            if (ad != null) {
                AdManager.getInstance().setAdMobAd(null);
                ad.show();
            }
        }
    }

    /**
     * Per-cell state: the drawable to load and the border width, 8 for the selected avatar and 0
     * otherwise.
     */
    private class HeadItem {
        private int resId;
        private int borderWidth;
    }

    private void finishWithResult() {
        // MainActivity checks for code 11 before reloading the nickname and avatar; the Up button
        // below finishes without setting it.
        setResult(11, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        // Returns true for every item, including ones not handled by the switch.
        return true;
    }

    /**
     * Holds the same headItems list, so border changes made in the click listener appear once
     * notifyDataSetChanged is called.
     */
    public class ItemAdapter extends BaseQuickAdapter<HeadItem, BaseViewHolder> {
        private Context context;
        private int itemWidth;

        public ItemAdapter(Context context, List<HeadItem> data, int itemWidth) {
            super(R.layout.head_item, data);
            this.context = context;
            this.itemWidth = itemWidth;
        }

        @Override
        protected void convert(BaseViewHolder helper, HeadItem item) {
            bindHeadItem(helper, item);
        }

        protected void bindHeadItem(BaseViewHolder helper, HeadItem item) {
            LinearLayout layout = helper.getView(R.id.head_item_layout);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            //三分之一
            params.width = itemWidth / 3;
            layout.setLayoutParams(params);
            CircleImageView headImage = helper.getView(R.id.head_item_image);
            // Applied on every bind because a recycled view keeps the border width from its last
            // item.
            headImage.setBorderWidth(item.borderWidth);
            Glide.with(context).load(item.resId).into(headImage);
        }
    }
}
