// Stand-in for the Mobile Ads SDK (an ad service, not served here): the app-install ad, whose
// assets a test supplies; a is its loaded listener.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.j;

import java.util.List;

public abstract class f extends b {
    public abstract CharSequence b();

    public abstract List<b_2> c();

    public abstract CharSequence d();

    public abstract b_2 e();

    public abstract CharSequence f();

    public abstract Double g();

    public abstract CharSequence h();

    public abstract CharSequence i();

    public abstract j j();

    public interface a {
        void a(f ad);
    }
}
