/*
 * Holds the file helpers both test classes share: a blank PNG writer, the external Photo Frames
 * folder, and a reflective reset of FileProvider's root cache that runs before each test.
 */
package com.fenrario.hdpeacockphotoframes;

import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Real PNG pictures for the tests, and the folder the app saves into.
 */
final class Pictures {
    static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Photo Frames");
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, but every test has its own
     * external storage folder.
     */
    static void forgetProviderRoots() throws ReflectiveOperationException {
        // getDeclaredField throws NoSuchFieldException if the support library has no sCache field,
        // failing the test's setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static File write(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        // A new TYPE_INT_RGB image is all black; only its size matters to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
