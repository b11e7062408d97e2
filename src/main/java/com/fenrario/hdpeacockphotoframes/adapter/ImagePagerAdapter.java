/*
 * Feeds a pager with one ImageView per saved file path. Each page's view is also the key object
 * the pager tracks, which is what ties instantiateItem, isViewFromObject and destroyItem together.
 */
package com.fenrario.hdpeacockphotoframes.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One saved picture a page, fitted to the screen.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<String> imagePaths;

    public ImagePagerAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity test is enough because instantiateItem returns the view itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // fitCenter scales the whole picture to fit inside the page without cropping and keeps its
        // aspect ratio.
        Glide.with(activity).load(new File(imagePaths.get(position))).fitCenter().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView created for this page, so the cast always holds.
        container.removeView((View) object);
    }
}
