/*
 * Grid of category cells, one per GuidanceBookTypeBean, with at most one cell highlighted.
 * setChange records the chosen position and redraws the grid. getView compares each position with
 * that value and draws the cell white on blue when they match, black on white otherwise.
 */
package com.renbevan.onebaby.adapter.guidance;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.cyclopedia.GuidanceBookTypeBean;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.ArrayList;

/**
 * Category grid: one cell per GuidanceBookTypeBean showing its classname. The cell chosen with
 * setChange is drawn white on blue, the others black on white.
 */
public class GuidanceBooksGridAdapter extends BaseViewAdapter {
    /**
     * -1 matches no position, so nothing is highlighted until setChange is called. A position past
     * the end of the list likewise highlights nothing.
     */
    private int change = -1;

    public GuidanceBooksGridAdapter(Context context, ArrayList<GuidanceBookTypeBean> list) {
        super(context, list);
    }

    /** Marks the cell at position as the chosen category. */
    public void setChange(int position) {
        change = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    MyUtil.dp2px(mContext, 35f)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        cell.setText(((GuidanceBookTypeBean) mList.get(position)).getClassname());
        // Colors are set on every call, not only when the cell is created, because a recycled cell
        // may still show the highlight of the position it held before.
        boolean chosen = position == change;
        cell.setTextColor(mContext.getResources().getColor(chosen ? R.color.white : R.color.hblack));
        cell.setBackgroundColor(mContext.getResources().getColor(chosen ? R.color.blue : R.color.white));
        return cell;
    }
}
