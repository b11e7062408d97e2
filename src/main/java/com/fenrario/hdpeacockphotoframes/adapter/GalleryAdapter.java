/*
 * Shows each frame thumbnail resource as a square grid cell; the position a click reports is the
 * index into frameIcons.
 */
package com.fenrario.hdpeacockphotoframes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The frame thumbnails, each a square columnWidth wide. The position is the frame's index.
 */
public class GalleryAdapter extends BaseAdapter {
    private final Context context;
    private final Integer[] frameIcons;
    private final int columnWidth;

    public GalleryAdapter(Context context, Integer[] frameIcons, int columnWidth) {
        this.context = context;
        this.frameIcons = frameIcons;
        this.columnWidth = columnWidth;
    }

    public int getCount() {
        return frameIcons.length;
    }

    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return frameIcons[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused. The layout params and scale type are set again every time so
        // that a reused view stays square.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
        // FIT_XY stretches the thumbnail to fill the square and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(frameIcons[position]);
        return imageView;
    }
}
