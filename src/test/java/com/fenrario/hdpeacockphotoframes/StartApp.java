/*
 * Starts the app the way the launcher would. It asks the package manager for the launch intent,
 * loads that intent's activity class by name, and runs it through setup and visible. It then draws
 * the activity's decor view into a bitmap and saves it as a PNG.
 */
package com.fenrario.hdpeacockphotoframes;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part, not one of the tests: starts the manifest's MAIN/LAUNCHER activity, shows it
 * and writes a PNG of its window to target/start.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // visible attaches and lays out the window; without it the decor view has zero size and
        // createBitmap throws.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; its window is in target/start.png");
    }
}
