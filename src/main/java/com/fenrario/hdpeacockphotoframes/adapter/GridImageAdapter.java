/*
 * Turns a list of file paths into square, center-cropped thumbnails for a grid, loading each file
 * with Glide.
 */
package com.fenrario.hdpeacockphotoframes.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved pictures in square cells columnWidth wide, each cropped to fill its cell.
 */
public class GridImageAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<String> imagePaths;
    private final int columnWidth;

    public GridImageAdapter(Activity activity, ArrayList<String> imagePaths, int columnWidth) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.columnWidth = columnWidth;
    }

    public int getCount() {
        // Reads the list the caller passed in, so the count changes with it, though the grid
        // redraws only after notifyDataSetChanged.
        return imagePaths.size();
    }

    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its ImageView. Glide cancels that view's earlier load when a new
        // one targets it, so fast scrolling does not leave a stale picture in a cell.
        ImageView imageView = convertView == null ? new ImageView(activity) : (ImageView) convertView;
        imageView.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // centerCrop matches the CENTER_CROP scale type: the shorter side fills the cell and the
        // longer side is cut evenly on both ends.
        Glide.with(activity).load(new File(imagePaths.get(position))).centerCrop().into(imageView);
        return imageView;
    }
}
