/*
 * Keeps a process-wide registry that maps integer slot ids to ad units, each holding a source
 * type, a format code and an ad unit id string. initAds must run once at startup. It starts the
 * Mobile Ads SDK with the application id read from the manifest meta-data, zeroes the daily
 * counters in PrefsStore, and then fills the registry. Callers look units up by slot id with
 * getAdUnit. Because initAds uses PrefsStore, PrefsStore.init must already have run.
 */
package com.cydera.message.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.MobileAds;
import com.cydera.message.util.PrefsStore;

import java.util.HashMap;

public class AdManager2 {
    /**
     * Keyed by slot id; a later put for the same key replaces the earlier unit, so calling initAds
     * again rebuilds the same entries.
     */
    private HashMap<Integer, AdUnit> units = new HashMap<>();

    /**
     * A non-static inner class, so each AdUnit is created through an AdManager2 instance.
     */
    public class AdUnit {
        public int sourceType;
        public int format;
        public String adUnitId;

        public AdUnit(int sourceType, int format, String adUnitId) {
            this.sourceType = sourceType;
            this.format = format;
            this.adUnitId = adUnitId;
        }
    }

    private AdManager2() {
    }

    public static AdManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is only initialised on the first getInstance call, and class initialisation
     * runs once, which gives a single lazily built instance.
     */
    private static class InstanceHolder {
        private static final AdManager2 INSTANCE = new AdManager2();
    }

    /**
     * Returns null for any slot initAds never registered, such as 2, 12 or 24 through 29, and for
     * every slot before initAds has run.
     */
    public AdUnit getAdUnit(int slotId) {
        return units.get(slotId);
    }

    /**
     * 初始化广告SDK，重置每日计数，并按广告位编号登记广告单元
     */
    public void initAds(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String myAppid = appInfo.metaData
                    .getString("com.google.android.gms.ads.APPLICATION_ID");
            MobileAds.initialize(context, myAppid);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the SDK is not initialised, but the counters are still
            // reset and the units are still registered below.
            e.printStackTrace();
        }

        // Works through PrefsStore's SharedPreferences, so PrefsStore.init must have been called
        // before this point.
        PrefsStore.getInstance().resetDailyCounters();

        // Slots 1 and 3 to 5 use format 2, slots 6 to 16 use format 1, and slots 17 to 23 use
        // format 3, all with source type 2.
        units.put(1, new AdUnit(2, 2, "YOUR_ADMOB_UNIT_ID_1"));
        units.put(3, new AdUnit(2, 2, "YOUR_ADMOB_UNIT_ID_2"));
        units.put(4, new AdUnit(2, 2, "YOUR_ADMOB_UNIT_ID_3"));
        units.put(5, new AdUnit(2, 2, "YOUR_ADMOB_UNIT_ID_4"));
        units.put(6, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_1"));
        units.put(7, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_2"));
        units.put(8, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_3"));
        units.put(9, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_4"));
        units.put(10, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_5"));
        units.put(11, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_6"));
        units.put(13, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_7"));
        units.put(14, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_8"));
        units.put(15, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_9"));
        units.put(16, new AdUnit(2, 1, "YOUR_ADMOB_UNIT_ID_10"));
        units.put(17, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_11"));
        units.put(18, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_12"));
        units.put(19, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_13"));
        units.put(20, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_14"));
        units.put(21, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_15"));
        units.put(22, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_16"));
        units.put(23, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_17"));

        // Only slot 30 has source type 1 and an empty id; slots 31 and 32 reuse slot 23's id, and
        // slots 33 and 34 reuse slot 22's id.
        units.put(30, new AdUnit(1, 3, ""));
        units.put(31, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_17"));
        units.put(32, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_17"));
        units.put(33, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_16"));
        units.put(34, new AdUnit(2, 3, "YOUR_ADMOB_UNIT_ID_16"));
    }

}
