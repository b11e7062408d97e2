// Stand-in for the Mobile Ads SDK (an ad service, not served here): a native ad and its image (b_2).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class b {
    public abstract static class b_2 {
        public abstract Drawable a();
    }
}
