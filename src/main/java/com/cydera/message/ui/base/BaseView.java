package com.cydera.message.ui.base;

/**
 * Marker interface for views that a presenter attaches to.
 */
public interface BaseView {
}
