package com.cydera.message.ads;

import com.facebook.ads.l;

/**
 * No-op defaults for five listener callbacks, so implementers override only the ones they need.
 */
public interface AdListenerAdapter extends l {
    @Override
    public default void a(com.facebook.ads.a_2 ad, com.facebook.ads.b error){
    }

    @Override
    public default void a(com.facebook.ads.a_2 ad){
    }

    @Override
    public default void b(com.facebook.ads.a_2 ad){
    }

    @Override
    public default void c(com.facebook.ads.a_2 ad){
    }

    @Override
    public default void d(com.facebook.ads.a_2 ad){
    }
}
