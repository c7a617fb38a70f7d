/*
 * Shows one page of up to nine entries from a longer list as grid cells labelled with each entry's
 * first name, and highlights one selected cell. The constructor copies only that page's slice and
 * sets each cell's height from a stored screen width. setSelection stores the highlighted position
 * and redraws, and getView sets or clears each cell's background to match.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.home.HomeInstantBabayAddBean;

import java.util.ArrayList;

/**
 * Adapter for the GridView.
 */
public class AppAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HomeInstantBabayAddBean> mList;
    private PackageManager pm;

    public static final int APP_PAGE_SIZE = 9;
    int width = 0;
    /**
     * Position of the highlighted cell; the start value -1 matches no position, so nothing is
     * highlighted.
     */
    int clickTemp = -1;
    /**
     * Constructor
     */
    public AppAdapter(Context context, ArrayList<HomeInstantBabayAddBean> list, int page) {
        // Cell height from the stored width: with p_width 1080 this gives (1080 - 50) / 5 = 206.
        width =(PerfHelper.getIntData("p_width")-50)/5;
        this.mContext = context;
        pm = context.getPackageManager();
        mList = new ArrayList<HomeInstantBabayAddBean>();
        // Page 2 covers indexes 18 to 26; the loop also stops at the list's end, so a last or
        // out-of-range page holds fewer or no items.
        int i = page * APP_PAGE_SIZE;
        int iEnd = i + APP_PAGE_SIZE;
        while (i < list.size() && i < iEnd) {
            mList.add(list.get(i));
            i++;
        }
    }
    /**
     * ter is a position within this page, not within the full list.
     */
    public void setSelection(int ter){
        clickTemp = ter;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final View view;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.grid_view_item, parent, false);
        } else {
            view = convertView;
        }

      //设置每个item的大小尺寸
        view.setLayoutParams(new AbsListView.LayoutParams(
        		AbsListView.LayoutParams.WRAP_CONTENT, width));

        final HomeInstantBabayAddBean appInfo = mList.get(position);

        TextView appname = (TextView) view.findViewById(R.id.tv_content);
        appname.setText(appInfo.getFirstname());
        // Every view, new or reused, gets its background set or cleared, so a recycled cell never
        // keeps an old highlight.
        if(clickTemp == position){
        	appname.setBackgroundResource(R.color.blue);;
        } else {
        	appname.setBackgroundResource(0);
        }
        return view;
    }
}
