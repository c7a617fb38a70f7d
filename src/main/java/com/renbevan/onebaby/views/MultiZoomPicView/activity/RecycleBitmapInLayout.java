package com.renbevan.onebaby.views.MultiZoomPicView.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lets go of the pictures shown in views that are going away: each ImageView, also inside a
 * layout, hands its picture back to Glide and drops its drawable.
 */
public class RecycleBitmapInLayout {

    public void recycle(List<View> views) {
        for (View view : views) {
            recycle(view);
        }
    }

    private void recycle(View view) {
        if (view instanceof ImageView) {
            Glide.clear(view);
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }
}
