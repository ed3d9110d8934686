/*
 * Wraps one private SharedPreferences file as a lazily created singleton. It stores a user object
 * and an index as Gson JSON, a user id string, and six ad counters for banner, native and full
 * shows and clicks. init must be called before any other method, since every accessor reads the
 * prefs field it sets. resetDailyCounters zeroes the counters when the stored day differs from
 * today, and only saveTime writes that stored day.
 */
package com.cydera.message.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cydera.message.bean.Index;
import com.cydera.message.bean.UserInfo;

import java.util.Calendar;

public class PrefsStore {

    private SharedPreferences prefs;

    private PrefsStore() {
    }

    public static PrefsStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("mysp", Context.MODE_PRIVATE);
        // With no "user" key the JSON is empty and Gson returns null, so the first run stores a
        // fresh UserInfo.
        if (getUser() == null) {
            saveUser(new UserInfo());
        }
    }

    public void saveUser(Object object) {
        prefs.edit().putString("user", new Gson().toJson(object)).apply();
    }

    /**
     * Returns a UserInfo despite the Object return type, or null when nothing is stored.
     */
    public Object getUser() {
        String json = prefs.getString("user", "");
        return new Gson().fromJson(json, UserInfo.class);
    }

    public void saveUserId(String userId) {
        prefs.edit().putString("userId", userId).apply();
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public void saveIndex(Index object) {
        prefs.edit().putString("index", new Gson().toJson(object)).apply();
    }

    /**
     * Null until saveIndex has been called.
     */
    public Index getIndex() {
        String json = prefs.getString("index", "");
        return new Gson().fromJson(json, Index.class);
    }

    /**
     * Reads the current value, or 0 when absent, and writes it back plus one. apply updates the
     * in-memory value at once and writes to disk later, so an immediate getBannerCount already
     * sees the new count.
     */
    public void incrementBannerCount() {
        int count = prefs.getInt("bannerCount", 0);
        prefs.edit().putInt("bannerCount", count + 1).apply();
    }

    public int getBannerCount() {
        return prefs.getInt("bannerCount", 0);
    }

    public void incrementNativeCount() {
        int count = prefs.getInt("nativeCount", 0);
        prefs.edit().putInt("nativeCount", count + 1).apply();
    }

    public int getNativeCount() {
        return prefs.getInt("nativeCount", 0);
    }

    public void incrementFullCount() {
        int count = prefs.getInt("fullCount", 0);
        prefs.edit().putInt("fullCount", count + 1).apply();
    }

    public int getFullCount() {
        return prefs.getInt("fullCount", 0);
    }

    public void incrementBannerClick() {
        int count = prefs.getInt("bannerClick", 0);
        prefs.edit().putInt("bannerClick", count + 1).apply();
    }

    public int getBannerClick() {
        return prefs.getInt("bannerClick", 0);
    }

    public void incrementNativeClick() {
        int count = prefs.getInt("nativeClick", 0);
        prefs.edit().putInt("nativeClick", count + 1).apply();
    }

    public int getNativeClick() {
        return prefs.getInt("nativeClick", 0);
    }

    public void incrementFullClick() {
        int count = prefs.getInt("fullClick", 0);
        prefs.edit().putInt("fullClick", count + 1).apply();
    }

    public int getFullClick() {
        return prefs.getInt("fullClick", 0);
    }

    public void saveTime() {
        prefs.edit().putInt("time", today()).apply();
    }

    /** The year and the day of the year, so that a day of another month or year differs. */
    private static int today() {
        Calendar now = Calendar.getInstance();
        // Day 45 of year Y gives Y*1000+45; DAY_OF_YEAR is at most 366, so two different days
        // never produce the same number.
        return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
    }

    public void resetDailyCounters() {
        int day = today();
        int time = prefs.getInt("time", 0);
        // A zero "time" means saveTime has never run. This method does not store today itself, so
        // the counters are zeroed on every call until saveTime records today.
        if (time == 0 || day != time) {
            prefs.edit().putInt("bannerCount", 0).apply();
            prefs.edit().putInt("nativeCount", 0).apply();
            prefs.edit().putInt("fullCount", 0).apply();
            prefs.edit().putInt("bannerClick", 0).apply();
            prefs.edit().putInt("nativeClick", 0).apply();
            prefs.edit().putInt("fullClick", 0).apply();
        }
    }

    private static class InstanceHolder {
        private static final PrefsStore INSTANCE = new PrefsStore();
    }
}
