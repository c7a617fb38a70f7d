/*
 * Shows one grid cell per GuidanceBookBean with its class name. Each cell is a TextView built in
 * code, not inflated from a layout.
 */
package com.renbevan.onebaby.adapter.cyclopedia;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.cyclopedia.GuidanceBookBean;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.ArrayList;

/**
 * Grid of all book classes: one cell per GuidanceBookBean showing its classname, built in code
 * like GuideBooksGridViewAdapter's cells.
 */
public class SearchGridviewAdapter extends BaseViewAdapter {

    public SearchGridviewAdapter(Context context, ArrayList<GuidanceBookBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes that any recycled view came from this adapter, which only ever makes
        // TextViews.
        TextView cell = (TextView) convertView;
        // Size, gravity, text size and colors are the same for every cell, so they are set only
        // when a new cell is made. A reused cell keeps them and only its text changes.
        if (cell == null) {
            cell = new TextView(mContext);
            // The grid takes AbsListView.LayoutParams for its cells. The width fills the column
            // and the height comes from MyUtil.dp2px with 35.
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    MyUtil.dp2px(mContext, 35f)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            cell.setTextColor(mContext.getResources().getColor(R.color.hblack));
            cell.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        cell.setText(((GuidanceBookBean) mList.get(position)).getClassname());
        return cell;
    }
}
