/*
 * Turns a list of HomeGudanSubItemBean entries into list rows, one per position. getView inflates
 * item_hgzdyy_list_layout only when no recycled view is offered, and stores a ViewHolder as that
 * view's tag. On later calls it takes the holder back from the tag, then fills the icon and text
 * fields from the bean at that position.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class HomeGuiResvationListAdapter extends BaseViewAdapter {

    /**
     * Overwritten on every getView call, so it refers to the current row's holder only while that
     * call runs.
     */
    ViewHolder mViewHolder = null;
    private ArrayList<HomeGudanSubItemBean> mSize;



    public HomeGuiResvationListAdapter(Context ctx, ArrayList<HomeGudanSubItemBean> mArray) {
        super(ctx, mArray);
        // getView reads rows from this reference by position; it is the same list handed to the
        // superclass.
        mSize = mArray;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_hgzdyy_list_layout,parent,false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }else{
            // The cast holds only for views this method inflated, because the holder is set as the
            // tag right after inflation.
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        HomeGudanSubItemBean item = mSize.get(position);

        ImageLoader.getInstance().displayImage(item.getPicname(), mViewHolder.imgItemHgzdyyIcon, ThisApplication.itemoptions);
        mViewHolder.tvItemHgzdyyName.setText(item.getChildname());
        mViewHolder.tvItemHgzdyyCont.setText(item.getTitle());
        mViewHolder.tvItemHgzdyyTime.setText("预约时间："+item.getReservationtime());
        // A null or empty parent name clears the field instead of showing the bare "家长：" prefix.
        // The reset is needed because a recycled view may still show the previous row's parent
        // name.
        if(item.getParentname()!=null&&item.getParentname().length()>0){
            mViewHolder.tvItemHgzdyyParentname.setText("家长："+item.getParentname());
        }else{
            mViewHolder.tvItemHgzdyyParentname.setText("");
        }

        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.img_item_hgzdyy_icon)
        CircleImageView imgItemHgzdyyIcon;
        @Bind(R.id.img_item_hgzdyy_success)
        ImageView imgItemHgzdyySuccess;
        @Bind(R.id.tv_item_hgzdyy_name)
        TextView tvItemHgzdyyName;
        @Bind(R.id.tv_item_hgzdyy_cont)
        TextView tvItemHgzdyyCont;
        @Bind(R.id.tv_item_hgzdyy_time)
        TextView tvItemHgzdyyTime;
        @Bind(R.id.tv_item_hgzdyy_parentname)
        TextView tvItemHgzdyyParentname;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
