// Stand-in for the Mobile Ads SDK (an ad service, not served here): the video controller.
// A stand-in ad has no video.
package com.google.android.gms.ads;

public class VideoController {
    /**
     * Callbacks are dropped, so onVideoEnd never fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
