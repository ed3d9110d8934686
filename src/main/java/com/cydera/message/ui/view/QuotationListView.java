/*
 * Callbacks for a loaded page of quotations and a download result code with its file.
 */
package com.cydera.message.ui.view;

import com.cydera.message.bean.MyQuotations;
import com.cydera.message.ui.base.BaseView;

import java.io.File;
import java.util.List;

public interface QuotationListView extends BaseView {
    void showQuotations(List<MyQuotations> quotations);
    void showDownloadResult(int result, File file);
}
