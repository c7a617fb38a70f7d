package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renbevan.onebaby.adapter.BaseViewPagerAdapter;

import java.util.ArrayList;

/**
 * Pages that are ready-made grids, one page per GridView, in list order.
 */
public class MyViewPagerAdapter extends BaseViewPagerAdapter {

    public MyViewPagerAdapter(Context context, ArrayList<GridView> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        return (View) mList.get(position);
    }
}
