/*
 * Launcher screen that puts each of its three buttons behind the storage permission and turns back
 * into the cross-promotion dialog. A click asks for the permission with the button's view id as
 * the request code. The grant callback gets that id back and picks GalleryActivity,
 * GridViewActivity or LoadImage from it. A denial only shows a toast.
 */
package com.fenrario.hdpeacockphotoframes;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.fenrario.hdpeacockphotoframes.util.AdRequestFactory;

/**
 * The start: each button opens its screen once the storage permission is granted, and back shows
 * the cross-promotion dialog. The button's id is the permission request code.
 */
public class MainActivity extends BaseAdActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.frames).setOnClickListener(this);
        findViewById(R.id.creations).setOnClickListener(this);
        findViewById(R.id.saved).setOnClickListener(this);
        loadCrossPromotion();
    }

    @Override
    public void onClick(View v) {
        requestPermission(v.getId(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionGranted(int requestCode, String permission) {
        // A request code matching none of the three buttons opens nothing.
        if (requestCode == R.id.frames) {
            openActivity(GalleryActivity.class);
        } else if (requestCode == R.id.creations) {
            openActivity(GridViewActivity.class);
        } else if (requestCode == R.id.saved) {
            openActivity(LoadImage.class);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, String permission) {
        AdRequestFactory.showMessage(this, "Storage permission is needed to open this screen");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the screen by itself; leaving
        // goes through the dialog's exit button.
        showCrossPromoDialog();
    }
}
