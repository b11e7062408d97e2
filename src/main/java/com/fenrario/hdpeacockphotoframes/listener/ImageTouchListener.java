/*
 * Touch handler that moves and scales an ImageView's picture by rewriting its image matrix. A
 * gesture starts from the view's current matrix, and savedMatrix keeps the state at the start of
 * the drag or pinch. Each move rebuilds matrix from that baseline, so changes never pile up across
 * events. The view needs the MATRIX scale type for setImageMatrix to take effect.
 */
package com.fenrario.hdpeacockphotoframes.listener;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * One finger drags the picture of a matrix-scaled ImageView, two fingers pinch-zoom it about
 * their midpoint.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private final Matrix matrix = new Matrix();
    /**
     * Baseline for the current drag or pinch; every move starts over from it.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private int mode = NONE;
    /**
     * Finger spacing when the pinch began; the zoom factor is the current spacing divided by this.
     */
    private float oldDistance;

    public ImageTouchListener(Context context) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting from the view's own matrix keeps the picture where the previous gesture
                // left it.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Measured before the check below. At 10 px or less the mode stays DRAG, so the
                // first finger keeps dragging.
                oldDistance = distance(event);
                // Fingers too close together give an unstable scale.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    // The midpoint stays fixed for the whole pinch: fingers at (100,400) and
                    // (300,400) scale the picture about (200,400).
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. A finger still down does nothing until a
                // new ACTION_DOWN arrives.
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // Applies the total offset from the touch-down point: down at (100,200) and
                    // now at (130,180) moves the picture by (30,-20) from the baseline.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    // Fingers 200 px apart at the start and 300 px apart now give a scale of 1.5;
                    // 100 px apart now gives 0.5.
                    float scale = distance(event) / oldDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
        }
        view.setImageMatrix(matrix);
        // Returning true makes the rest of the gesture keep coming to this listener after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1: offsets of 3 and 4 give 5.
     */
    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
