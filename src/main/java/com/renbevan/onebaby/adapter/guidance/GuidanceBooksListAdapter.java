/*
 * Shows a list of CircleDetailBean items as rows with a thumbnail, a title and HTML-rendered
 * content. The list given to the constructor or to setData is held in mSize, and getCount, getItem
 * and getView all read from it. setData only swaps the reference and does not notify the list view
 * itself.
 */
package com.renbevan.onebaby.adapter.guidance;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;

public class GuidanceBooksListAdapter extends BaseViewAdapter {
    private ArrayList<CircleDetailBean> mSize;

    public GuidanceBooksListAdapter(Context context, ArrayList<CircleDetailBean> list) {
        super(context, list);
        mSize = list;
    }

    public ArrayList<CircleDetailBean> getData() {
        return mSize;
    }

    public void setData(ArrayList<CircleDetailBean> list) {
        mSize = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return mSize == null ? 0 : mSize.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is at or past its
        // end.
        return mSize != null && position < mSize.size() ? mSize.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is local here, taken from the recycled row's tag when there is one.
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_home_expert_detail_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        CircleDetailBean bean = mSize.get(position);
        ImageLoader.getInstance().displayImage(bean.getThumb(), mViewHolder.imgIcon, ThisApplication.itemoptions);
        mViewHolder.tvTitle.setText(bean.getTitle());
        // Null or empty content clears the text explicitly; otherwise a recycled row would keep
        // showing the previous item's content.
        if (!TextUtils.isEmpty(bean.getContent())) {
            mViewHolder.tvContent.setText(Html.fromHtml(bean.getContent()));
        } else {
            mViewHolder.tvContent.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.home_head_img)
        RoundAngleImageView imgIcon;
        @Bind(R.id.home_title_view)
        TextView tvTitle;
        @Bind(R.id.home_content_view)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
