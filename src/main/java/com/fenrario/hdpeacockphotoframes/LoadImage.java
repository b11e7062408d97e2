/*
 * Shows the images saved by the editing screen. It lists .jpg and .png files in the app-named
 * folder on external storage, reverses that order, previews the first, and fills a thumbnail
 * gallery from the same array. Tapping a thumbnail previews it and records its index, and the
 * share button sends the file at that index. The adapter, the tap handler and the share handler
 * all read savedFiles.
 */
package com.fenrario.hdpeacockphotoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;

public class LoadImage extends AppCompatActivity {

    ImageView shareButton;
    /**
     * Stays 0 until a thumbnail is tapped, so sharing right away sends the first listed image.
     */
    int selectedIndex;
    private ImageView previewImage;
    private File savedDir;
    private File[] savedFiles;
    int screenWidth, screenHeight;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view_image);

            previewImage = (ImageView) findViewById(R.id.viewsavedimg);

            DisplayMetrics metrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            savedDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name));
            // A folder that had to be created leaves savedFiles null. getCount then returns 0, and
            // sharing ends in the catch with the "no collections" toast.
            if (!savedDir.exists()) {
                savedDir.mkdirs();
            } else {
                savedFiles = savedDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.endsWith(".jpg") ||
                                filename.endsWith(".png");
                    }
                });
                // reverse the listed order; a folder that can't be listed counts as empty
                File[] f = savedFiles == null ? new File[0] : savedFiles;
                savedFiles = new File[f.length];
                // Copies from both ends, so a listed [a, b, c] becomes [c, b, a]. listFiles
                // promises no order, so this only reverses whatever order it returned.
                for (int i = 0, j = f.length - 1; j >= 0; i++, j--) {
                    savedFiles[i] = f[j];
                }
                if (savedFiles.length >= 1)
                    previewImage.setImageURI(Uri.fromFile(savedFiles[0]));
            }
            shareButton = (ImageView) findViewById(R.id.sharesaveimg);
            Gallery gallery = (Gallery) findViewById(R.id.mygallery);
            gallery.setAdapter(new SavedImageAdapter(this));
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {

                    selectedIndex = index;
                    previewImage.setImageURI(Uri.fromFile(savedFiles[index]));
                }
            });
        } catch (Exception e) {

        }
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty or null list makes savedFiles[selectedIndex] throw, and the catch turns
                // that into the toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedFiles[selectedIndex]));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    startActivity(Intent.createChooser(intent, "Share using"));
                } catch (Exception e) {
                    Toast.makeText(LoadImage.this, "There is no photoframe collections to share", Toast.LENGTH_LONG).show();
                }


            }
        });
    }


    /**
     * Serves one thumbnail per saved file and reads savedFiles on each call, so it reflects the
     * array as onCreate left it.
     */
    public class SavedImageAdapter extends BaseAdapter {
        private Context context;
        private int backgroundRes;

        public SavedImageAdapter(Context c) {
            context = c;
        }

        public int getCount() {
            return savedFiles == null ? 0 : savedFiles.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(context);
            try {
                imageView.setImageURI(Uri.fromFile(savedFiles[position]));
                // Thumbnails are a third of the screen width wide and a quarter of it tall, e.g.
                // 360 by 270 on a 1080-pixel-wide screen. A failure here leaves a blank ImageView,
                // so the item count still matches.
                imageView.setLayoutParams(new Gallery.LayoutParams(screenWidth / 3, screenWidth / 4));
                imageView.setBackgroundResource(backgroundRes);
            } catch (Exception e) {
            }
            return imageView;
        }
    }


    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
