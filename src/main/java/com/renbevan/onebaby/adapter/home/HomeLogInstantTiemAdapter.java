/*
 * Shows one row per HomeRecordSubDetailBean. A row inflates item_bbshome_item only when no
 * recycled view is offered, and keeps its views in a ViewHolder set as the row's tag. Each call
 * fills the avatar, name, time and a 1-based number from the bean at that position. It also gives
 * the inner lvFb list a fresh HomeLogDetailsAdapter built from that bean's getRplreviews. The list
 * given to the constructor is also passed to BaseViewAdapter's constructor.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeRecordSubDetailBean;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;

/**
 * Summary：即时
 * <p>
 */
public class HomeLogInstantTiemAdapter extends BaseViewAdapter {

    /**
     * Holds only the holder that the current getView call is working with. It is reassigned on
     * every call, so it carries nothing from one row to the next.
     */
    ViewHolder mViewHolder = null;
    /**
     * Kept with its element type so getView can read beans without casting.
     */
    private ArrayList<HomeRecordSubDetailBean> mSize;

    public HomeLogInstantTiemAdapter(Context context, ArrayList<HomeRecordSubDetailBean> mSize) {
        super(context, mSize);
        this.mSize = mSize;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means nothing is recycled, so the layout is inflated and a new holder
        // is bound and tagged. Otherwise the tag is cast back, which relies on every row view
        // having come from this branch.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bbshome_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every call, not just on inflate, so a recycled row never shows the report
        // view.
        mViewHolder.tvReport.setVisibility(View.GONE);
        HomeRecordSubDetailBean homes = mSize.get(position);
        // displayImage loads asynchronously through the shared ImageLoader using
        // ThisApplication.itemoptions, so the picture appears after getView returns.
        ImageLoader.getInstance().displayImage(homes.getPicname(), mViewHolder.imgPic, ThisApplication.itemoptions);
        mViewHolder.tvName.setText(homes.getUsername());
        mViewHolder.tvTime.setText(homes.getInfotime());
        // position is 0-based, so the first row reads "1". Appending "" makes the value a String,
        // so setText(CharSequence) is chosen and not setText(int), which would treat the number as
        // a resource id.
        mViewHolder.tvNumber.setText(position + 1 + "");
        // toString() is called on getRplreviews(), so it must be non-null here.
        Log.e("评论回复----5555", homes.getRplreviews().toString() + "");
        // A new inner adapter is built on every call, recycled rows included, so the inner list
        // always matches this position's replies. The cast requires getRplreviews to hold an
        // ArrayList at runtime, or it throws ClassCastException.
        HomeLogDetailsAdapter adapter = new HomeLogDetailsAdapter(mContext, (ArrayList) homes.getRplreviews());
        mViewHolder.lvFb.setAdapter(adapter);
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.img_pic)
        CircleImageView imgPic;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.grzl_ll)
        LinearLayout grzlLl;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.lv_fb)
        CustomListView lvFb;
        @Bind(R.id.tv_report)
        TextView tvReport;
        @Bind(R.id.ed_reply)
        TextView edReply;
        @Bind(R.id.bbs_hoem)
        LinearLayout bbsHoem;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }


    }
}
