/*
 * Lets the user place a photo inside a decorative frame, move and rotate it, swap the frame, and
 * then save, share or set the result as wallpaper. The starting frame index and photo path come
 * from the launching intent. Later photos arrive from the camera or gallery through
 * onActivityResult, which puts the decoded bitmap in BitmapHolder and then reads it back for
 * display. One dispatch class handles every button by comparing the clicked view with the button
 * fields. Save, share and wallpaper all take their pixels from a drawing-cache snapshot of the
 * frame layout, so they output what is on screen.
 */
package com.fenrario.hdpeacockphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrario.hdpeacockphotoframes.listener.ImageTouchListener;
import com.fenrario.hdpeacockphotoframes.util.AdRequestFactory;
import com.fenrario.hdpeacockphotoframes.util.BitmapLoader;
import com.fenrario.hdpeacockphotoframes.util.PrefsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageEditingActivity extends BaseAdActivity {
    ImageView saveButton;
    ImageView loadFramesButton;
    ImageView frameImage;
    int screenWidth, screenHeight;
    FrameLayout frameLayout;
    ImageView shareButton;
    Bitmap savedBitmap = null;
    String savedFileName;
    AlertDialog.Builder galleryDialogBuilder;
    /**
     * Frame chooser dialog, kept in a field so the gallery and button listeners created with it
     * can dismiss it.
     */
    AlertDialog galleryDialog;
    ImageView cameraButton;
    ImageView galleryButton;
    ImageView rotateRightButton;
    ImageView rotateLeftButton;
    private ImageView movableImage;
    ImageView setWallButton;
    /**
     * Index into AdRequestFactory.frames of the frame last picked in the chooser. It is static, so
     * it is shared by every instance of this activity and outlives any one of them.
     */
    public static int selectedFrame;
    /**
     * Wallpaper confirmation dialog, kept in a field so its own button listeners can dismiss it.
     */
    AlertDialog dialog;

    /**
     * The camera writes to the given URI instead of returning the image. The URI is therefore
     * stored in the static AdRequestFactory.imageUri before the camera starts, and
     * onActivityResult case 1 reads it back from there. Request code 1 must stay paired with that
     * case. If no URI could be made, the camera is not started.
     */
    private void launchCamera() {
        AdRequestFactory.imageUri = createCaptureUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (AdRequestFactory.imageUri == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AdRequestFactory.imageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Wraps the temp file in a content URI through FileProvider, and the authority string must
     * match a provider the app declares. Returns null when getTempImageFile throws or returns
     * null.
     */
    public Uri createCaptureUri() {
        File root;
        Uri image = null;
        try {
            root = getTempImageFile();
        } catch (NullPointerException e) {
            e.printStackTrace();
            root = null;
        } catch (IOException e) {
            e.printStackTrace();
            root = null;
        }
        if (root == null) {
            return null;
        }
        image = FileProvider.getUriForFile(this, "com.fenrario.hdpeacockphotoframes.provider", root);
        return image;
    }

    /**
     * Create the directory for the temp image file to be saved if it does not exist.
     *
     * @return The file that must be used to store image temporarily.
     * @throws IOException
     */
    private File getTempImageFile() throws IOException {

        String appName = getResources().getString(R.string.app_name);
        // The folder is named after app_name at the storage root, which is the same folder that
        // save writes to and LoadImage lists.
        File folder = new File(Environment.getExternalStorageDirectory()
                + File.separator + appName);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.d(appName, "Oops! Failed create "
                        + appName + " directory");
                AdRequestFactory.showMessage(this, "sd card not present");
                // A null return here becomes a null URI in createCaptureUri, which stops
                // launchCamera.
                return null;
            }

        }

        // The name is fixed, so each capture overwrites the previous temporary image.
        String imageFileName = "IMG" + ".tmp";
        return new File(folder.getPath() + File.separator+imageFileName);
    }

    /**
     * Request code 0 pairs with the gallery case in onActivityResult, which reads the picked
     * image's URI from data.getData().
     */
    private void pickFromGallery() {
        Intent pickGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickGalleryIntent.setType("image/*");
        startActivityForResult(pickGalleryIntent, 0);              //Request code for the gallery pick is 0 here.
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick or capture is ignored, so the current image stays on screen.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            try {
                switch (requestCode) {
                    case 0://gallery request
                        bitmap = BitmapLoader.loadBitmap(this, data.getData());
                        break;

                    case 1://camera request; a failed load goes on with no bitmap
                        try {
                            bitmap = BitmapLoader.loadBitmap(this, AdRequestFactory.imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            bitmap = null;
                        }

                        break;

                    // An unknown request code returns before BitmapHolder or the ad counter are
                    // touched.
                    default:
                        return;
                }

                BitmapHolder.setBitmap(bitmap);
                // Counts loaded images in preferences so that an interstitial shows on every third
                // load. A stored 0 shows the ad and stores 1, counts 1 and 2 skip it, and 3 shows
                // it again. The count persists across restarts.
                int count = PrefsHelper.getInt(this, "ad_count",0);
                if (count % 3 == 0)
                    showInterstitialAd();
                count++;
                PrefsHelper.putInt(this, "ad_count",count);
                showStoredBitmap();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_editing);
        initInterstitialAd(true, true);
        // The screen size is read once here and later used as the wallpaper size.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        shareButton = (ImageView) findViewById(R.id.sharebut);
        loadFramesButton = (ImageView) findViewById(R.id.loadframes);
        setWallButton = (ImageView) findViewById(R.id.setwall);

        movableImage = (ImageView) findViewById(R.id.img_movable);

        frameLayout = (FrameLayout) findViewById(R.id.mainframe);
        frameImage = (ImageView) findViewById(R.id.image_frame);
        saveButton = (ImageView) findViewById(R.id.save);
        cameraButton = (ImageView) findViewById(R.id.img_camera);
        galleryButton = (ImageView) findViewById(R.id.img_gallery);
        rotateLeftButton = (ImageView) findViewById(R.id.img_LeftR);
        rotateRightButton = (ImageView) findViewById(R.id.img_RightR);

        movableImage.setOnTouchListener(new ImageTouchListener(this));

        // The "imgframe" extra indexes AdRequestFactory.frames and defaults to the first frame.
        // The "imgpath" file is decoded at full size as the initial movable photo.
        frameImage.setBackgroundResource(AdRequestFactory.frames[getIntent().getIntExtra("imgframe", 0)]);
        movableImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgpath")));

        // Each button gets its own listener instance. This works because onClick dispatches by
        // comparing the view with these fields, so the fields must be assigned before any click.
        loadFramesButton.setOnClickListener(new ButtonClickListener());
        shareButton.setOnClickListener(new ButtonClickListener());
        setWallButton.setOnClickListener(new ButtonClickListener());
        saveButton.setOnClickListener(new ButtonClickListener());
        cameraButton.setOnClickListener(new ButtonClickListener());
        galleryButton.setOnClickListener(new ButtonClickListener());
        rotateLeftButton.setOnClickListener(new ButtonClickListener());
        rotateRightButton.setOnClickListener(new ButtonClickListener());
    }

    /**
     * Resetting the rotation makes a newly loaded photo start upright whatever the previous one
     * had. An exception is only logged and leaves the old image shown.
     */
    private void showStoredBitmap() {

        try {
            Bitmap bitmap = BitmapHolder.getBitmap();
            movableImage.setImageBitmap(bitmap);
            movableImage.setRotation(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Copies the drawing cache into a new bitmap, so the result no longer depends on the cache
     * once it is disabled. Callers get frame and photo together as rendered.
     */
    protected Bitmap getViewBitmap(View v) {
        v.buildDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap bmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bmap;
    }

    @Override
    public void onInterstitialDismissed() {
        initInterstitialAd(true, true);
    }

    /**
     * Supplies the frame chooser with one item per entry of AdRequestFactory.frames, using the
     * position itself as item and id. getView builds a new stretched ImageView on every call.
     */
    public class FrameAdapter extends BaseAdapter {
        private Context context;

        public FrameAdapter(Context c) {
            context = c;
        }

        public int getCount() {
            return AdRequestFactory.frames.length;
        }

        public Object getItem(int pos) {
            return pos;
        }

        public long getItemId(int pos) {
            return pos;
        }

        public View getView(int pos, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(AdRequestFactory.frames[pos]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }


    }

    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == loadFramesButton) {
                LayoutInflater inflater = LayoutInflater.from(ImageEditingActivity.this);
                View customView = inflater.inflate(R.layout.dialoggallery, null);
                galleryDialogBuilder=new AlertDialog.Builder(ImageEditingActivity.this)
                        .setView(customView)
                        .setTitle("Choose Frame here...");
                Gallery frameGallery = (Gallery) customView.findViewById(R.id.gallerydlg);
                Button button = (Button) customView.findViewById(R.id.seldlgframe);

                frameGallery.setAdapter(new FrameAdapter(ImageEditingActivity.this));
                // Gallery selection follows scrolling, so selectedFrame tracks the selected item
                // and the select button can apply it without a tap.
                frameGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selectedFrame = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                frameGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override

                    public void onItemClick(AdapterView<?> parent,
                                            View v, int position, long id) {
                        // show the selected Image
                        selectedFrame = position;
                        frameImage.setBackgroundResource(AdRequestFactory.frames[selectedFrame]);
                        galleryDialog.dismiss();
                    }
                });

                // Applies whatever selectedFrame holds, which may be a frame chosen in an earlier
                // dialog if this one selected nothing.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        // show the selected Image
                        frameImage.setBackgroundResource(AdRequestFactory.frames[selectedFrame]);
                        galleryDialog.dismiss();
                    }
                });

                // The field is assigned before show, so the listeners above dismiss this dialog
                // and not an older one.
                galleryDialog=galleryDialogBuilder.create();
                galleryDialog.show();

            }else if (v == cameraButton) {
                launchCamera();
            }else if (v == saveButton) {
                showInterstitialWithProgress("Please wait,Saving Image in to Gallery...");
                frameLayout = (FrameLayout) findViewById(R.id.mainframe);
                frameImage = (ImageView) findViewById(R.id.image_frame);
                Log.v("savebut clicked", "");
                frameLayout.setDrawingCacheEnabled(true);
                savedBitmap = getViewBitmap(frameLayout);
                try {
                    File cardDir = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/");
                    cardDir.mkdirs();

                    // The millisecond timestamp gives each save its own name, e.g.
                    // 1234567890123.jpg. LoadImage then lists it by its .jpg suffix.
                    savedFileName = Long.toString(System.currentTimeMillis()) + ".jpg";
                    Log.d("image", "" + savedFileName);

                    File file = new File(cardDir, savedFileName);
                    FileOutputStream out = new FileOutputStream(file);
                    savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();                              //flush writes out any buffered data
                    out.close();
                    // Tell the media scanner about the new file so that it is
                    // immediately available to the user.

                    MediaScannerConnection.scanFile(ImageEditingActivity.this, new String[]{file.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                    Toast.makeText(getApplicationContext(), "Image is Saved in  " + file.getParentFile().getName(), Toast.LENGTH_SHORT).show();


                } catch (Exception e) {
                    // A failure while writing is only logged, with no message to the user.
                    e.printStackTrace();
                }

            } else if (v == shareButton) {
                Log.v("Textbut clicked", "");
                shareImage();

            } else if (v == setWallButton) {
                showWallpaperDialog();
            }else if (v == galleryButton) {
                pickFromGallery();
            }else if (v == rotateLeftButton) {
                 // Each tap turns the photo by 20 degrees and the turns add up. For example, two
                 // right taps and one left tap leave it at 20.
                 movableImage.setRotation(movableImage.getRotation()-20);
            }else if (v == rotateRightButton) {
                movableImage.setRotation(movableImage.getRotation()+20);
            }

        }
    }

    /**
     * Scales the composed layout to the screen size and sets it as the wallpaper. Any failure,
     * an IOException from setBitmap included, shows the "Unable" toast.
     */
    public void setAsWallpaper() {

        try {
            frameLayout = (FrameLayout) findViewById(R.id.mainframe);
            Bitmap bmap = getViewBitmap(frameLayout);

            // Stretches the snapshot to exactly the screen size read in onCreate, without keeping
            // the aspect ratio. For example, a 1000×800 layout on a 1080×1920 screen becomes
            // 1080×1920.
            Bitmap bitmap = Bitmap.createScaledBitmap(bmap, screenWidth, screenHeight, true);
            WallpaperManager wpm = WallpaperManager.getInstance(this);
            wpm.setWallpaperOffsetSteps(1, 1);
            wpm.suggestDesiredDimensions(screenWidth, screenHeight);
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            try {

                myWallpaperManager.setBitmap(bitmap);
                myWallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                Toast.makeText(getApplicationContext(), "Wallpaper Successfully Changed", Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Unable to set Wallpaer", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), "Unable to set Wallpaer", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Encodes the snapshot as a full-quality JPEG in memory and writes it to temp.jpg at the
     * storage root. It then shares the file through a FileProvider URI, with the app name and a
     * store listing address for this package as text. The name is fixed, so each share overwrites
     * the last. A write failure is only logged and the chooser still opens.
     */
    public void shareImage() {
        frameLayout = (FrameLayout) findViewById(R.id.mainframe);
        Bitmap bmap = getViewBitmap(frameLayout);
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory()
                + File.separator + "temp.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,"com.fenrario.hdpeacockphotoframes.provider", f));
        startActivity(Intent.createChooser(i, "Share Image"));
    }

    /**
     * Not cancelable, so only Yes or No closes it. Yes runs setAsWallpaper before dismissing.
     */
    public void showWallpaperDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Set this photo frame as Wallpaper?");
        builder.setTitle("Choose an operation");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int id) {
                setAsWallpaper();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int id) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        dialog.show();

    }


}
