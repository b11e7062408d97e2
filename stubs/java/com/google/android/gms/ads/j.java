// Stand-in for the Mobile Ads SDK (an ad service, not served here): the video controller.
// A stand-in ad has no video.
package com.google.android.gms.ads;

public class j {
    public void a(a callbacks) {
    }

    public boolean b() {
        return false;
    }

    public abstract static class a {
        public void d() {
        }
    }
}
