/*
 * Shows answer options as a single-choice list. setSelection stores the chosen position. Each
 * later getView marks the bean at that position as checked, clears the flag of any other bean it
 * draws, and then sets the checkbox from the bean's flag. Beans of rows that are not redrawn keep
 * their flag until they are bound again.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.SurveyStartTopListBean;

import java.util.ArrayList;

public class HomeSurveyStartListAdapter extends BaseViewAdapter {

    ViewHolder mViewHolder = null;

    public HomeSurveyStartListAdapter(Context appContext, ArrayList<SurveyStartTopListBean> list) {
        super(appContext, list);
    }
    /**
     * A value of -1 means nothing has been chosen yet, and getView then leaves every bean's flag
     * as it is.
     */
    int clickTemp = -1;

    /**
     * This only records the position; the checks change as rows are bound again.
     */
    public void setSelection(int position) {
        clickTemp = position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_survey_startlist_item_layout, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        SurveyStartTopListBean bean = (SurveyStartTopListBean) mList.get(position);
        // "<></>" becomes "N", then every "N" becomes "__", so a blank marker and any capital N
        // already in the text both show as "__"; for example "A<></>B" gives "A__B".
        String strContent = bean.getAnswercont().replace("<></>", "N").replace("N", "__");
        mViewHolder.mTvContent.setText(bean.getAnswernum()+" "+strContent);
        mViewHolder.mTvChildContent.setText(bean.getChldcontent());
        if (clickTemp != -1) {
            if (clickTemp == position) {
                // single choice: only the selected row stays checked
                bean.setChecked("1");

            } else {
                bean.setChecked(null);
            }
        }
        if (bean.getChecked() != null) {
            mViewHolder.mImgChecked.setChecked(true);
        } else {
            mViewHolder.mImgChecked.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.img_Checked)
        CheckBox mImgChecked;
        @Bind(R.id.tv_child_content)
        TextView mTvChildContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
