/*
 * Checks three pieces of app logic against the local server and Robolectric's external storage:
 * AesDecryptor on server-encrypted text, where the quotation presenters place ad rows in first and
 * later pages, and FileUtil's copy, lookup and recursive delete. Batches is attached as the
 * presenters' view and keeps the last list it is handed, which the tests poll with idleUntil.
 */
package com.cydera.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.cydera.message.bean.Index;
import com.cydera.message.bean.MyQuotations;
import com.cydera.message.ui.presenter.QuotationListPresenter;
import com.cydera.message.ui.presenter.SecondQuotationListPresenter;
import com.cydera.message.ui.view.OneQuotationView;
import com.cydera.message.ui.view.TwoQuotationView;
import com.cydera.message.util.AesDecryptor;
import com.cydera.message.util.FileUtil;
import com.cydera.message.util.PrefsStore;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

public class DataRulesTest extends AppTestBase {

    /** Keeps the last batch a presenter hands over. */
    static class Batches implements OneQuotationView, TwoQuotationView {
        /**
         * volatile because the list may be set on another thread while idleUntil reads it on the
         * test thread.
         */
        volatile List<MyQuotations> last;

        @Override
        public void showQuotations(List<MyQuotations> quotations) {
            last = quotations;
        }

        @Override
        public void showDownloadResult(int result, File file) {
        }
    }

    @Test
    public void aesDecryptorReadsServerRepliesAndGivesNullForOtherText() {
        // Non-ASCII text checks that multi-byte characters survive the round trip.
        String json = "{\"code\":0,\"data\":[{\"title\":\"爱情 é\"}]}";
        assertEquals(json, AesDecryptor.decrypt(server.encrypt(json)));
        // Bytes the server did not encrypt give null rather than an exception.
        assertNull(AesDecryptor.decrypt(Base64.getEncoder().encodeToString(new byte[16])));
    }

    @Test
    public void firstPageCarriesAdRowsOfItsGroupAndLaterPagesNone() {
        // An index carrying only the server url is enough for the presenters to load.
        Index index = new Index();
        index.setUrl(server.baseUrl());
        PrefsStore.getInstance().saveIndex(index);

        Batches one = new Batches();
        QuotationListPresenter first = new QuotationListPresenter();
        first.attachView(one);
        first.loadPage(0);
        idleUntil(() -> one.last != null);
        assertAdRows(one.last, 8);
        one.last = null;
        // Later pages are plain: 16 quotations with no header or ad row.
        first.loadPage(1);
        idleUntil(() -> one.last != null);
        assertEquals(16, one.last.size());
        for (MyQuotations row : one.last) {
            assertFalse(row.isHeader || row.isShowAd());
        }

        Batches two = new Batches();
        SecondQuotationListPresenter second = new SecondQuotationListPresenter();
        second.attachView(two);
        second.loadPage(0);
        idleUntil(() -> two.last != null);
        assertAdRows(two.last, 13);
    }

    /** 16 quotations with ad rows firstSlot..firstSlot+3 at positions 1, 4, 7, 10. */
    private static void assertAdRows(List<MyQuotations> rows, int firstSlot) {
        assertEquals(20, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            MyQuotations row = rows.get(i);
            // Trace for firstSlot 8: rows 1, 4, 7 and 10 carry headers "8", "9", "10" and "11"
            // (firstSlot + i/3); row 13 also has i%3==1 but lies past 10 and holds a quotation,
            // for 20 rows in all.
            boolean ad = i % 3 == 1 && i <= 10;
            assertEquals("row " + i, ad, row.isHeader);
            assertEquals("row " + i, ad, row.isShowAd());
            if (ad) {
                assertEquals(String.valueOf(firstSlot + i / 3), row.header);
            } else {
                assertNotNull("row " + i, row.t);
            }
        }
    }

    @Test
    public void fileUtilCopiesFindsByLastSegmentAndDeletesTrees() throws Exception {
        // existsInPhotoDir looks in photos/zwws under external storage, which is where the copy
        // below lands.
        File photos = new File(Environment.getExternalStorageDirectory(), "photos/zwws");
        File tree = new File(photos, "tmp/deep");
        assertTrue(tree.mkdirs());
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) {
            // A repeating byte pattern, so a copy that drops or shifts bytes fails the array
            // check.
            bytes[i] = (byte) (i * 31);
        }
        File source = new File(tree, "a.png");
        Files.write(source.toPath(), bytes);

        File copy = new File(photos, "a.png");
        assertTrue(FileUtil.copyFile(source.getPath(), copy.getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        File missing = new File(photos, "none.png");
        // A missing source gives false and leaves no destination file behind.
        assertFalse(FileUtil.copyFile(missing.getPath(), new File(photos, "b.png").getPath()));
        assertFalse(new File(photos, "b.png").exists());
        // A directory as the destination gives false.
        assertFalse(FileUtil.copyFile(source.getPath(), tree.getPath()));

        // Only the last segment of the URL is matched, so the server need not serve the file.
        assertTrue(FileUtil.existsInPhotoDir(server.baseUrl() + "/pics/a.png"));
        assertFalse(FileUtil.existsInPhotoDir(server.baseUrl() + "/pics/none.png"));

        File top = new File(photos, "tmp");
        assertTrue(FileUtil.deleteRecursively(top));
        assertFalse(top.exists());
        // A second delete of a tree already removed gives false.
        assertFalse(FileUtil.deleteRecursively(top));
    }
}
