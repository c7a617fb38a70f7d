/*
 * Lists relatives, one HomeLogRelativeBean per row. Each row shows a relation label in mTvAdd, and
 * its look depends on whether the bean has a user id. Rows are recycled through a ViewHolder
 * stored as the row tag. getCount is overridden so a null list gives zero rows instead of a crash,
 * and getView reads the same list directly.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.home.HomeLogRelativeBean;

import java.util.ArrayList;

/**
 * Summary：亲属
 * <p>
 */
public class HomeLogRelativeAdapter extends BaseViewAdapter {

    ViewHolder mViewHolder = null;
    private ArrayList<HomeLogRelativeBean> mSize;

    public HomeLogRelativeAdapter(Context context, ArrayList<HomeLogRelativeBean> mSize) {
        super(context, mSize);
        this.mSize = mSize;

    }

    /**
     * A null list gives 0, so the ListView asks for no rows. Otherwise there is one row per
     * element, for example 4 relatives give 4 rows.
     */
    @Override
    public int getCount() {
        return mSize != null ? mSize.size() : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags a new row only when nothing is recycled. Otherwise the earlier holder
        // is taken from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_log_relative_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        HomeLogRelativeBean relativeBean = mSize.get(position);
        // A non-empty user id hides the image and paints the row green_lbtitle_color; a null or
        // empty id shows the image over the tm color. Both branches set both views, which matters
        // because a recycled row keeps whatever the previous bean left. INVISIBLE keeps the
        // image's space in the layout, unlike GONE.
        if (relativeBean.getUserid() != null && relativeBean.getUserid().length() > 0) {
            mViewHolder.mbg.setVisibility(View.INVISIBLE);
            mViewHolder.llItemPersonbg.setBackgroundColor(mContext.getResources().getColor(R.color.green_lbtitle_color));
        } else {
            mViewHolder.mbg.setVisibility(View.VISIBLE);
            mViewHolder.llItemPersonbg.setBackgroundColor(mContext.getResources().getColor(R.color.tm));

        }
        // Putting the constant on the left makes each check null-safe. Codes 0 to 7 and 9 map to a
        // relation label; any other value, or null, clears mTvAdd.
        if ("0".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("爸爸");
        } else if ("1".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("妈妈");
        } else if ("2".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("爷爷");
        } else if ("3".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("奶奶");
        } else if ("4".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("外公");
        } else if ("5".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("外婆");
        } else if ("6".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("阿姨");
        } else if ("7".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("叔叔");

        } else if ("9".equals(relativeBean.getChildrelt())) {
            mViewHolder.mTvAdd.setText("其他");


        } else {
            mViewHolder.mTvAdd.setText("");
        }
        return convertView;
    }


    /**
     * The three views a relative row needs, bound by ButterKnife in the constructor. The field
     * names mbg and mTvAdd differ from their ids img_item_personbg and tv_add.
     */
    static class ViewHolder {
        @Bind(R.id.img_item_personbg)
        ImageView mbg;
        @Bind(R.id.ll_item_personbg)
        LinearLayout llItemPersonbg;
        @Bind(R.id.tv_add)
        TextView mTvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
