/*
 * A single static slot shared across screens: setBitmap replaces the held picture, and getBitmap
 * returns it, or null before the first set.
 */
package com.fenrario.hdpeacockphotoframes;

import android.graphics.Bitmap;

/**
 * Holds the last picture picked or captured in the editor.
 */
public class BitmapHolder {
    private static Bitmap bitmap;

    public static void setBitmap(Bitmap bitmap) {
        BitmapHolder.bitmap = bitmap;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }
}
