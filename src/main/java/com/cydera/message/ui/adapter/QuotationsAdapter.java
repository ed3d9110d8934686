/*
 * Binds a mixed list of quotation cards and native-ad slots to a RecyclerView through
 * BaseSectionQuickAdapter. Entries flagged as headers go to convertHead and are bound as ads; the
 * rest go to convert and are bound as quotations. A quotation's image is loaded as a bitmap with
 * Glide, and its view is resized to the screen width minus 74 px while keeping the picture's
 * aspect ratio.
 */
package com.cydera.message.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.cydera.message.R;
import com.cydera.message.ads.AdHelper;
import com.cydera.message.bean.MyQuotations;
import com.cydera.message.util.ScreenUtil;

import java.util.List;

public class QuotationsAdapter extends BaseSectionQuickAdapter {
    private Context context;

    public QuotationsAdapter(Context context, List<MyQuotations> list) {
        // The second layout serves header entries, which the presenters create as ad slots
        // carrying the slot id in header.
        super(R.layout.item_quotations, R.layout.native_item_ad, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindQuotation(helper, (MyQuotations) item);
    }

    @Override
    protected void convertHead(final BaseViewHolder holder, SectionEntity item) {
        bindAd(holder, (MyQuotations) item);
    }

    protected void bindAd(final BaseViewHolder holder, MyQuotations quotations) {
        // Each ad slot is filled only once
        if (quotations.isShowAd()) {
            ((MyQuotations) getData().get(holder.getPosition())).setShowAd(false);
            // The flag is cleared on the list entry at this row before the ad is shown, so a later
            // rebind of the row skips it; header must be decimal text or Integer.valueOf throws.
            AdHelper.showAdAt(Integer.valueOf(quotations.header), holder.getView(R.id.native_item_ad_relative));
        }
    }

    protected void bindQuotation(final BaseViewHolder holder, MyQuotations item) {
        final ImageView imageView = holder.getView(R.id.item_quotations_img);
        // A recycled row first cancels the load of the quotation it showed before, so that picture
        // cannot land on this one.
        Glide.with(context).clear((SimpleTarget<?>) imageView.getTag(R.id.item_quotations_img));
        // The returned target is kept in the view's tag under the image view's own id, which is
        // where the clear call above reads it back on the next bind.
        imageView.setTag(R.id.item_quotations_img, Glide.with(context).asBitmap().load(item.t.pic).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                int screenWidth = ScreenUtil.getScreenWidth(context) - 74;
                // Height scales with the bitmap: a screen width of 1080 gives 1006, and a 500x750
                // bitmap then gets 1006 * 750 / 500 = 1509; integer division truncates.
                int imgHeight = screenWidth * height / width;
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = imgHeight;
                params.width = ScreenUtil.getScreenWidth(context) - 74;
                imageView.setImageBitmap(resource);
            }
        }));

        holder.setText(R.id.item_quotations_title, item.t.title);

        // Taps on the copy and share areas are delivered to the adapter's item-child click
        // listener.
        holder.addOnClickListener(R.id.item_quotations_copy_layout);
        holder.addOnClickListener(R.id.item_quotations_share_layout);
    }
}
