/*
 * Renders HomeGudanSubItemBean entries with the same item_home_guidance_item layout that
 * HomeGuidanceAdapter uses, reusing recycled rows through a ViewHolder kept in each view's tag.
 * getView loads the icon and chooses the displayed name from HomeGuidanceActivity.identity. It
 * then sets the reservation time and title, and maps the getAPPlystat code to a status label.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeGuidanceActivity;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class HomeGuidanceSubAdapter extends BaseViewAdapter {

    /**
     * Overwritten with the holder of the row being filled on each getView call; it does not store
     * anything per row.
     */
    ViewHolder mViewHolder = null;
    private ArrayList<HomeGudanSubItemBean> mSize;

    public HomeGuidanceSubAdapter(Context ctx, ArrayList<HomeGudanSubItemBean> mArray) {
        super(ctx, mArray);
        mSize = mArray;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflating only when convertView is null keeps one bound holder per row view. A reused
        // view returns its holder from the tag that is set right after inflation.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_guidance_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

            HomeGudanSubItemBean item = mSize.get(position);
        ImageLoader.getInstance().displayImage(item.getPicname(), mViewHolder.imgHomgudanItemIcon, ThisApplication.itemoptions);
        // identity is a static flag read on every call: true shows the child name, false the
        // parent name. Unlike the reservation list adapter, the parent name is passed to setText
        // as is, with no prefix and no empty check.
        if ( HomeGuidanceActivity.identity) {
            mViewHolder.tvHomgudanItemName.setText(item.getChildname());
            } else {
            mViewHolder.tvHomgudanItemName.setText(item.getParentname());
        }
            mViewHolder.tvHomgudanItemTime.setText(item.getReservationtime());
            mViewHolder.tvHomgudanItemNum.setText(item.getTitle());

            // Codes "0" to "4" each select one fixed label, for example "3" gives 取消待确认. A null or
            // unknown code clears the label, which also stops a recycled row from keeping the
            // previous item's status. Putting the literal first lets a null code fall through
            // without throwing.
            if("0".equals(item.getAPPlystat())){
                mViewHolder.tvHomgudanItemState.setText("预约中");
            }else if("1".equals(item.getAPPlystat())){
                mViewHolder.tvHomgudanItemState.setText("预约成功");
            }else if("2".equals(item.getAPPlystat())){
                mViewHolder.tvHomgudanItemState.setText("已拒绝");
            }else if("3".equals(item.getAPPlystat())){
                mViewHolder.tvHomgudanItemState.setText("取消待确认");
            }else if("4".equals(item.getAPPlystat())){
                mViewHolder.tvHomgudanItemState.setText("已取消");
            }else{
                mViewHolder.tvHomgudanItemState.setText("");
            }

        return convertView;
    }


    class ViewHolder {

        @Bind(R.id.home_guidance_item_icon_img)
        CircleImageView imgHomgudanItemIcon;
        @Bind(R.id.home_guidance_item_name_name)
        TextView tvHomgudanItemName;
        @Bind(R.id.home_guidance_item_num_view)
        TextView tvHomgudanItemNum;
        @Bind(R.id.home_guidance_item_time_view)
        TextView tvHomgudanItemTime;
        @Bind(R.id.grzl_ll)
        LinearLayout grzlLl;
        @Bind(R.id.home_guidance_item_state_view)
        TextView tvHomgudanItemState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
