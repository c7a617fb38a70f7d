/*
 * List adapter that shows at most two hot posts. Each row shows an avatar, a name, the post time,
 * comment and praise counts, a title, HTML content and a grid of thumbnails. getView inflates a
 * row once and caches its views in a ViewHolder kept as the row's tag; on reuse it only rebinds
 * data. Each row's content layout, praise/comment layout and thumbnail grid get the row position
 * as their tag. They report clicks back to this adapter. onClick passes that position to the
 * registered OnClickOnSideListener. onItemClick rebuilds the clicked post's image URLs and opens
 * ImgGalleryActivity. A post's thumb field is a '|'-separated list of image URLs.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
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
import com.renbevan.onebaby.bean.home.HomeHotBean;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.utils.StringUtils;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;
import com.renbevan.onebaby.views.MyRecyclerView.SpaceItem;
import com.renbevan.onebaby.views.MyRecyclerView.bean.MyRecyclerItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门Adapter
 */
public class HomeHotAdapter extends BaseViewAdapter implements View.OnClickListener, MyRecyclerView.OnItemClickLitener {

    private OnClickPicListener mOnClickPicListener;
    private OnClickOnSideListener mOnClickOnSideListener;
    private String type;
    /**
     * Holds whichever row's holder was bound last, so it is only meaningful inside a single
     * getView call.
     */
    ViewHolder mViewHolder = null;
    /**
     * This is the same list handed to the base adapter; getCount, getView and onItemClick all
     * index into it.
     */
    private ArrayList<HomeHotBean> homeBeanList = null;

    public HomeHotAdapter(Context context, ArrayList<HomeHotBean> list, String type) {
        super(context, list);
        this.type = type;
        this.homeBeanList = list;
    }

    @Override
    public int getCount() {
        // This caps the row count at two. For example, five posts give 2, one post gives 1, and an
        // empty list gives 0, so getView only ever sees positions 0 and 1.
        return homeBeanList.size() > 2 ? 2 : homeBeanList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_circle_detail_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            // The decoration is added only when the row is first inflated, so recycled rows do not
            // stack extra spacing.
            mViewHolder.typeRecyclerView.addItemDecoration(
                    new SpaceItem(2, 0));//设置各个控件之间的margin值
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // position is always below getCount, so it falls within the first two posts.
        final HomeHotBean bean = homeBeanList.get(position);

        //头像
        String imgUrl = bean.getPicthumb();
        ImageLoader.getInstance().displayImage(imgUrl, mViewHolder.picthumbImg, ThisApplication.itemoptions);
        ///名称
        if (StringUtils.isMobileNO(bean.getUsername())) {//是电话号码吗
            // A username that is a mobile number is shown through hashMobile instead of raw.
            mViewHolder.nameView.setText(StringUtils.hashMobile(bean.getUsername()));
        } else {
            mViewHolder.nameView.setText(bean.getUsername());
        }

        // Tags are set on every bind because a recycled row still carries the previous position.
        mViewHolder.praiseCommentLayout.setTag(position);
        mViewHolder.contentLayout.setTag(position);

        //监听
        mViewHolder.praiseCommentLayout.setOnClickListener(this);
        mViewHolder.contentLayout.setOnClickListener(this);

        //发表时间
        mViewHolder.timeView.setText(MyUtil.getPostTime(bean.getInfotime()));
        //评论数目
        mViewHolder.commentnumView.setText(bean.getCommentnum());
        //点赞数
        mViewHolder.praisenumView.setText(bean.getPraisenum());
        //标题
        mViewHolder.titleView.setText(bean.getTitle());
        //内容
        if (!TextUtils.isEmpty(bean.getContent())) {
            // Content is rendered as HTML markup. Empty or null content is cleared explicitly, so
            // a recycled row never keeps the old post's text.
            mViewHolder.contentView.setText(Html.fromHtml(bean.getContent()));
        } else {
            mViewHolder.contentView.setText("");
        }

        //多图显示
        mViewHolder.typeRecyclerView.setOnItemClickLitener(this);
        // The grid carries the row position so item clicks can tell which post they came from.
        mViewHolder.typeRecyclerView.setTag(position);

        //设置九宫格图片
        if (bean.getThumb() != null && !bean.getThumb().equals("")) {
            // The pattern escapes the pipe, since split takes a regex. For example, " a.jpg|b.jpg
            // " is trimmed and then yields two items.
            final String[] thumblist = bean.getThumb().trim().split("\\|");
            List<MyRecyclerItemBean> thumbList = new ArrayList<>();
            for (int i = 0; i < thumblist.length; i++) {
                MyRecyclerItemBean itemBean = new MyRecyclerItemBean();
                itemBean.setImgurl(thumblist[i]);
                thumbList.add(itemBean);
            }
            mViewHolder.typeRecyclerView.setVisibility(View.VISIBLE);
            mViewHolder.typeRecyclerView.setList(thumbList);
        } else {
            // Posts without thumbnails hide the grid entirely, so it takes up no space.
            mViewHolder.typeRecyclerView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setOnClickPicListener(OnClickPicListener onClickPicListener) {
        mOnClickPicListener = onClickPicListener;
    }

    public void setOnClickOtherListener(OnClickOnSideListener onClickOnSideListener) {
        mOnClickOnSideListener = onClickOnSideListener;
    }

    /**
     * Clicks from recycled rows are still correct because the tag is refreshed in every getView.
     */
    @Override
    public void onClick(View v) {
        // Only a view with id bbs_hoem or a row's content or praise/comment layout is forwarded,
        // and its tag must hold the Integer row position. Nothing is forwarded while no listener
        // is registered.
        switch (v.getId()) {
            case R.id.bbs_hoem:
            case R.id.circle_detail_content_layout:
            case R.id.circle_detail_praise_comment_layout:
                if (mOnClickOnSideListener != null) {
                    Integer pos = (Integer) v.getTag();
                    mOnClickOnSideListener.onClickOnSide(pos);
                }
                break;
            default:
                break;
        }
    }


    //多图显示
    @Override
    public void onItemClick(View view, int position, int index) {

        // index is used here as the row into homeBeanList, and position as the picture's place
        // within that post.
        HomeHotBean bean = homeBeanList.get(index);

        String urls = "";

        //设置九宫格图片
        if (bean.getThumb() != null && !bean.getThumb().equals("")) {
            final String[] thumblist = bean.getThumb().trim().split("\\|");
            for (int i = 0; i < thumblist.length; i++) {
                // The pipe list is turned into a comma list. For example, "a|b|c" becomes "a,b,c".
                // A post without thumbnails sends an empty string.
                urls += thumblist[i];
                if (i != thumblist.length - 1) {
                    urls += ",";
                }
            }
        }

        Intent intent = new Intent(mContext, ImgGalleryActivity.class);
        intent.putExtra("IMG_GALLERY_URL", urls);
        // The gallery receives all of the post's URLs plus the tapped picture's place.
        intent.putExtra("IMG_GALLERY_POSITION", position);
        intent.putExtra("TALK_CONTENT_KEY", "");
        mContext.startActivity(intent);

    }

    public interface OnClickPicListener {
        public void onClickPic();
    }

    /**
     * The listener receives the row position taken from the clicked view's tag.
     */
    public interface OnClickOnSideListener {
        public void onClickOnSide(int pos);
    }

    /**
     * Fields stay package-private so the view binder can assign them.
     */
    static class ViewHolder {
        /////////////////////////用户头像名称等///////////////
        @Bind(R.id.circle_detail_picthumb_img)
        CircleImageView picthumbImg;
        @Bind(R.id.circle_detail_name_view)
        TextView nameView;
        @Bind(R.id.circle_detail_grzl_layout)
        LinearLayout grzlLayout;
        @Bind(R.id.circle_detail_commentnum_view)
        TextView commentnumView;
        @Bind(R.id.circle_detail_praisenum_view)
        TextView praisenumView;
        @Bind(R.id.circle_detail_tiem_view)
        TextView timeView;
        /////////////////////////////内容/////////////////////
        @Bind(R.id.circle_detail_title_view)
        TextView titleView;
        @Bind(R.id.circle_detail_content_view)
        TextView contentView;
        @Bind(R.id.circle_detail_type_recyclerview)
        MyRecyclerView typeRecyclerView;
        //动弹 赞 评论
        @Bind(R.id.circle_detail_content_layout)
        LinearLayout contentLayout;
        @Bind(R.id.circle_detail_praise_comment_layout)
        LinearLayout praiseCommentLayout;

        @Bind(R.id.onclick_layout)
        LinearLayout layout;

        ViewHolder(View v) {
            // This fills every annotated field from the row view, and fails if the layout lacks
            // one of the ids.
            ButterKnife.bind(this, v);
        }
    }
}
