/*
 * Gson-mapped list item holding a picture url read from "pic_url" and a title; both stay null when
 * their keys are absent.
 */
package com.cydera.message.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Quotations implements Serializable{

    @SerializedName("pic_url")
    public String pic;

    @SerializedName("title")
    public String title;
}
