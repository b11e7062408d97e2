// Stand-in for the Mobile Ads SDK (an ad service, not served here): the content ad, whose assets
// a test supplies; a is its loaded listener.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class g extends b {
    public abstract CharSequence b();

    public abstract List<b_2> c();

    public abstract CharSequence d();

    public abstract b_2 e();

    public abstract CharSequence f();

    public abstract CharSequence g();

    public interface a {
        void a(g ad);
    }
}
