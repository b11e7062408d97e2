/*
 * Decodes a picture at a reduced size. A first pass reads only its dimensions. A power-of-two
 * sample size is then chosen against the screen, and a second pass decodes the pixels.
 */
package com.fenrario.hdpeacockphotoframes.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    /**
     * Decodes a picked (content or file uri) or captured picture through the content resolver,
     * halved while the halved picture still covers the screen. A missing file throws
     * FileNotFoundException.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        // The bounds pass consumes the stream, so a fresh one is opened for the real decode.
        in.close();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving still leaves both sides at least
        // screen-sized. A 4000 x 4000 picture on a 1000 x 1000 screen goes 1, 2, 4 and stops,
        // decoding at 1000 x 1000. A 4000 x 3000 picture on a 1080 x 1920 screen stays at 1.
        while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
