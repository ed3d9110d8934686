/*
 * User profile of a nickname and an avatar index; the defaults remain when Gson finds no matching
 * key.
 */
package com.cydera.message.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("nickName")
    public String nickName = "LoveSoulMessage";
    /**
     * Indexes the nine-entry headResIds arrays in both activities, so valid values are 0 to 8.
     */
    @SerializedName("headNum")
    public int headNum = 0;
}
