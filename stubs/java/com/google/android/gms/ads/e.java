// Stand-in for the Mobile Ads SDK (an ad service, not served here): the banner view's
// resume (a), pause (b) and destroy (c).
package com.google.android.gms.ads;

public class e {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
