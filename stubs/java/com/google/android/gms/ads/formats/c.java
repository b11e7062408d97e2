// Stand-in for the Mobile Ads SDK (an ad service, not served here): the native ad options and their builder.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.k;

public class c {
    public static class a {
        public a a(k videoOptions) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
