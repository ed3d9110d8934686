/*
 * Checks the ad rules kept in the "mysp" preferences and in the server's ad reports: the request
 * limit for each kind of ad, the counting and reporting of ad events, the reset of counters on a
 * new day, and the choice of full-screen ad. Each test writes counters straight into the
 * preferences, calls AdManager, PrefsStore or AdHelper, and then reads back the preferences or the
 * server's reports. The "time" key holds the day the counters belong to, in the same form as
 * today.
 */
package com.cydera.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cydera.message.ads.AdHelper;
import com.cydera.message.ads.AdManager;
import com.cydera.message.bean.Index;
import com.cydera.message.util.PrefsStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer.AdReport;

public class AdRulesTest extends AppTestBase {
    /**
     * The six daily counters, shows and then clicks, for banner, native and full-screen; tests
     * loop over them to set or check all six at once.
     */
    private static final String[] COUNTERS =
            {"bannerCount", "nativeCount", "fullCount", "bannerClick", "nativeClick", "fullClick"};
    /**
     * Year times 1000 plus day of year: day of year never reaches 1000, so each date gives its own
     * number and a later year always gives a larger one.
     */
    private final int today = Calendar.getInstance().get(Calendar.YEAR) * 1000
            + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mysp", Context.MODE_PRIVATE);
        AdManager.getInstance().setPendingInterstitial(null);
    }

    private void put(String key, int value) {
        // commit writes synchronously, so the value is in place before the next call into the app
        // reads it.
        prefs.edit().putInt(key, value).commit();
    }

    private void saveIndex(String json) {
        // Gson accepts the unquoted keys and single-quoted strings the tests pass; the url is then
        // set to the local server so the app's requests reach it.
        Index index = new Gson().fromJson(json, Index.class);
        index.setUrl(server.baseUrl());
        PrefsStore.getInstance().saveIndex(index);
    }

    @Test
    public void eachKindIsAllowedOnlyBelowItsLimitsAndOnlyAnAllowedRequestSavesTheDay() {
        AdManager ads = AdManager.getInstance();
        checkLimits(ads::canRequestBanner, "bannerCount", 5, "bannerClick", 3);
        checkLimits(ads::canRequestNative, "nativeCount", 3, "nativeClick", 2);
        checkLimits(ads::canRequestFullscreen, "fullCount", 10, "fullClick", 5);
    }

    /**
     * Trace for banner: 4 shown with 2 clicks allows a request and stamps today into "time"; 5
     * shown, or 4 shown with 3 clicks, refuses and leaves "time" at 0.
     */
    private void checkLimits(BooleanSupplier canRequest, String shown, int maxShown, String clicks, int maxClicks) {
        put("time", 0);
        put(shown, maxShown - 1);
        put(clicks, maxClicks - 1);
        assertTrue(shown, canRequest.getAsBoolean());
        assertEquals(today, prefs.getInt("time", 0));

        // "time" is reset so the last assertion shows that neither refused call saved the day.
        put("time", 0);
        put(shown, maxShown);
        assertFalse(shown, canRequest.getAsBoolean());
        put(shown, maxShown - 1);
        put(clicks, maxClicks);
        assertFalse(clicks, canRequest.getAsBoolean());
        assertEquals(0, prefs.getInt("time", 0));
    }

    @Test
    public void recordAdEventBumpsTheCounterOfItsTypeAndKindAndReportsIt() {
        saveIndex("{}");
        PrefsStore.getInstance().saveUserId("u7");
        // The server is shared by the whole class, so only the reports after this count are
        // checked.
        int before = server.reports().size();
        AdManager ads = AdManager.getInstance();
        ads.recordAdEvent("banner", "b0", 0);
        ads.recordAdEvent("banner", "b1", 1);
        ads.recordAdEvent("native", "n2", 2);
        ads.recordAdEvent("native", "n1", 1);
        ads.recordAdEvent("interstitial", "f0", 0);
        // A null type is counted as full-screen and is reported with a null type.
        ads.recordAdEvent(null, "f1", 1);
        for (String counter : COUNTERS) {
            assertEquals(counter, 1, prefs.getInt(counter, 0));
        }
        // Reports arrive from other threads in any order, hence the wait and the comparison as
        // sets.
        idleUntil(() -> server.reports().size() == before + 6);
        assertEquals(Set.of(new AdReport("u7", "b0", "banner", 0), new AdReport("u7", "b1", "banner", 1),
                        new AdReport("u7", "n2", "native", 2), new AdReport("u7", "n1", "native", 1),
                        new AdReport("u7", "f0", "interstitial", 0), new AdReport("u7", "f1", null, 1)),
                Set.copyOf(server.reports().subList(before, before + 6)));
    }

    @Test
    public void dailyCountersStayTheSameDayAndResetOnAnotherDay() {
        // today keeps the counters; 0 and today%28+1, a bare day between 1 and 28 with no year,
        // can never equal today and must reset them.
        for (int savedDay : new int[] {today, 0, today % 28 + 1}) {
            for (String counter : COUNTERS) {
                put(counter, 2);
            }
            put("time", savedDay);
            PrefsStore.getInstance().resetDailyCounters();
            for (String counter : COUNTERS) {
                // The default of -1 makes a removed key fail: a reset must store 0.
                assertEquals(counter + " saved on " + savedDay, savedDay == today ? 2 : 0, prefs.getInt(counter, -1));
            }
        }
    }

    @Test
    public void fullScreenAdFinishesWhenOffLoadsBySdkAndIsSkippedAtTheLimit() {
        List<Object> heard = new ArrayList<>();
        AdHelper.AdCallback callback = new AdHelper.AdCallback() {
            @Override
            public void onAdObtained(Object ad) {
                heard.add(ad);
            }

            @Override
            public void onAdFinished() {
                heard.add("finished");
            }
        };
        // With ads switched off, and then with no full-screen ids, the callback hears finished at
        // once, before the looper runs.
        saveIndex("{show_ad:0, ad_interstitial:1, native:['fb_1']}");
        AdHelper.loadFullScreenAd(callback);
        saveIndex("{show_ad:1, ad_interstitial:1, native:[]}");
        AdHelper.loadFullScreenAd(callback);
        assertEquals(List.of("finished", "finished"), heard);

        heard.clear();
        // With the id 'fb_1' the obtained ad is a com.facebook.ads interstitial, and with
        // 'google-1' below it is a Google Mobile Ads one; either is also kept as the pending
        // interstitial.
        saveIndex("{show_ad:1, ad_interstitial:1, native:['fb_1']}");
        AdHelper.loadFullScreenAd(callback);
        idleUntil(() -> !heard.isEmpty());
        assertTrue(heard.get(0) instanceof com.facebook.ads.InterstitialAd);
        assertSame(heard.get(0), AdManager.getInstance().getPendingInterstitial());

        heard.clear();
        saveIndex("{show_ad:1, ad_interstitial:1, native:['google-1']}");
        AdHelper.loadFullScreenAd(callback);
        idleUntil(() -> !heard.isEmpty());
        assertTrue(heard.get(0) instanceof com.google.android.gms.ads.InterstitialAd);
        assertSame(heard.get(0), AdManager.getInstance().getPendingInterstitial());

        heard.clear();
        AdManager.getInstance().setPendingInterstitial(null);
        // At the full-screen limit of 10 nothing is heard, not even finished, and nothing is kept
        // pending.
        put("fullCount", 10);
        AdHelper.loadFullScreenAd(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);
        assertNull(AdManager.getInstance().getPendingInterstitial());
    }
}
