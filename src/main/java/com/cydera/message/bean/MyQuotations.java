/*
 * Row type for a sectioned quick-adapter list: each instance is either a header string or a
 * wrapped Quotations item. It also carries its own isShowAd flag, which defaults to false.
 */
package com.cydera.message.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class MyQuotations extends SectionEntity<Quotations>  implements Serializable {
    private boolean isShowAd;

    /**
     * The boolean picks the header row kind; the header string is kept by SectionEntity.
     */
    public MyQuotations(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyQuotations(Quotations quotations) {
        super(quotations);
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }
}
