/*
 * Renders HomeGuidanceSubItemBean entries as rows of item_home_guidance_item, reusing recycled
 * views through a ViewHolder stored as each view's tag. For each position getView uses the static
 * flag HomeGuidanceActivity.identity to pick which name to show. It then maps the status code to a
 * label and fills the time, title and circular icon from the bean.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeGuidanceActivity;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class HomeGuidanceAdapter extends BaseViewAdapter {
    /**
     * Reassigned on each getView call to the holder of the row being filled.
     */
    private ViewHolder mViewHolder = null;
    private ArrayList<HomeGuidanceSubItemBean> guidanceList;


    public HomeGuidanceAdapter(Context ctx, ArrayList<HomeGuidanceSubItemBean> mizes) {
        super(ctx, mizes);
        // Rows are read from this reference by position; it is the same list handed to the
        // superclass.
        guidanceList =  mizes;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are bound once. A reused view already carries its holder in the tag, which saves
        // repeating the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_guidance_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

            HomeGuidanceSubItemBean item = guidanceList.get(position);
        // The flag is a static field read on every call, so a change affects only rows drawn
        // afterwards. true shows the child name; false shows the getHomeinstname value.
        if ( HomeGuidanceActivity.identity) {
            mViewHolder.guidanceNameView.setText(item.getChildname());
            } else {
            mViewHolder.guidanceNameView.setText((item.getHomeinstname()));
        }

        // Status is compared with the literal on the left, so a null status matches no label
        // instead of throwing. "0", "1" and "2" each map to one fixed label; any other clears it.
        if ("0".equals(item.getStatus())) {
            mViewHolder.guidanceStateView.setText("待确认");
        } else if ("1".equals(item.getStatus())) {
            mViewHolder.guidanceStateView.setText("待评价");
        } else if ("2".equals(item.getStatus())) {
            mViewHolder.guidanceStateView.setText("完成");
        } else {
            mViewHolder.guidanceStateView.setText("");
        }
        mViewHolder.guidanceTimeView.setText(item.getInfotime3());
        mViewHolder.guidanceNumView.setText(item.getTitle());
        // The picture name goes unchanged to the shared ImageLoader singleton, together with the
        // app-wide itemoptions display settings.
        ImageLoader.getInstance().displayImage(item.getPicname(), mViewHolder.guidanceIconImg, ThisApplication.itemoptions);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.home_guidance_item_icon_img)
        CircleImageView guidanceIconImg;
        @Bind(R.id.home_guidance_item_name_name)
        TextView guidanceNameView;
        @Bind(R.id.home_guidance_item_time_view)
        TextView guidanceTimeView;
        @Bind(R.id.home_guidance_item_num_view)
        TextView guidanceNumView;
        @Bind(R.id.home_guidance_item_state_view)
        TextView guidanceStateView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
