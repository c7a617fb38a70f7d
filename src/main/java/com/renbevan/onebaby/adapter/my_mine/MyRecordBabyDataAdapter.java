/*
 * Lists a child's guardians, one row per MyRecordBabyDataToBean showing the parent's name and
 * mobile number in the item_myrecord_babydata_parent layout.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.my_mine.MyRecordBabyDataToBean;

import java.util.List;

/**
 * Guardians of a child: name and mobile number of each.
 */
public class MyRecordBabyDataAdapter extends BaseViewAdapter {

    public MyRecordBabyDataAdapter(Context context, List<MyRecordBabyDataToBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to reuse, and both texts are set on every
            // call so a reused row shows the current bean.
            convertView = mInflater.inflate(R.layout.item_myrecord_babydata_parent, parent, false);
        }
        MyRecordBabyDataToBean bean = (MyRecordBabyDataToBean) mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_parent_name)).setText(bean.getParentname());
        ((TextView) convertView.findViewById(R.id.tv_parent_mobile)).setText(bean.getMobile());
        return convertView;
    }
}
