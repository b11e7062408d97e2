/*
 * Builds the cells of the cross-promotion grid, one per app in the list it was given. Each cell is
 * a vertical layout with a fixed-size icon loaded by Glide and the app name under it. The list is
 * held by reference, so the count follows whatever the caller's list holds.
 */
package com.fenrario.hdpeacockphotoframes.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrario.hdpeacockphotoframes.model.AppsListModel;

import java.util.List;

/**
 * Each promoted app's icon above its name. A null list, before anything was fetched, shows no app.
 */
public class AppsGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppsListModel> appsList;

    public AppsGridAdapter(Context context, List<AppsListModel> appsList) {
        this.context = context;
        this.appsList = appsList;
    }

    public int getCount() {
        // getItem and getView index the list directly; a grid only asks for positions below this
        // count, so a null list never reaches them.
        return appsList == null ? 0 : appsList.size();
    }

    public Object getItem(int position) {
        return appsList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppsListModel app = appsList.get(position);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // 64 dp in pixels, truncated to an int: at density 2.0 the icon is 128 by 128 px, and at
        // 1.5 it is 96 by 96.
        int iconSize = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setText(app.getAppname());
        cell.addView(name);
        // Glide loads the icon URL asynchronously, so the cell is returned before the picture
        // arrives.
        Glide.with(context).load(app.getIcon()).into(icon);
        return cell;
    }
}
