// Stand-in for the Mobile Ads SDK (an ad service, not served here): the banner view's lifecycle.
package com.google.android.gms.ads;

/**
 * Not a View here, unlike the SDK's AdView; its calls do nothing.
 */
public class AdView {
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
