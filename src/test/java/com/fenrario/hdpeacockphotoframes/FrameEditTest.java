/*
 * Robolectric tests that drive the frame gallery and the picture editor by real clicks, touches
 * and activity results, then check the views, the started intents, the files written and the
 * toasts. The helpers work on the editor's view ids. pick answers the editor's own pick request
 * with a file Uri and runs the main looper, and shownPicture reads the bitmap of the movable
 * image. assertFrame compares the resource the frame's background was created from, not its
 * pixels. Before each test FileProvider's cached roots are cleared, since every test gets its own
 * storage folder and the camera and share Uris are built from it.
 */
package com.fenrario.hdpeacockphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenrario.hdpeacockphotoframes.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FrameEditTest {
    /**
     * Authority that every content Uri the editor hands out must carry; the camera and share tests
     * compare their Uris against it.
     */
    private static final String AUTHORITY = "com.fenrario.hdpeacockphotoframes.provider";

    @Before
    public void forgetProviderRoots() throws Exception {
        // Runs before any activity is built, so the first Uri a test asks for resolves against
        // this test's storage folder.
        Pictures.forgetProviderRoots();
    }

    static void pick(ImageEditingActivity editor, int resultCode, File picture) {
        // The click must come first: the request intent answered below is the one the editor
        // started, so its request code matches what the editor waits for.
        editor.findViewById(R.id.img_gallery).performClick();
        Intent pickIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pickIntent, resultCode, new Intent().setData(Uri.fromFile(picture)));
        // Runs work the editor posted to the main thread while handling the result, so callers can
        // assert at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shownPicture(ImageEditingActivity editor) {
        // The cast assumes the movable image holds a BitmapDrawable; null means nothing is shown
        // yet.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.img_movable)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private static void assertFrame(ImageEditingActivity editor, int frame) {
        ImageView frameView = editor.findViewById(R.id.image_frame);
        assertEquals(frame, shadowOf(frameView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void choosingAFrameOpensTheEditorWithIt() {
        GalleryActivity gallery = Robolectric.setupActivity(GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.gallerygrid);
        // Four frames in the grid; the click on position 1 must send imgframe 1 and open the
        // editor on frame2, so frame indexes count from 0 while the resource names count from 1.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageEditingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("imgpath"));
        assertEquals(1, intent.getIntExtra("imgframe", -1));
        assertFrame(Robolectric.buildActivity(ImageEditingActivity.class, intent).setup().get(), R.drawable.frame2);
    }

    @Test
    public void pickedPictureIsShownTurnedAndDragged() throws Exception {
        ImageEditingActivity editor = Robolectric.setupActivity(ImageEditingActivity.class);
        ImageView photo = editor.findViewById(R.id.img_movable);
        // Two right turns and one left must leave the photo at 20 degrees before any picture is
        // picked.
        editor.findViewById(R.id.img_RightR).performClick();
        editor.findViewById(R.id.img_RightR).performClick();
        editor.findViewById(R.id.img_LeftR).performClick();
        assertEquals(20f, photo.getRotation(), 0f);

        // A 300x200 pick must be shown as the very bitmap BitmapHolder holds, at full width, and
        // must reset the turn to 0.
        pick(editor, Activity.RESULT_OK, Pictures.write(new File(editor.getCacheDir(), "pick.png"), 300, 200));
        assertSame(BitmapHolder.getBitmap(), shownPicture(editor));
        assertEquals(300, shownPicture(editor).getWidth());
        assertEquals(0f, photo.getRotation(), 0f);

        // Dragging from (10,10) to (60,40) must move the image matrix by the finger's offset: 60 -
        // 10 = 50 across and 40 - 10 = 30 down.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(50f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void framesDialogChangesTheFrameByTapOrSelect() {
        ImageEditingActivity editor = Robolectric.setupActivity(ImageEditingActivity.class);
        // Tapping item 2 of the dialog's gallery must set frame3 and close the dialog, with the
        // same 0-based to 1-based mapping as the grid.
        editor.findViewById(R.id.loadframes).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Gallery) dialog.findViewById(R.id.gallerydlg)).performItemClick(null, 2, 2);
        assertFrame(editor, R.drawable.frame3);
        assertFalse(dialog.isShowing());

        editor.findViewById(R.id.loadframes).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Gallery) dialog.findViewById(R.id.gallerydlg)).setSelection(3);
        // Runs pending main-thread work so the selection is settled before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.seldlgframe).performClick();
        assertFrame(editor, R.drawable.frame4);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cameraPictureIsShownFromTheProviderFile() throws Exception {
        ImageEditingActivity editor = Robolectric.setupActivity(ImageEditingActivity.class);
        editor.findViewById(R.id.img_camera).performClick();
        // The camera request must be ACTION_IMAGE_CAPTURE, with a content Uri under AUTHORITY as
        // its output rather than a file Uri.
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(AUTHORITY, output.getAuthority());

        // The editor must read the camera picture from this file, IMG.tmp in the saved folder,
        // since the result intent below carries no data; a width of 120 proves it did.
        Pictures.write(new File(Pictures.savedFolder(), "IMG.tmp"), 120, 90);
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(120, shownPicture(editor).getWidth());
    }

    @Test
    public void saveWritesTheComposedPictureIntoTheAppFolder() {
        ImageEditingActivity editor = Robolectric.setupActivity(ImageEditingActivity.class);
        // Saving with nothing picked must still write one non-empty file named by digits, such as
        // 1000.jpg, in the saved folder, and show this toast.
        editor.findViewById(R.id.save).performClick();

        File[] saved = Pictures.savedFolder().listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("Image is Saved in  Photo Frames", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTempJpgAndWallpaperIsSetOnlyOnYes() {
        ImageEditingActivity editor = Robolectric.setupActivity(ImageEditingActivity.class);
        // Share must go through a chooser whose wrapped intent streams temp.jpg through the
        // provider.
        editor.findViewById(R.id.sharebut).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AUTHORITY, stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/temp.jpg"));

        WallpaperManager wallpaper = WallpaperManager.getInstance(editor);
        // No is tried first so the null check cannot be spoiled by an earlier Yes; each click is
        // followed by idling the main looper so any work posted by the dialog has run before the
        // check.
        editor.findViewById(R.id.setwall).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));

        editor.findViewById(R.id.setwall).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void cancelledResultChangesNothing() throws Exception {
        ImageEditingActivity editor = Robolectric.setupActivity(ImageEditingActivity.class);
        Bitmap before = shownPicture(editor);
        // A cancelled pick of a different picture must keep the same bitmap object and leave the
        // ad_count preference at 0.
        pick(editor, Activity.RESULT_CANCELED, Pictures.write(new File(editor.getCacheDir(), "pick.png"), 30, 20));
        assertSame(before, shownPicture(editor));
        assertEquals(0, PrefsHelper.getInt(editor, "ad_count", 0));
    }
}
