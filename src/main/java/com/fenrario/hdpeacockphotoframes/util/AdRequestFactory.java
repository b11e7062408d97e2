/*
 * Static, app-wide values shared by every screen: frame resources, their thumbnails and the
 * capture uri, plus toast and ad request helpers.
 */
package com.fenrario.hdpeacockphotoframes.util;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.fenrario.hdpeacockphotoframes.R;
import com.google.android.gms.ads.AdRequest;

/**
 * The frames and their icons (parallel, one entry a frame), the camera's capture uri, a toast
 * helper and the ad request every ad load sends.
 */
public class AdRequestFactory {
    /**
     * frames[i] is the full frame for thumbnail frameIcons[i], so the two arrays must keep the
     * same length and order.
     */
    public static int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
            R.drawable.frame4};
    public static Integer[] frameIcons = {R.drawable.frame_icon1, R.drawable.frame_icon2,
            R.drawable.frame_icon3, R.drawable.frame_icon4};
    /**
     * Public and mutable: whoever sets it last decides the uri the next reader sees.
     */
    public static Uri imageUri;

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static AdRequest createAdRequest() {
        return new AdRequest();
    }
}
