/*
 * Lists the pictures saved under the external storage folder named after app_name, and reports the
 * screen width in pixels.
 */
package com.fenrario.hdpeacockphotoframes.helper;

import android.content.Context;
import android.os.Environment;

import com.fenrario.hdpeacockphotoframes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved pictures in <external storage>/<app_name>/, the folder the editor saves into.
 */
public class ImageStore {
    private final Context context;

    public ImageStore(Context context) {
        this.context = context;
    }

    /**
     * The .jpg and .png paths, sorted by name, so the <millis>.jpg files come oldest first.
     */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name)).listFiles();
        // listFiles gives null when the folder is missing or unreadable; that case yields an empty
        // list rather than an error.
        if (files == null) {
            return paths;
        }
        // File compares path names character by character, so 1500000000000.jpg comes before
        // 1600000000000.jpg. This order stays chronological only while the names keep the same
        // number of digits.
        Arrays.sort(files);
        for (File file : files) {
            // The suffix test is case-sensitive, so .JPG and .jpeg files are left out.
            if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
