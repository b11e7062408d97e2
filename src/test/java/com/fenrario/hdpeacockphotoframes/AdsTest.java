/*
 * Robolectric tests for the ad code of several screens. They cover native ads bound into
 * GridViewActivity's image variant and FullScreenViewActivity's plain variant, the retry limit
 * after failed native requests, the interstitial cadence in ImageEditingActivity and the
 * launcher's share item. Ads are driven through static fields. AdLoader.lastRequested is the
 * loader of the latest request, and its fill and fail deliver or refuse a result.
 * InterstitialAd.fill decides whether an interstitial is available, and InterstitialAd.shows
 * counts its displays. resetStandIn clears these statics after each test, since they outlive the
 * activity.
 */
package com.fenrario.hdpeacockphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenrario.hdpeacockphotoframes.util.PrefsHelper;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Shared image asset that returns a solid color drawable, used as icon, logo and single image.
     */
    private static final NativeAd.Image IMAGE = new NativeAd.Image() {
        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(0xFF1565C0);
        }
    };

    /** An app-install ad; a null price or rating is missing from it. */
    private static NativeAppInstallAd appInstallAd(final String price, final Double rating) {
        return new NativeAppInstallAd() {
            public CharSequence getHeadline() { return "Install headline"; }
            public List<Image> getImages() { return Collections.singletonList(IMAGE); }
            public CharSequence getBody() { return "Install body"; }
            public Image getIcon() { return IMAGE; }
            public CharSequence getCallToAction() { return "Install"; }
            public Double getStarRating() { return rating; }
            public CharSequence getStore() { return "Store"; }
            public CharSequence getPrice() { return price; }
            public VideoController getVideoController() { return new VideoController(); }
        };
    }

    /** A content ad; a null logo is missing from it. */
    private static NativeContentAd contentAd(final NativeAd.Image logo) {
        return new NativeContentAd() {
            public CharSequence getHeadline() { return "Content headline"; }
            public List<Image> getImages() { return Collections.singletonList(IMAGE); }
            public CharSequence getBody() { return "Content body"; }
            public Image getLogo() { return logo; }
            public CharSequence getCallToAction() { return "Open"; }
            public CharSequence getAdvertiser() { return "Advertiser"; }
        };
    }

    /**
     * Delivers the ad through the latest loader. The screen's rootViewGroup must then hold exactly
     * one child, the ad view of the given type, so a second fill on the same screen must replace
     * the first view rather than add to it. Headline and call to action are checked here for both
     * formats, so the tests assert only the other assets.
     */
    private static <T extends NativeAdView> T fill(Activity screen, NativeAd ad, Class<T> viewType) {
        AdLoader.lastRequested.fill(ad);
        FrameLayout root = screen.findViewById(R.id.rootViewGroup);
        assertEquals(1, root.getChildCount());
        T view = viewType.cast(root.getChildAt(0));
        assertEquals(ad instanceof NativeAppInstallAd ? "Install headline" : "Content headline", text(view.getHeadlineView()));
        assertEquals(ad instanceof NativeAppInstallAd ? "Install" : "Open", text(view.getCallToActionView()));
        return view;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @After
    public void resetStandIn() {
        InterstitialAd.fill = false;
        InterstitialAd.shows = 0;
        AdLoader.lastRequested = null;
    }

    @Test
    public void imageVariantBindsEitherFormatAndHidesMissingAssets() {
        GridViewActivity screen = Robolectric.setupActivity(GridViewActivity.class);
        NativeAppInstallAdView install = fill(screen, appInstallAd(null, null), NativeAppInstallAdView.class);
        // In the image variant, a missing price and rating are hidden as INVISIBLE, which keeps
        // their space, while the install media view is GONE.
        assertEquals(View.INVISIBLE, install.getPriceView().getVisibility());
        assertEquals(View.INVISIBLE, install.getStarRatingView().getVisibility());
        assertEquals(View.GONE, install.findViewById(R.id.appinstall_media).getVisibility());

        // Second ad on the same screen: the child-count check in fill shows the content view
        // replaced the install view.
        NativeContentAdView content = fill(screen, contentAd(null), NativeContentAdView.class);
        assertEquals("Content body", text(content.getBodyView()));
        assertEquals(View.INVISIBLE, content.getLogoView().getVisibility());
    }

    @Test
    public void plainVariantBindsEitherFormat() {
        FullScreenViewActivity screen = Robolectric.setupActivity(FullScreenViewActivity.class);
        // The plain variant binds every asset that is present: price text, 4.5 stars on the
        // RatingBar, a visible logo and the advertiser name.
        NativeAppInstallAdView install = fill(screen, appInstallAd("Free", 4.5), NativeAppInstallAdView.class);
        assertEquals("Install body", text(install.getBodyView()));
        assertEquals("Free", text(install.getPriceView()));
        assertEquals(4.5f, ((RatingBar) install.getStarRatingView()).getRating(), 0f);

        NativeContentAdView content = fill(screen, contentAd(IMAGE), NativeContentAdView.class);
        assertEquals(View.VISIBLE, content.getLogoView().getVisibility());
        assertEquals("Advertiser", text(content.getAdvertiserView()));
    }

    /** Fails each request in turn and counts the requests that the failures start. */
    private static int requestsAfterFailures(Class<? extends Activity> screen) {
        Robolectric.setupActivity(screen);
        // Starts at 1 for the request made when the screen was set up.
        int requests = 1;
        for (int i = 0; i < 10; i++) {
            AdLoader last = AdLoader.lastRequested;
            // Fails the current request with code 3; a new lastRequested means the failure started
            // another request. Ten failures are more than any limit tested here, so the count
            // settles before the loop ends.
            last.fail(3);
            if (AdLoader.lastRequested != last) requests++;
        }
        return requests;
    }

    @Test
    public void failedNativeAdsAreRetriedOnlyThreeTimes() {
        // One first request plus three retries.
        assertEquals(4, requestsAfterFailures(GridViewActivity.class));
        // The plain variant falls back to the legacy layouts once before its retries.
        assertEquals(5, requestsAfterFailures(FullScreenViewActivity.class));
    }

    @Test
    public void editorShowsAnInterstitialOnEveryThirdPictureWhenFilled() throws Exception {
        File picture = Pictures.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png"), 30, 20);
        InterstitialAd.fill = true;
        ImageEditingActivity editor = Robolectric.setupActivity(ImageEditingActivity.class);
        // Expected show count after each pick: the first and fourth picks show an interstitial,
        // and the two picks between them do not.
        int[] showsAfterEach = {1, 1, 1, 2};
        for (int shows : showsAfterEach) {
            FrameEditTest.pick(editor, Activity.RESULT_OK, picture);
            assertEquals(shows, InterstitialAd.shows);
        }
        // ad_count counts every pick, whether or not an ad was shown.
        assertEquals(4, PrefsHelper.getInt(editor, "ad_count", 0));

        InterstitialAd.fill = false;
        // Resetting ad_count puts the next pick on a showing turn. The unchanged total of 2
        // afterwards proves that nothing shows without a filled ad.
        PrefsHelper.putInt(editor, "ad_count", 0);
        ImageEditingActivity unfilled = Robolectric.setupActivity(ImageEditingActivity.class);
        FrameEditTest.pick(unfilled, Activity.RESULT_OK, picture);
        assertEquals(2, InterstitialAd.shows);
    }

    @Test
    public void shareItemCarriesTheStoreLinkAndUpFinishes() throws Exception {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        // Runs pending main-looper tasks before the share intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // ShareActionProvider keeps its intent in the package-private ActivityChooserModel.
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Method get = model.getMethod("get", android.content.Context.class, String.class);
        get.setAccessible(true);
        // get returns the model for the default history file, the one ShareActionProvider uses
        // unless it is told otherwise.
        Object chooser = get.invoke(null, launcher, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Method getIntent = model.getMethod("getIntent");
        getIntent.setAccessible(true);
        Intent share = (Intent) getIntent.invoke(chooser);
        assertEquals("text/plain", share.getType());
        // The shared text must end with the store details query for this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.fenrario.hdpeacockphotoframes"));

        // The home (up) item finishes the launcher.
        launcher.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(launcher.isFinishing());
    }
}
