/*
 * Fills one evaluation row per ParentsEvaluateBean. The avatar is loaded through the shared
 * ImageLoader with ThisApplication.itemoptions, which shows the default avatar while loading, on
 * failure or for an empty address. The name, time and text go into their own views.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.ParentsEvaluateBean;

import java.util.List;

/**
 * Evaluations parents gave: avatar, name, time and text, in the evaluation row layout.
 */
public class MyAssessAdapter extends BaseViewAdapter {

    public MyAssessAdapter(Context context, List<ParentsEvaluateBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when none can be reused. All four views are set on every
            // call, so a reused row shows nothing left over from its old bean.
            convertView = mInflater.inflate(R.layout.item_gbcont_evaluate_layout, parent, false);
        }
        ParentsEvaluateBean bean = (ParentsEvaluateBean) mList.get(position);
        ImageLoader.getInstance().displayImage(bean.getPicname(),
                (ImageView) convertView.findViewById(R.id.img_picname), ThisApplication.itemoptions);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getUsername());
        ((TextView) convertView.findViewById(R.id.tv_city_tiem)).setText(bean.getInfotime());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getContent());
        return convertView;
    }
}
