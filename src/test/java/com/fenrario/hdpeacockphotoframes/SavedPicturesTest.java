/*
 * Tests the three screens that show the pictures in the saved folder: the creations grid, the
 * full-screen pager and the saved viewer with its strip. Each test first writes the pictures it
 * needs with savePictures, then builds the screen so that it lists them on creation. sharedStream
 * presses a screen's share button and digs the stream Uri out of the chooser that the screen
 * starts. FileProvider's cached roots are cleared before each test, as in the editor tests.
 */
package com.fenrario.hdpeacockphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

// ImageView.setImageURI decodes through ImageDecoder, which only the NATIVE graphics mode has.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPicturesTest {

    /**
     * Writes PNG data under the digits-dot-jpg names that the editor's save uses: three pictures
     * of 40x30.
     */
    private void savePictures() throws Exception {
        for (String name : new String[]{"1000.jpg", "2000.jpg", "3000.jpg"}) {
            Pictures.write(new File(Pictures.savedFolder(), name), 40, 30);
        }
    }

    private static Uri sharedStream(Activity activity) {
        activity.findViewById(R.id.sharesaveimg).performClick();
        // Takes the started intent off the shadow's queue, so each call sees the share its own
        // click started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Before
    public void forgetProviderRoots() throws Exception {
        Pictures.forgetProviderRoots();
    }

    @Test
    public void myCreationsListsThePicturesAndOpensTheTappedOne() throws Exception {
        savePictures();
        GridViewActivity creations = Robolectric.setupActivity(GridViewActivity.class);
        GridView grid = creations.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());

        // Tapping position 2 must open the full-screen viewer at position 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent intent = shadowOf(creations).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void fullScreenSharesThePageOnScreen() throws Exception {
        savePictures();
        FullScreenViewActivity fullScreen = Robolectric.buildActivity(FullScreenViewActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        ViewPager pager = fullScreen.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Position 0 must share 1000.jpg, and after paging to 2, 3000.jpg: the pager must follow
        // the files' order by name and share the page on screen.
        assertTrue(sharedStream(fullScreen).getPath().endsWith("/1000.jpg"));

        pager.setCurrentItem(2);
        Uri stream = sharedStream(fullScreen);
        assertEquals("com.fenrario.hdpeacockphotoframes.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/3000.jpg"));
    }

    @Test
    public void savedViewerPreviewsAndSharesTheSelectedPicture() throws Exception {
        savePictures();
        LoadImage viewer = Robolectric.setupActivity(LoadImage.class);
        ImageView preview = viewer.findViewById(R.id.viewsavedimg);
        Drawable first = preview.getDrawable();
        assertNotNull(first);
        Uri firstShared = sharedStream(viewer);

        Gallery strip = viewer.findViewById(R.id.mygallery);
        assertEquals(3, strip.getAdapter().getCount());
        // Tapping item 1 must replace the preview with a new drawable and share a different Uri,
        // whose path is a real file on disk.
        strip.performItemClick(null, 1, 1);
        assertNotSame(first, preview.getDrawable());
        Uri shared = sharedStream(viewer);
        assertNotEquals(firstShared, shared);
        assertTrue(new File(shared.getPath()).exists());
    }

    @Test
    public void savedViewerWithNoPictureSaysSo() throws Exception {
        LoadImage viewer = Robolectric.setupActivity(LoadImage.class);
        viewer.findViewById(R.id.sharesaveimg).performClick();
        assertEquals("There is no photoframe collections to share", ShadowToast.getTextOfLatestToast());

        // A folder that can't be listed, here a file in its place, counts as empty.
        Pictures.savedFolder().delete();
        // createNewFile must succeed, so the second screen finds a file where the folder was.
        assertTrue(Pictures.savedFolder().createNewFile());
        // Clears the first screen's toast, so the text checked below can only come from the second
        // screen.
        ShadowToast.reset();
        LoadImage unlisted = Robolectric.setupActivity(LoadImage.class);
        unlisted.findViewById(R.id.sharesaveimg).performClick();
        assertEquals("There is no photoframe collections to share", ShadowToast.getTextOfLatestToast());
    }
}
