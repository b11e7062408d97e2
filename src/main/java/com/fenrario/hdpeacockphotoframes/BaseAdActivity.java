/*
 * Base activity that screens extend to get ads, a cross-promotion exit dialog, progress dialogs
 * and a single-permission helper. Native ads are requested by one of three private loaders and
 * inflated into the FrameLayout that attachNativeAdContainer or attachNativeImageAdContainer
 * stores in adContainer, so one of those calls must come first. Each populate method clears that
 * container and adds the new ad view. initInterstitialAd creates the interstitial, and
 * keepInterstitial decides whether the onInterstitialLoaded hook fires on load and whether onPause
 * and onBackPressed drop the ad. Subclasses react through empty hooks for interstitial load and
 * close and for permission grant or denial.
 */
package com.fenrario.hdpeacockphotoframes;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.fenrario.hdpeacockphotoframes.adapter.AppsGridAdapter;
import com.fenrario.hdpeacockphotoframes.util.AdRequestFactory;
import com.fenrario.hdpeacockphotoframes.util.CrossPromoFetcher;
import com.fenrario.hdpeacockphotoframes.util.PrefsHelper;
import com.fenrario.hdpeacockphotoframes.model.AppsListModel;
import com.fenrario.hdpeacockphotoframes.model.CrossResponseModel;
import com.google.gson.Gson;

import java.util.List;

public class BaseAdActivity extends AppCompatActivity {

    /**
     * Recreated on each showCrossPromoDialog call; the button listeners read this field, so they
     * act on the most recent dialog.
     */
    Dialog crossPromoDialog;
    /**
     * Saved by requestPermission and read back in onRequestPermissionsResult, because the system
     * callback only carries the fixed code 100; a second request before the answer overwrites both
     * values.
     */
    private int pendingRequestCode;
    private String pendingPermission;
    /**
     * Only forwarded pause, resume and destroy here, and each time only when non-null.
     */
    private AdView adView;
    /**
     * Host for the current native ad; every populate method removes the old children before adding
     * the new ad view, so it holds at most one ad.
     */
    private FrameLayout adContainer;
    private ShareActionProvider shareProvider;
    /**
     * Shared by showLoadingDialog and showProgressDialog; a new show replaces the reference, so
     * dismissProgressDialog closes only the latest dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Replaced by each initInterstitialAd call and set to null in onPause and onBackPressed unless
     * keepInterstitial is true.
     */
    public InterstitialAd interstitialAd;
    public boolean adsEnabled = true;

    private long delayMillis;
    /**
     * Keeps the list from an earlier showCrossPromoDialog call when the cached data is later
     * empty, and is null if none was ever parsed.
     */
    private List<AppsListModel> appsList = null;

    /**
     * When true, a loaded interstitial is not handed to onInterstitialLoaded and survives onPause
     * and onBackPressed.
     */
    private boolean keepInterstitial = false;

    /** Failed native ad requests that were sent again; after three the screen stops asking. */
    private int nativeAdRetries;

    /**
     * Registers every asset view before filling it, then calls setNativeAd so the ad is bound to
     * those views. A video ad takes the MediaView and hides the still image; otherwise the first
     * image is shown and the MediaView hidden. Price and rating use INVISIBLE rather than GONE, so
     * their space stays reserved.
     */
    private void populateAppInstallAdView(final NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();
        // The lifecycle callback only passes the end event on to the default implementation.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));


        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        // Both views are in the layout; only one of them stays visible, depending on whether the
        // ad has video.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            // Only the first image of the list is displayed.
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }


        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Binding comes after all asset views are registered, so the ad is tied to the views set
        // above.
        adView.setNativeAd(nativeAppInstallAd);
        // Clearing first means a newly loaded ad replaces the previous one instead of stacking
        // below it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Variant without media or main image handling that also fills body and store. When isDialog
     * is true, setBackgroundResource(0) removes the inflated layout's background so the ad blends
     * into a dialog.
     */
    private void populateAppInstallAdViewClearBackground(final NativeAppInstallAd nativeAppInstallAd,
                                                         NativeAppInstallAdView adView, boolean isDialog) {
        Log.e("BaseActivity", "populateAppInstallAdView: Came");

        if (isDialog) {
            adView.setBackgroundResource(0);
        }

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        // A missing store name hides its view but keeps its space, like price and rating.
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAppInstallAd);

        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Fills the content-ad assets; the main image is set only when the image list is non-empty,
     * and the logo view is hidden when the ad has no logo.
     */
    private void populateContentAdView(final NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // With an empty list the image view keeps whatever the inflated layout shows.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);

        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Same filling as populateContentAdView, plus removal of the view's background when isDialog
     * is true.
     */
    private void populateContentAdViewClearBackground(NativeContentAd nativeContentAd,
                                                      NativeContentAdView contentAdView, boolean isDialog) {

        if (isDialog) {
            contentAdView.setBackgroundResource(0);
        }

        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
        contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));

        ((TextView) contentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) contentAdView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) contentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) contentAdView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());


        List<NativeAd.Image> images = nativeContentAd.getImages();

        Log.e("BaseActivity", "populateContentAdView: Sam Images Size = " + images.size());


        if (images.size() > 0) {
            ((ImageView) contentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            contentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) contentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            contentAdView.getLogoView().setVisibility(View.VISIBLE);
        }


        contentAdView.setNativeAd(nativeContentAd);

        adContainer.removeAllViews();
        adContainer.addView(contentAdView);
    }

    /**
     * Requests a native ad with the item_ layouts. Whichever ad type arrives is inflated and
     * passed to the matching clear-background populate method. A failure is not retried here: it
     * switches once to loadNativeAdLegacy, which uses other layouts and does its own counted
     * retries.
     */
    private void loadNativeAd(final boolean isDialog) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_native_advanced));


        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAd) {
                Log.e("BaseActivity", "onAppInstallAdLoaded: " + nativeAd);
                View adView = getLayoutInflater()
                        .inflate(R.layout.item_app_install_ad, null);
                populateAppInstallAdViewClearBackground(nativeAd,
                        (NativeAppInstallAdView) adView, isDialog);
            }
        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                Log.e("BaseActivity", "onContentAdLoaded: " + nativeContentAd);
                View adView = getLayoutInflater().inflate(R.layout.item_content_ad, null);
                populateContentAdViewClearBackground(nativeContentAd,
                        (NativeContentAdView) adView, isDialog);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("BaseActivity", "onAdFailedToLoad: " + errorCode);
                // This failure does not touch nativeAdRetries; only the legacy loader counts.
                loadNativeAdLegacy(isDialog);
            }
        }).build().loadAd(AdRequestFactory.createAdRequest());
    }

    /**
     * Plain-text share whose subject is the app name and whose text is a label plus the store
     * address for this package name, used by the toolbar share action.
     */
    private Intent createShareIntent() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
                .getString(R.string.app_name));
        shareIntent
                .putExtra(
                        Intent.EXTRA_TEXT,
                        "Best HD Photo Frames" + " : "
                                + "https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName());
        return shareIntent;
    }

    /**
     * Same request as loadNativeAd but inflating the ad_app_install and ad_content layouts, and
     * retrying itself on failure.
     */
    private void loadNativeAdLegacy(final boolean isDialog) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_native_advanced));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAd) {
                Log.e("BaseActivity", "onAppInstallAdLoaded: " + nativeAd);
                View adView = getLayoutInflater().inflate(R.layout.ad_app_install, null);
                populateAppInstallAdViewClearBackground(nativeAd,
                        (NativeAppInstallAdView) adView, isDialog);
            }
        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                Log.e("BaseActivity", "onContentAdLoaded: " + nativeContentAd);
                View adView = getLayoutInflater().inflate(R.layout.ad_content, null);
                populateContentAdViewClearBackground(nativeContentAd,
                        (NativeContentAdView) adView, isDialog);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("BaseActivity", "onAdFailedToLoad: " + errorCode);
                // Post-increment compares the old value: with the counter at 0, 1 and 2 the
                // request is sent again, at 3 it stops (counter then 4), so at most three retries.
                // The counter is shared with loadNativeImageAd and not reset in this class, so
                // retries spent here reduce those left there.
                if (nativeAdRetries++ < 3)
                    loadNativeAdLegacy(isDialog);
            }
        }).build().loadAd(AdRequestFactory.createAdRequest());
    }

    /**
     * Image-and-video variant: asks for muted video, then fills the ad_*_image layouts through the
     * populate methods that handle MediaView and keep the background.
     */
    private void loadNativeImageAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_native_advanced));


        // Video ads begin without sound.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);


        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAd) {
                Log.e("BaseActivity", "onAppInstallAdLoaded: " + nativeAd);
                View adView = getLayoutInflater()
                        .inflate(R.layout.ad_app_install_image, null);
                populateAppInstallAdView(nativeAd,
                        (NativeAppInstallAdView) adView);
            }
        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                Log.e("BaseActivity", "onContentAdLoaded: " + nativeContentAd);
                View adView = getLayoutInflater().inflate(R.layout.ad_content_image, null);
                populateContentAdView(nativeContentAd,
                        (NativeContentAdView) adView);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("BaseActivity", "onAdFailedToLoad: " + errorCode);
                // Uses the same shared counter as the legacy loader, so both together get at most
                // three retries.
                if (nativeAdRetries++ < 3)
                    loadNativeImageAd();
            }
        }).build().loadAd(AdRequestFactory.createAdRequest());
    }


    /**
     * Creates a fresh InterstitialAd on each call, replacing any earlier one, picks the first or
     * second ad unit and starts loading at once. The listener routes load and close events to the
     * subclass hooks.
     */
    public void initInterstitialAd(boolean keepInterstitial, boolean is2ndUnit) {
        // Stored before the load starts so the listener reads the current setting when the ad
        // arrives.
        this.keepInterstitial = keepInterstitial;
        interstitialAd = new InterstitialAd(this);
        if (is2ndUnit) {
            interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial2));
            Log.e("BaseActivity", "initInterstitialAd2: 2nd Adunit");
        } else {
            interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
            Log.e("BaseActivity", "initInterstitialAd2: 1st Adunit");
        }
        interstitialAd.loadAd(AdRequestFactory.createAdRequest());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // With keepInterstitial false the subclass is told as soon as the ad is ready;
                // with true no hook fires and the ad waits for an explicit show call.
                if (!BaseAdActivity.this.keepInterstitial)
                    onInterstitialLoaded(interstitialAd);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load only reaches the default handler; no new request is made.
                super.onAdFailedToLoad(i);
            }

            // Closes any progress dialog opened by showInterstitialWithProgress before the
            // subclass hook runs.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                dismissProgressDialog();
                onInterstitialDismissed();
            }
        });
    }


    /**
     * Builds a new dialog each call, with the Material light alert theme from API 21 on. It parses
     * the cached cross-promotion JSON with Gson, fills the grid with the promoted apps and wires
     * exit (dismiss and finish), cancel (dismiss) and rate (open this app's listing). After
     * showing, the window is sized to the full display.
     */
    public void showCrossPromoDialog() {
        Log.e("BaseActivity", "showDialog: Called");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            crossPromoDialog = new Dialog(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            crossPromoDialog = new Dialog(this);
        }
        crossPromoDialog.setContentView(R.layout.cross_promo);
        crossPromoDialog.setTitle("Rate us before exit!");
        // Takes the activity window out of fullscreen while the dialog is up.
        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GridView grid = (GridView) crossPromoDialog
                .findViewById(R.id.grid);

        // Gson returns null for a null input string, which the check below handles.
        String data = PrefsHelper.getString(this, "crossapps");
        Gson gson = new Gson();
        CrossResponseModel crossResponseModel = gson
                .fromJson(data, CrossResponseModel.class);

        Log.e("BaseActivity", "showDialog:crossResponseModel " + crossResponseModel);

        if (crossResponseModel != null
                && crossResponseModel.getPromotion().getAppsList() != null
                && crossResponseModel.getPromotion().getAppsList().size() != 0) {
            appsList = crossResponseModel.getPromotion().getAppsList();
        } else {
            // Resetting the stored time to 0 forces a fetch: in loadCrossPromotion, 0 + 86,400,000
            // is always at or before the current time, so the sync is due.
            PrefsHelper.putLong(this, "lats_sync_time", 0L);
        }

        // The adapter may receive null or a list kept from an earlier call when no fresh data was
        // parsed.
        final AppsGridAdapter adapter = new AppsGridAdapter(BaseAdActivity.this,
                appsList);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                AppsListModel item = (AppsListModel) adapter
                        .getItem(position);

                openStoreListing(item.getPackagename());
            }
        });
        grid.setAdapter(adapter);

        Button exitButton = (Button) crossPromoDialog
                .findViewById(R.id.exitBtn);
        exitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                crossPromoDialog.dismiss();
                BaseAdActivity.this.finish();
            }
        });
        Button cancelButton = (Button) crossPromoDialog
                .findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                crossPromoDialog.dismiss();
            }
        });

        Button rateButton = (Button) crossPromoDialog
                .findViewById(R.id.rateme);
        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //Open play store
                openStoreListing(getPackageName());
                crossPromoDialog.dismiss();
            }
        });
        crossPromoDialog.show();
        // New layout params set width and height to the display size so the dialog covers the
        // screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        params.height = getWindowManager().getDefaultDisplay().getHeight();
        crossPromoDialog.getWindow().setAttributes(params);
        crossPromoDialog.show();
    }

    /**
     * Runs only when online, and fetches when there is no cached JSON or the last sync is at least
     * a day old. Example: with the last sync at 1,000,000 ms, a fetch is due once the clock
     * reaches 87,400,000 ms; with the default 0 it is always due.
     */
    protected void loadCrossPromotion() {
        if (CrossPromoFetcher.isOnline(this)) {
            String data = PrefsHelper.getString(this, "crossapps");

            boolean isJsonNull = false;
            boolean isSyncDue = false;


            if (data == null) {
                isJsonNull = true;
            }

            long lastUpdatedTimeStamp = PrefsHelper.getLong(this, "lats_sync_time", 0L);
            // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int before being added to the
            // long.
            long lastUpdatedTimeStampPlusOneDay = lastUpdatedTimeStamp + (24 * 60 * 60 * 1000);
            if (lastUpdatedTimeStampPlusOneDay <= System.currentTimeMillis()) {
                isSyncDue = true;
            }

            Log.e("BaseActivity", "loadCrossPromotion: isJsonNull :" + isJsonNull);
            Log.e("BaseActivity", "loadCrossPromotion: isSyncDue :" + isSyncDue);

            if (isJsonNull || isSyncDue) {
                CrossPromoFetcher.fetchCrossApps(this);
            }
        }
    }


    /**
     * Indeterminate and not cancelable, so the user cannot close it; only dismissProgressDialog
     * does.
     */
    protected void showLoadingDialog(String message) {
        progressDialog = ProgressDialog.show(this, "", message, true, false);
    }


    /**
     * The Handler binds to the calling thread's looper, so this must run on a thread with a
     * looper, normally the main thread. When the delay ends it closes whatever dialog
     * progressDialog refers to then.
     */
    public void showLoadingForDelay(long delayMillis) {
        showLoadingDialog("Loading Please Wait...");
        this.delayMillis = delayMillis;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, this.delayMillis);
    }

    /**
     * Acts only when interstitialAd exists and is loaded. It then shows the message
     * and, after 2000 ms, shows it unless onPause or onBackPressed has dropped the ad meanwhile,
     * and closes the dialog. Exceptions are printed, not thrown.
     */
    public void showInterstitialWithProgress(String message) {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                showProgressDialog(message);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd != null)
                            interstitialAd.show();
                        dismissProgressDialog();
                    }
                }, 2000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Tries the market: scheme first; if startActivity throws, for example because no app handles
     * it, the web listing is opened instead. An exception from that fallback is not caught.
     */
    public void openStoreListing(String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            BaseAdActivity.this.startActivity(i);
        } catch (Exception e) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            BaseAdActivity.this.startActivity(i);
        }

    }

    /**
     * Empty hook for subclasses; called only while keepInterstitial is false.
     */
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {

    }

    /**
     * Empty hook, called after an interstitial closes.
     */
    public void onInterstitialDismissed() {

    }

    protected void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Same guard as showInterstitialWithProgress, without a delay or dialog. It does nothing once
     * onPause or onBackPressed has cleared the ad.
     */
    public void showInterstitialAd() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same dialog as showLoadingDialog; both write the same field.
     */
    protected void showProgressDialog(String message) {
        progressDialog = ProgressDialog.show(this, "", message, true, false);
    }


    public Activity getActivity() {
        return BaseAdActivity.this;
    }

    /**
     * Closes the dialog only if it exists and is showing; any exception from dismiss is printed
     * and swallowed.
     */
    protected void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Clearing the ad after super makes later show calls do nothing, and the delayed runnable in
     * showInterstitialWithProgress skips showing.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (!keepInterstitial)
            interstitialAd = null;
    }

    /**
     * Glide.get returns the shared instance, so the HIGH category raises the memory budget for the
     * whole app.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Glide.get(BaseAdActivity.this).setMemoryCategory(MemoryCategory.HIGH);
    }

    /**
     * Any failure while inflating the menu or getting the share provider is ignored, and the menu
     * is still displayed because true is returned.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.top, menu);
            shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu
                    .findItem(R.id.menu_share));
            shareProvider.setShareIntent(createShareIntent());
        } catch (Exception e) {
        }

        return true;
    }


    /**
     * The dialog is closed before super.onDestroy so it is not left attached to a destroyed
     * activity window.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * super is called, but its result is ignored. Home finishes the activity and returns true;
     * every other item returns false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            try {
                this.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }


        return false;
    }

    /**
     * Dropping the ad here means a show pending from showInterstitialWithProgress does nothing
     * once the screen is paused.
     */
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        if (!keepInterstitial)
            interstitialAd = null;
        super.onPause();
    }

    /**
     * Only code 100, the one requestPermission uses, is handled. The outcome is reported with the
     * stored pending code and permission, and only the first grant result is checked.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(pendingRequestCode, pendingPermission);
                } else {
                    onPermissionDenied(pendingRequestCode, pendingPermission);
                }
            }
        }
    }

    /**
     * Stores the request for onRequestPermissionsResult and asks with code 100; a permission
     * already held goes straight to onPermissionGranted.
     */
    public void requestPermission(int requestCode, String permission) {
        pendingRequestCode = requestCode;
        pendingPermission = permission;
        // A permission already held calls onPermissionGranted immediately without a system
        // request.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode, permission);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 100);
        }
    }

    /**
     * Empty hook, called when a requested permission is granted or already held.
     */
    public void onPermissionGranted(int requestCode, String permission) {

    }

    /**
     * Empty hook, called when the request is refused or cancelled.
     */
    public void onPermissionDenied(int requestCode, String permission) {

    }

    /**
     * Resumes the banner only if one exists, mirroring onPause.
     */
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Must run after setContentView so the FrameLayout can be found; it then starts the item_
     * layout loader with its legacy fallback.
     */
    public void attachNativeAdContainer(int containerResId) {
        adContainer = (FrameLayout) findViewById(containerResId);
        loadNativeAd(false);
    }

    /**
     * Same precondition; loads the muted-video, image-capable native ad into the container.
     */
    public void attachNativeImageAdContainer(int containerResId) {
        adContainer = (FrameLayout) findViewById(containerResId);
        loadNativeImageAd();
    }
}
