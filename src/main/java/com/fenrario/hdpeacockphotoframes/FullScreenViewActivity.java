/*
 * Shows the images listed by ImageStore in a swipeable ViewPager, opened at the index passed as
 * the position extra, and lets the user share whichever image is on screen. The page-change
 * listener keeps the position field in step with the visible page. The share button reads that
 * field to pick the file from imagePaths. Going back shows an interstitial before the activity
 * closes.
 */
package com.fenrario.hdpeacockphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.fenrario.hdpeacockphotoframes.adapter.ImagePagerAdapter;
import com.fenrario.hdpeacockphotoframes.helper.ImageStore;

import java.io.File;
import java.util.ArrayList;

public class FullScreenViewActivity extends BaseAdActivity{

    private ImagePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Index into imagePaths of the page on screen; it starts from the intent and is afterwards
     * changed only by onPageSelected.
     */
    private int position;
    private ImageStore imageStore;
    private ImageView shareButton;
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Called before super.onBackPressed(), which finishes the activity, so the ad call is made
        // while the activity is still running.
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        //Attach Native Ad Container to Activity
        attachNativeAdContainer(R.id.rootViewGroup);

        initInterstitialAd(true, false);
        showLoadingForDelay(3000L);
        //Initializing Views
        viewPager=(ViewPager)findViewById(R.id.pager);
        shareButton=(ImageView)findViewById(R.id.sharesaveimg);
        //Initializing ImageStore
        imageStore=new ImageStore(getApplicationContext());
        //Getting Position By Intent
        position=getIntent().getIntExtra("position",0);
        //Initializing image paths..
        imagePaths = imageStore.getImagePaths();

        pagerAdapter=new ImagePagerAdapter(this,imagePaths);
        viewPager.setAdapter(pagerAdapter);
        // Set before the listener is added, so this jump never reaches onPageSelected; position
        // already matches because it came from the same extra. A missing extra gives 0, the first
        // image.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("FullScreenViewActivity","onPageSelected: "+position);
                FullScreenViewActivity.this.position=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    Log.e("ShareDebug",""+imagePaths.get(position));
                    Log.e("On sharemyimg","position\n"+position);
                    // The shared text joins the app name and a store listing address built from
                    // getPackageName().
                    share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+"\nhttps://play.google.com/store/apps/details?id=" +getPackageName());
                    // FileProvider.getUriForFile throws IllegalArgumentException when the
                    // authority or the file's location is not configured for the provider.
                    // imagePaths.get throws when position is out of range, for example on an empty
                    // list. Both land in the catch below, which only prints the stack trace, so
                    // nothing is shared and no message is shown.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FullScreenViewActivity.this, "com.fenrario.hdpeacockphotoframes.provider", new File(imagePaths.get(position))));
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    startActivity(Intent.createChooser(share, "Share Image"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
