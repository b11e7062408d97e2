/*
 * Lists the frame images from AdRequestFactory.frameIcons in a one-column grid. When one is
 * tapped, it opens ImageEditingActivity with the image path from the imgpath extra and the tapped
 * frame's index. The path and the chosen index are also kept in static fields, so they outlive
 * this activity, which finishes as soon as a frame is picked.
 */
package com.fenrario.hdpeacockphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenrario.hdpeacockphotoframes.adapter.GalleryAdapter;
import com.fenrario.hdpeacockphotoframes.helper.ImageStore;
import com.fenrario.hdpeacockphotoframes.util.AdRequestFactory;

public class GalleryActivity extends BaseAdActivity {
    private ImageStore imageStore;
    private static Integer[] frameIcons;
    // Width of each grid column
    private int columnWidth;
    // gridview
    GridView gridView;
    /**
     * Static, so each new GalleryActivity overwrites it from its own imgpath extra, and it becomes
     * null when that extra is absent.
     */
    public static String imagePath;
    public static int selectedFrame;

    /**
     * Sizes the grid: one column with 8dp padding and spacing. With 8dp = 16px on a 1080px
     * screen, columnWidth = 1080 - 3*16 = 1032.
     */
    private void initGridLayout() {
        // Calculating grid column width and padding
        float padding =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8.0F, getResources().getDisplayMetrics());
        columnWidth = (int) ((imageStore.getScreenWidth() - ((4 - 1) * padding)) / 1);
        gridView.setNumColumns(1);
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding,
                (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gallery);

        imagePath = getIntent().getStringExtra("imgpath");
        //Attach Native Ad Container to Activity
        attachNativeImageAdContainer(R.id.rootViewGroup);
        initInterstitialAd(true, false);
        imageStore=new ImageStore(this);
        frameIcons = AdRequestFactory.frameIcons;
        gridView = findViewById(R.id.gallerygrid);
        // Must come after both the gridView lookup and the ImageStore creation, since it uses
        // each, and before the adapter, which is given the columnWidth it computes.
        initGridLayout();


        gridView.setAdapter(new GalleryAdapter(this, frameIcons, columnWidth));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The frame is sent as the tapped grid position. selectedFrame receives the same
                // number only after finish() and the interstitial call have run.
                startActivity(new Intent(GalleryActivity.this,ImageEditingActivity.class)
                        .putExtra("imgpath",imagePath)
                        .putExtra("imgframe",position));
                finish();
                showInterstitialAd();
                selectedFrame = position;

            }
        });
    }
}
