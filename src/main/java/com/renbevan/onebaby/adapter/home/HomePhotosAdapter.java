/*
 * Shows at most three photo paths from a List of String as image tiles. When there are more than
 * two photos, the last tile also shows the total count. getCount caps the rows, and getView loads
 * each path through ImageLoader into a recycled holder. The list lives only in BaseViewAdapter's
 * mList and is cast to String when read.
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

import java.util.List;

public class HomePhotosAdapter extends BaseViewAdapter {
    ViewHolder mViewHolder = null;


    public HomePhotosAdapter(Context context, List<String> mList) {
        super(context, mList);
    }

    @Override
    public int getCount() {
        // Caps the rows at three: 5 paths give 3 rows, 2 paths give 2, and an empty list gives 0.
        return mList.size()<=3?mList.size():3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_photos_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast requires each element to be a String, as in the List<String> passed to the
        // constructor.
        String picpath = (String) mList.get(position);
        // the total count is shown on the last visible photo
        if (mList.size()>2&&position == getCount()-1) {
            // With 5 paths getCount is 3, so position 2 shows "共5张"; with 3 paths the same tile
            // shows "共3张". With 2 or fewer paths the condition is never true.
            mViewHolder.mTvNum.setText("共"+mList.size()+"张");
            mViewHolder.mTvNum.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a recycled tile may still show the count from its last
            // use.
            mViewHolder.mTvNum.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(picpath, mViewHolder.imgPhotos, ThisApplication.itemoptions);

        return convertView;
    }

    /**
     * Holds one tile's image and count views, bound by ButterKnife in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.img_photos)
        ImageView imgPhotos;
        @Bind(R.id.tv_num)
        TextView mTvNum;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
