// Stand-in for the Mobile Ads SDK (an ad service, not served here): the interstitial.
// It loads nothing unless a test sets fill; shows counts each show, which closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    public static boolean fill;
    public static int shows;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdRequest request) {
        if (fill) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) listener.a();
                }
            });
        }
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) return;
        loaded = false;
        shows++;
        if (listener != null) listener.c();
    }
}
