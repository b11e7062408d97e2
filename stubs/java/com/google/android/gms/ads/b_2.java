// Stand-in for the Mobile Ads SDK (an ad service, not served here): the native ad loader.
// A load fills nothing; only a test's own call to fill or fail reaches the last loader's listeners.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.c;
import com.google.android.gms.ads.formats.f;
import com.google.android.gms.ads.formats.g;

public class b_2 {
    public static b_2 lastRequested;
    private f.a appInstallListener;
    private g.a contentListener;
    private a_2 adListener;

    public void a(AdRequest request) {
        lastRequested = this;
    }

    public void fill(com.google.android.gms.ads.formats.b ad) {
        if (ad instanceof f) {
            appInstallListener.a((f) ad);
        } else {
            contentListener.a((g) ad);
        }
    }

    public void fail(int errorCode) {
        adListener.a(errorCode);
    }

    public static class a {
        private final b_2 loader = new b_2();

        public a(Context context, String adUnitId) {
        }

        public a a(f.a listener) {
            loader.appInstallListener = listener;
            return this;
        }

        public a a(g.a listener) {
            loader.contentListener = listener;
            return this;
        }

        public a a(a_2 listener) {
            loader.adListener = listener;
            return this;
        }

        public a a(c options) {
            return this;
        }

        public b_2 a() {
            return loader;
        }
    }
}
