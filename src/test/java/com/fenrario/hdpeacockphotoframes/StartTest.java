/*
 * Tests the start screen's buttons and its storage permission gate. With the permission granted,
 * each button must start its screen, and that screen must open without finishing. Without the
 * permission, a click requests it with code 100, and the answer given to
 * onRequestPermissionsResult decides what happens. A denial shows a toast and starts nothing,
 * while a grant starts the screen of the button pressed before the request.
 */
package com.fenrario.hdpeacockphotoframes;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void eachButtonOpensItsScreenOnceStorageIsGranted() {
        // Granted before the activity is built, so the clicks below go straight to their screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);

        assertOpens(launcher, R.id.frames, GalleryActivity.class);
        assertOpens(launcher, R.id.creations, GridViewActivity.class);
        assertOpens(launcher, R.id.saved, LoadImage.class);
    }

    private static void assertOpens(MainActivity launcher, int button, Class<? extends Activity> screen) {
        launcher.findViewById(button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds each screen from the intent as sent, so a screen that finishes at once on that
        // intent fails here.
        assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
    }

    @Test
    public void permissionResultReachesTheHooksWithTheStoredRequest() {
        MainActivity launcher = Robolectric.setupActivity(MainActivity.class);
        launcher.findViewById(R.id.creations).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Draining it matters: otherwise assertNull below would find this intent.
        shadowOf(launcher).getNextStartedActivity(); // the system's permission dialog

        launcher.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals("Storage permission is needed to open this screen", ShadowToast.getTextOfLatestToast());

        // The grant alone must start GridViewActivity, the screen of the creations button clicked
        // before the request.
        launcher.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertEquals(GridViewActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
