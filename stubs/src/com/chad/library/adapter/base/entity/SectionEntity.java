// Stand-in for the RecyclerView adapter library the app calls as com.chad.library.adapter.base:
// one row of a sectioned list, either a header (isHeader, header text) or a content row (t).
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public class SectionEntity<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
