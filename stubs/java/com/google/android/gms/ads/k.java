// Stand-in for the Mobile Ads SDK (an ad service, not served here): the video options and their builder.
package com.google.android.gms.ads;

public class k {
    public static class a {
        public a a(boolean startMuted) {
            return this;
        }

        public k a() {
            return new k();
        }
    }
}
