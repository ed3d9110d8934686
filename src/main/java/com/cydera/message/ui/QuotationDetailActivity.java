/*
 * Shows quotations one per page in a swipeable pager, starting from a list, a start position, a
 * page number and a type taken from the intent. Each entry with a t gets a page, and entries
 * without one are removed from quotations, so entry i of quotations backs page i of pageViews. The
 * position field and every later lookup rely on that alignment. Selecting the last page asks the
 * presenter for the next page, and showQuotations appends that batch the same way. The copy and
 * share buttons act on the quotation at position; share first asks for storage permissions and
 * then has the presenter fetch the picture.
 */
package com.cydera.message.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cydera.message.R;
import com.cydera.message.ads.AdHelper;
import com.cydera.message.util.Logger;
import com.cydera.message.util.ScreenUtil;
import com.cydera.message.util.ToastUtil;
import com.cydera.message.bean.MyQuotations;
import com.cydera.message.ui.adapter.ViewPagerAdapter;
import com.cydera.message.ui.base.BaseActivity;
import com.cydera.message.ui.presenter.QuotationDetailPresenter;
import com.cydera.message.ui.view.QuotationListView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 名言详情界面
 */
public class QuotationDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        QuotationListView
{
    @BindView(R.id.quotations_detail_toolbar) Toolbar toolbar;
    @BindView(R.id.quotations_detail_viewPaper) ViewPager viewPager;
    @BindView(R.id.quotations_detail_banner) RelativeLayout adView;//广告栏

    private int position;//记录要显示第几页
    /**
     * Starts at the intent's page and is raised by one before each further load, so repeated loads
     * ask for page + 1, page + 2 and so on.
     */
    private int page;//记录从第几页获取的数据
    /**
     * Defaults to 1 when the intent has no value; it is passed to each load and picks which ads
     * the copy and share buttons show.
     */
    private int type;//类型
    /**
     * Once createPageViews has run over them, this holds only entries with a non-null t, so index
     * i matches page i.
     */
    private List<MyQuotations> quotations;
    /**
     * Shared with the adapter: new pages are appended here, then notifyDataSetChanged is called.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewPagerAdapter adapter;
    private ProgressDialog loadingDialog;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_quotation_detail;
    }

    @Override
    public Toolbar getToolbar()
    {
        return toolbar;
    }

    @Override
    public String getToolbarTitle()
    {
        return getString(R.string.detail_info);
    }

    @Override
    public void initViews()
    {
        // The list from the intent becomes quotations itself and is then trimmed in place by
        // createPageViews.
        quotations = (List<MyQuotations>) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        page = getIntent().getIntExtra("page", 0);
        type = getIntent().getIntExtra("type", 1);
        // position is the tapped list row, which counts the ad rows (t is null) above it; those
        // get no page, so the tapped quotation's page is position less those rows.
        for (int i = position - 1; i >= 0; i--)
        {
            // E.g. with rows [q, ad, q, q] and position 3, one ad row lies above it, so position
            // becomes 2.
            if (quotations.get(i).t == null)
            {
                position--;
            }
        }
        // Must run after the position loop, because createPageViews removes the ad entries from
        // quotations and the loop reads their original indices.
        pageViews.addAll(createPageViews(quotations));
        adapter = new ViewPagerAdapter(this, pageViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Setting a non-zero item can fire onPageSelected and so start a load; loadingDialog is
        // created only below, so such a load finds it null, which the null checks allow for.
        viewPager.setCurrentItem(position);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);

        AdHelper.showSlot5Ad(adView);

    }

    /**
     * 创建一组ViewPager 的View
     *
     * @param data 用于生成View的数据
     * @return views
     */
    private List<View> createPageViews(List<MyQuotations> data)
    {
        // Builds one page per entry with a non-null t, in list order, and collects the other
        // entries in errorQuotations for later removal.
        List<View> paperViews = new ArrayList<>();
        List<MyQuotations> errorQuotations = new ArrayList<>();

        if (data != null)
        {
            try
            {

                for (final MyQuotations quotation : data)
                {
                    if (quotation.t != null)
                    {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_quotations_detail, null);
                        final ImageView img = view.findViewById(R.id.item_quotations_detail_img);
                        TextView tvTitle = view.findViewById(R.id.item_quotations_detail_title);
                        // The image loads asynchronously; when the bitmap arrives, the view is
                        // sized to the screen width and keeps the bitmap's aspect ratio.
                        Glide.with(this).asBitmap().load(quotation.t.pic).into(new SimpleTarget<Bitmap>()
                        {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super 
                                    Bitmap> transition)
                            {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                int windowWidth = ScreenUtil.getScreenWidth(QuotationDetailActivity.this);
                                // E.g. a 500 x 250 bitmap on a 1080-pixel-wide screen gives a
                                // height of 1080 * 250 / 500 = 540.
                                int windowHeight = windowWidth * height / width;
                                ViewGroup.LayoutParams imgParams = img.getLayoutParams();
                                imgParams.height = windowHeight;
                                imgParams.width = windowWidth;
                                img.setImageBitmap(resource);
                            }
                        });
                        tvTitle.setText(quotation.t.title);
                        paperViews.add(view);
                    }
                    else
                    {
                        errorQuotations.add(quotation);
                    }
                }

                // Removal runs after the loop, not inside it, because data may be the quotations
                // list itself (as when called from initViews), and changing it during the for-each
                // would throw ConcurrentModificationException. Each remove drops the first element
                // equal to the entry.
                for (MyQuotations error : errorQuotations)
                {
                    this.quotations.remove(error);
                }

            }
            catch (Exception e)
            {
                // If anything throws, the pages built so far are still returned and no entry is
                // removed.
                e.printStackTrace();
            }
        }

        return paperViews;
    }

    @Override
    public void showQuotations(List<MyQuotations> mQuotations)
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }

        // For a non-empty batch, the entries are appended to quotations first; createPageViews
        // then builds their pages and removes the entries without a t, keeping both lists aligned.
        // An empty batch only shows the failure toast; page stays raised, so the next load asks
        // for the page after it.
        if (mQuotations.size() > 0)
        {
            quotations.addAll(mQuotations);
            pageViews.addAll(createPageViews(mQuotations));
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(this, getString(R.string.loading_success));
        }
        else
        {
            ToastUtil.showToast(this, getString(R.string.loading_fail));
        }

        AdHelper.init();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        this.position = position;
        Logger.log("size", position + "/" + quotations.size());
        // Reaching the last page starts a load of the next page. E.g. with 10 quotations,
        // selecting index 9 raises page and requests it; selecting index 9 again after an empty
        // result requests the page after that.
        if (position == quotations.size() - 1)
        {
            page++;
            ((QuotationDetailPresenter) getPresenter()).loadQuotations(page, type);
            if (loadingDialog != null)
            {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public QuotationDetailPresenter createPresenter()
    {
        return new QuotationDetailPresenter();
    }

    @OnClick({R.id.quotations_detail_copy_layout, R.id.quotations_detail_share_layout})
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.quotations_detail_copy_layout:

                // Type 1 shows the dialog ad before copying; any other type shows a random ad.
                if (type == 1)
                {
                    AdHelper.showDialogAd();
                }
                else
                {
                    AdHelper.showRandomAd();
                }

                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the title of the current page. This relies on position indexing
                // quotations. It is read at the click, as a swipe may change position before the
                // dialog shows.
                final String title = quotations.get(position).t.title;
                cmb.setPrimaryClip(ClipData.newPlainText("LoveSoulMessage", title));

                // The dialog confirming the copy appears one second later on the main thread.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Nothing is shown once the screen is left.
                        if (isFinishing())
                        {
                            return;
                        }
                        showDialog(QuotationDetailActivity.this, "\"" + title + "\"\n\n" 
                                + getString(R.string.copy_success));
                    }
                }, 1000);
                break;

            case R.id.quotations_detail_share_layout:
                if (type == 1)
                {
                    AdHelper.showSettingsAd();
                }
                else
                {
                    AdHelper.showRandomAd();
                }

                // Storage access is requested under code 100, and both callbacks act only on that
                // code.
                AndPermission.with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .requestCode(100).callback(new PermissionListener()
                {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions)
                    {
                        // The picture fetched is that of the page showing when permission is
                        // granted, which may differ from the page at the click.
                        if (requestCode == 100)
                        {
                            ((QuotationDetailPresenter) getPresenter()).loadImage(quotations.get(position).t.pic);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions)
                    {
                        if (requestCode == 100)
                        {
                            showDialog(QuotationDetailActivity.this, getString(R.string.permission_fail));
                        }
                    }
                }).start();
                break;
        }
    }

    @Override
    public void showDownloadResult(final int result, final File file)
    {
        // A result of 0 means saved and shows the file path, 1 means the file already existed and
        // -1 means failure; any other value shows nothing. file is read only for 0.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isFinishing())
                {
                    return;
                }
                if (result == 0)
                {
                    showDialog(QuotationDetailActivity.this, getString(R.string.download_success) + file.getPath());

                }
                else if (result == 1)
                {
                    showDialog(QuotationDetailActivity.this, getString(R.string.file_existed));

                }
                else if (result == -1)
                {
                    showDialog(QuotationDetailActivity.this, getString(R.string.download_fail));
                }
            }
        }, 1000);
    }

    /**
     * The dialog is not cancelable, so only the OK button, which has no listener, closes it.
     */
    private void showDialog(Context context, String content)
    {
        new android.support.v7.app.AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(getString(R.string.ok), null)
                .setCancelable(false)
                .create().show();
    }
}
