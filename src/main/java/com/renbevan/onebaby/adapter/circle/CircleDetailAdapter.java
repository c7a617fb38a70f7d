/*
 * Shows each CircleDetailBean as a post row: avatar, user name with mobile numbers masked, post
 * time, comment and praise counts, title, HTML content, an essence badge and a strip of
 * thumbnails. getView stores the row position as a tag on the content layout, the praise and
 * comment layout and the thumbnail strip, so that taps can be traced back to an entry in mList. A
 * tap on the content area goes to the registered OnClickOnSideListener with that position. A tap
 * on a thumbnail opens ImgGalleryActivity with all of that post's image URLs and the tapped index.
 */
package com.renbevan.onebaby.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.utils.StringUtils;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;
import com.renbevan.onebaby.views.MyRecyclerView.bean.MyRecyclerItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子作品详情适配器
 * 
 * 
 */
public class CircleDetailAdapter extends BaseViewAdapter implements
		View.OnClickListener ,MyRecyclerView.OnItemClickLitener{

	/**
	 * This is the holder of the row getView last built or reused, and it is replaced on every
	 * call.
	 */
	ViewHolder mViewHolder = null;

	/**
	 * The list goes to the base class, and rows are read back through its mList; the type string
	 * is only stored in mtype.
	 */
	public CircleDetailAdapter(Context context, ArrayList<CircleDetailBean> list,String type) {
		super(context, list);
		mtype=type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.listview_circle_detail_item, parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		CircleDetailBean bean = (CircleDetailBean) mList.get(position);

		String imgUrl = bean.getPicname();//图片
		ImageLoader.getInstance().displayImage(imgUrl, mViewHolder.picthumbImg, ThisApplication.itemoptions);


		// A name that isMobileNO accepts is shown through hashMobile instead of being shown as it
		// is.
		if (StringUtils.isMobileNO(bean.getUsername())) {
			mViewHolder.nameView.setText(StringUtils.hashMobile(bean
					.getUsername()));
		} else {
			mViewHolder.nameView.setText(bean.getUsername());
		}
		// Recycled rows move between positions, so these tags must be set again on every call, or
		// a click would report the row's old position.
		mViewHolder.praiseCommentLayout.setTag((int)position);
		mViewHolder.contentLayout.setTag(position);
		//点评论和赞 和整个的跳转
		mViewHolder.praiseCommentLayout.setOnClickListener(this);
		mViewHolder.contentLayout.setOnClickListener(this);
		mViewHolder.timeView.setText(MyUtil.getPostTime(bean.getInfotime()));
		mViewHolder.commentnumView.setText(bean.getCommentnum());
		mViewHolder.praisenumView.setText(bean.getPraisenum());
		mViewHolder.titleView.setText(bean.getTitle());

		// Null or empty content clears the text, so a reused row does not show the previous post's
		// body.
		if (!TextUtils.isEmpty(bean.getContent())) {
			mViewHolder.contentView.setText(Html.fromHtml(bean.getContent()));
		}else{
			mViewHolder.contentView.setText("");
		}
		// 是否精华图片
		if ("1".equals(bean.getEssenceflag())) {// 1为精华 或null
			mViewHolder.jinghuaImg.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.jinghuaImg.setVisibility(View.GONE);
		}

		//点击图片放大
		mViewHolder.typeRecyclerView.setOnItemClickLitener(this);
        mViewHolder.onclick_layout.setOnClickListener(this);
		mViewHolder.typeRecyclerView.setTag(position);

		// 初始化图片列表的功能
		if (bean.getThumb()!=null&& !bean.getThumb().equals("")){
			// split takes a regular expression, so the pipe is escaped; trim affects only the ends
			// of the whole string, not each piece.
			String thumblist[] = bean.getThumb().trim().split("\\|");
			List<MyRecyclerItemBean> thumbList = new ArrayList<MyRecyclerItemBean>();
			for (int i = 0; i < thumblist.length; i++) {
				MyRecyclerItemBean itemBean = new MyRecyclerItemBean();
				itemBean.setImgurl(thumblist[i]);
				thumbList.add(itemBean);
			}
			//加载图片列表
			mViewHolder.typeRecyclerView.setVisibility(View.VISIBLE);
			mViewHolder.typeRecyclerView.setList(thumbList);
		}else {
			mViewHolder.typeRecyclerView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 监听外侧接口
	 * 
	 */

	private OnClickOnSideListener mOnClickOnSideListener;

	String mtype;


	/**
	 * 外侧回调
	 * 
	 *
	 */
	public interface OnClickOnSideListener {
		/**
		 * Receives the position, taken from the view's tag, of the row whose content area was
		 * tapped.
		 */
		public void onSideOut(int position);
	}

	/**
	 * This replaces any earlier listener; passing null makes content taps do nothing.
	 */
	public void setOnClickOtherListener(OnClickOnSideListener listener) {
		mOnClickOnSideListener = listener;
	}

	static class ViewHolder {
		@Bind(R.id.circle_detail_picthumb_img)
		CircleImageView picthumbImg;
		@Bind(R.id.circle_detail_name_view)
		TextView nameView;
		@Bind(R.id.circle_detail_tiem_view)
		TextView timeView;
		@Bind(R.id.circle_detail_grzl_layout)
		LinearLayout grzlLayout;// 个人资料
		@Bind(R.id.circle_detail_commentnum_view)
		TextView commentnumView;
		@Bind(R.id.circle_detail_praisenum_view)
		TextView praisenumView;
		@Bind(R.id.circle_detail_title_view)
		TextView titleView;
		@Bind(R.id.circle_detail_content_view)
		TextView contentView;
		@Bind(R.id.circle_detail_jinghua_img)
		ImageView jinghuaImg;
		@Bind(R.id.circle_detail_content_layout)
		LinearLayout contentLayout;
		@Bind(R.id.circle_detail_praise_comment_layout)
		LinearLayout praiseCommentLayout;
		@Bind(R.id.circle_detail_type_recyclerview)
		MyRecyclerView typeRecyclerView;
		@Bind(R.id.onclick_layout)
		LinearLayout onclick_layout;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public void onClick(View view) {
		// This dispatches on the tapped view's id; views with any other id do nothing here.
		switch (view.getId()) {

			case R.id.circle_detail_content_layout://整个

				if (mOnClickOnSideListener != null) {

                // getView stored the position as an autoboxed Integer tag, and this cast recovers
                // it.
                Integer postion=(Integer) view.getTag();
				mOnClickOnSideListener.onSideOut(postion);
				}
				break;
		}
	}

	@Override
	public void onItemClick(View view, int index,int pos) {
		// pos picks the post, while index is the tapped thumbnail and becomes the gallery's
		// starting position.
		CircleDetailBean bean = (CircleDetailBean) mList.get(pos);
		String urls="";
		// 初始化图片列表的功能
		if (bean.getThumb()!=null&& !bean.getThumb().equals("")){
			// This reuses the same '|' split as getView but joins the URLs with commas, so
			// "a.jpg|b.jpg" gives "a.jpg,b.jpg". With no thumbnails, urls stays empty.
			String thumblist[] = bean.getThumb().trim().split("\\|");
			for (int i = 0; i < thumblist.length; i++) {
				urls+=thumblist[i];
				if (i!=thumblist.length-1){
					urls+=",";
				}
			}
		}

		//跳转到放大界面
		Intent intent=new Intent(mContext, ImgGalleryActivity.class);
		// The extras carry the comma-joined URLs, the tapped index and an empty talk content under
		// fixed keys.
		intent.putExtra("IMG_GALLERY_URL", urls);
		intent.putExtra("IMG_GALLERY_POSITION",index);
		intent.putExtra("TALK_CONTENT_KEY","");
		mContext.startActivity(intent);
	}
}
