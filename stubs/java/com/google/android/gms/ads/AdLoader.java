// Stand-in for the Mobile Ads SDK (an ad service, not served here): the native ad loader.
// A load fills nothing; only a test's own call to fill or fail reaches the last loader's listeners.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    public static AdLoader lastRequested;
    private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private NativeContentAd.OnContentAdLoadedListener contentListener;
    private AdListener adListener;

    public void loadAd(AdRequest request) {
        lastRequested = this;
    }

    public void fill(NativeAd ad) {
        if (ad instanceof NativeAppInstallAd) {
            appInstallListener.onAppInstallAdLoaded((NativeAppInstallAd) ad);
        } else {
            contentListener.onContentAdLoaded((NativeContentAd) ad);
        }
    }

    public void fail(int errorCode) {
        adListener.onAdFailedToLoad(errorCode);
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        /**
         * Context and ad unit id are ignored; the SDK's builder uses them to load ads from that
         * unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            loader.appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            loader.contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        /**
         * The options are dropped; the SDK applies them to the loaded ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
