/*
 * Shows the paths from ImageStore.getImagePaths as thumbnails in a two-column grid and opens
 * FullScreenViewActivity at the tapped index. Column width is worked out once in initGridLayout,
 * before the adapter is built, because the adapter takes that width.
 */
package com.fenrario.hdpeacockphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenrario.hdpeacockphotoframes.adapter.GridImageAdapter;
import com.fenrario.hdpeacockphotoframes.helper.ImageStore;

import java.util.ArrayList;

public class GridViewActivity extends BaseAdActivity {

    // Width of each grid column
    private int columnWidth;
    private ArrayList<String> imagePaths = new ArrayList<String>();
    private GridImageAdapter gridAdapter;
    private GridView gridView;
    private ImageStore imageStore;

    private void initGridLayout() {
        float padding =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8.0F, getResources().getDisplayMetrics());
        // Two columns leave three gaps of padding width: the left padding, the spacing between
        // columns and the right padding. With 16px padding on a 1080px screen, columnWidth = (1080
        // - 48) / 2 = 516.
        columnWidth = (int) ((imageStore.getScreenWidth() - (3 * padding)) / 2);
        gridView.setNumColumns(2);
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding,
                (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    /**
     * Empty body, so this screen does nothing when an interstitial is dismissed.
     */
    @Override
    public void onInterstitialDismissed() { }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);
        //Attach Native Ad Container to Activity
        attachNativeImageAdContainer(R.id.rootViewGroup);
        gridView=(GridView)findViewById(R.id.grid_view);
        imageStore=new ImageStore(this);
        initGridLayout();
        imagePaths = imageStore.getImagePaths();
        gridAdapter=new GridImageAdapter(this,imagePaths,columnWidth);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(GridViewActivity.this,FullScreenViewActivity.class);
                // Only the index is sent; FullScreenViewActivity builds its own ImageStore and
                // reloads the list, so the index reaches the same image only while getImagePaths
                // returns the same order both times.
                intent.putExtra("position",i);
                startActivity(intent);
            }
        });
    }
}
