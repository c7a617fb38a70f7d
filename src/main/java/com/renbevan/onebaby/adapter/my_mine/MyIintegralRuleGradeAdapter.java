/*
 * List adapter whose rows use the integral rule grade layout, one row per entry of the string list
 * given to BaseViewAdapter. Each new row gets a ViewHolder bound by ButterKnife, and the holder is
 * kept in the row's tag so recycled rows reuse it.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;

import java.util.ArrayList;


public class MyIintegralRuleGradeAdapter extends BaseViewAdapter {


    /**
     * The same list that is handed to the base class.
     */
    private ArrayList<String> mSize;

    public MyIintegralRuleGradeAdapter(Context mContext, ArrayList<String> mlistData) {
        super(mContext, mlistData);
        mSize = mlistData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the list's layout parameters
            // without adding the row, since the list adds it itself.
            convertView = mInflater.inflate(R.layout.fragment_integral_rule_grade_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_nub)
        TextView tvNub;
        @Bind(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
