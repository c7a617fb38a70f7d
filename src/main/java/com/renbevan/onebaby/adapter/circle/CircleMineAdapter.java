/*
 * Shows the current user's circle posts in a list, one row per CircleDetailBean, with an optional
 * selection checkbox and a strip of thumbnail images. getView inflates a fresh row each time and
 * fills it from the bean at that position. It wires the checkbox to the onCheckLisener set by the
 * host and the thumbnail strip to this adapter's onItemClick. Checkboxes appear when
 * CircleMineActivity.deleteFlag is true or setTemp(1) was called, and both setTemp and setData
 * redraw the list. A thumbnail tap turns the post's pipe-separated thumb string into a
 * comma-separated one and opens ImgGalleryActivity with it.
 */
package com.renbevan.onebaby.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.circle.CircleMineActivity;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;
import com.renbevan.onebaby.views.MyRecyclerView.SpaceItem;
import com.renbevan.onebaby.views.MyRecyclerView.bean.MyRecyclerItemBean;

import java.util.ArrayList;
import java.util.List;

public class CircleMineAdapter extends BaseViewAdapter implements MyRecyclerView.OnItemClickLitener {
    /**
     * Host callback for checkbox changes. It must be set before any row checkbox is toggled,
     * because the change listener calls it without a null check.
     */
    private onCheckLisener checkLisener;
    /**
     * Holds only the holder of the row built most recently; getView replaces it on every call.
     */
    ViewHolder mViewHolder = null;
    private ArrayList<CircleDetailBean> circleList;
    /**
     * Selection-mode switch: a value of 1 shows the row checkboxes even when
     * CircleMineActivity.deleteFlag is false, and any other value leaves that choice to the flag.
     */
    private int temp;

    public CircleMineAdapter(Context con, ArrayList<CircleDetailBean> circleList) {
        super(con, circleList);
        this.circleList = circleList;
    }


    public void setTemp(int temp) {
        this.temp = temp;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own holder, listeners and item decoration.
        convertView = mInflater.inflate(R.layout.listview_circle_history_item, arg2, false);
        mViewHolder = new ViewHolder(convertView);
        convertView.setTag(mViewHolder);
        // This only makes the checkbox visible and nothing here hides it, so its hidden state
        // comes from the layout.
        if (CircleMineActivity.deleteFlag || temp ==1){
            mViewHolder.typeCheck.setVisibility(View.VISIBLE);
        }
        CircleDetailBean map = circleList.get(position);
        // The checked state is applied before the change listener is attached below, so restoring
        // the bean's state does not report back to checkLisener.
        if (map.isState()){
            mViewHolder.typeCheck.setChecked(true);
        }else {
            mViewHolder.typeCheck.setChecked(false);
        }
        String imgUrl = map.getPicname();
        ImageLoader.getInstance().displayImage(imgUrl, mViewHolder.picpathImg, ThisApplication.itemoptions);
        mViewHolder.nameView.setText(map.getUsername());
        mViewHolder.contentView.setText(map.getContent());
        mViewHolder.titleView.setText(map.getTitle());
        mViewHolder.praiseView.setText(map.getPraisenum());
        mViewHolder.commentView.setText(map.getCommentnum());
        mViewHolder.timeView.setText(MyUtil.getPostTime(map.getInfotime()));
        mViewHolder.pathView.setText("所在圈子：" + map.getClassname());
        mViewHolder.typeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the row index captured at bind time, so the host learns which entry
                // of the list was toggled.
                checkLisener.setCheck(position,isChecked);
            }
        });
        // Only an essenceflag of exactly "1" shows the cream badge; null or any other value hides
        // it.
        if ("1".equals(map.getEssenceflag())) {
            mViewHolder.creamImg.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.creamImg.setVisibility(View.GONE);
        }

        mViewHolder.typeRecyclerView.setOnItemClickLitener(this);
        // The row index is stored on the strip's tag. The spacing decoration is added once per
        // row, since every call builds a fresh row.
        mViewHolder.typeRecyclerView.setTag(position);
        mViewHolder.typeRecyclerView.addItemDecoration(new SpaceItem(10, 0));

        // Thumbnail strings are pipe-separated, and split takes a regex, so the pipe is escaped.
        // For "a.jpg|b.jpg" the strip gets two items, a.jpg and b.jpg. A null or empty thumb hides
        // the strip.
        if (map.getThumb() != null && !map.getThumb().equals("")) {
            String[] thumblist = map.getThumb().trim().split("\\|");
            List<String> thumbbean = new ArrayList<String>();
            for (int i = 0; i < thumblist.length; i++) {
                thumbbean.add(thumblist[i]);
            }
            List<MyRecyclerItemBean> thumbList = new ArrayList<MyRecyclerItemBean>();
            for (int i = 0; i < thumblist.length; i++) {
                MyRecyclerItemBean itemBean = new MyRecyclerItemBean();
                itemBean.setImgurl(thumblist[i]);
                thumbList.add(itemBean);
            }
            mViewHolder.typeRecyclerView.setVisibility(View.VISIBLE);
            mViewHolder.typeRecyclerView.setList(thumbList);
        } else {
            mViewHolder.typeRecyclerView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setData(ArrayList<CircleDetailBean> data) {
        // Swaps the list that getView reads from and redraws the rows.
        this.circleList = data;
        notifyDataSetChanged();
    }

    public void setCheckLisener(onCheckLisener lisener){
        this.checkLisener=lisener;
    }
    /**
     * Reports a row checkbox change to the host, giving the row index and the new checked state.
     */
    public interface onCheckLisener{
        void setCheck(int position ,boolean isCheck);
    }

    /**
     * Holds the row's views. Its constructor fills every field through ButterKnife from the ids in
     * the annotations, so each id must exist in listview_circle_history_item.
     */
    static class ViewHolder {
        @Bind(R.id.circle_history_picpath_img)
        CircleImageView picpathImg;
        @Bind(R.id.circle_history_name_view)
        TextView nameView;
        @Bind(R.id.circle_history_time_view)
        TextView timeView;
        @Bind(R.id.circle_history_grzl_layout)
        LinearLayout grzlLayout;
        @Bind(R.id.circle_history_title_view)
        TextView titleView;
        @Bind(R.id.circle_history_content_view)
        TextView contentView;
        @Bind(R.id.circle_history_content_layout)
        LinearLayout contentLayout;
        @Bind(R.id.circle_history_path_view)
        TextView pathView;
        @Bind(R.id.circle_history_comment_view)
        TextView commentView;
        @Bind(R.id.circle_history_praise_view)
        TextView praiseView;
        @Bind(R.id.circle_history_type_checkbox)
        CheckBox typeCheck;
        @Bind(R.id.circle_history_cream_img)
        ImageView creamImg;
        @Bind(R.id.circle_history_type_recyclerview)
        MyRecyclerView typeRecyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onItemClick(View view, int recyclerViewId, int postion) {
        CircleDetailBean map = (CircleDetailBean) mList.get(postion);
        String urls = "";
        // Joins the pipe-separated thumbnails with commas, adding a comma after every entry but
        // the last: "a.jpg|b.jpg|c.jpg" becomes "a.jpg,b.jpg,c.jpg". A null or empty thumb leaves
        // urls as an empty string.
        if (map.getThumb() != null && !map.getThumb().equals("")) {
            String[] thumblist = map.getThumb().trim().split("\\|");
            for (int i = 0; i < thumblist.length; i++) {
                urls += thumblist[i];
                if (i != thumblist.length - 1){
                    urls += ",";
                }
            }
        }
        Intent intent = new Intent(mContext, ImgGalleryActivity.class);
        intent.putExtra("IMG_GALLERY_URL", urls);
        intent.putExtra("IMG_GALLERY_POSITION", recyclerViewId);
        // The talk content extra is always sent as an empty string.
        intent.putExtra("TALK_CONTENT_KEY", "");
        mContext.startActivity(intent);
    }

}
