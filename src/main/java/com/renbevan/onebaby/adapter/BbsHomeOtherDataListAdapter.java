/*
 * Fills list rows with posts from CircleDetailBean items: avatar, name, title, HTML content,
 * counts, time, circle name, a check box and a strip of thumbnails. getView reads each row from
 * mSize, reuses a ViewHolder kept in the row's tag, and reports check changes to the CheckLisener
 * set through setCheckLisener. A tap on a thumbnail reaches onItemClick, which joins that post's
 * thumbnail urls with commas and opens ImgGalleryActivity at the tapped index. setData swaps the
 * list that rows are read from.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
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
 * 个人历史信息或个人收藏列表
 */
public class BbsHomeOtherDataListAdapter extends BaseViewAdapter implements MyRecyclerView.OnItemClickLitener{

	/**
	 * Holder of the row being filled; reassigned on every getView call, so it points only at the
	 * current row.
	 */
	ViewHolder mViewHolder = null;
	private int temp;

	private ArrayList<CircleDetailBean> mSize;

	public BbsHomeOtherDataListAdapter(Context context, ArrayList<CircleDetailBean> list) {
		super(context, list);
		// getView and onItemClick read rows from mSize, which setData replaces.
		mSize = list;
	}
	public void setTemp(int temp){
		this.temp = temp;
		notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_bbs_home_other_item, parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
			// The spacing decoration is added only when the row is first created, so reused rows
			// do not pile up extra decorations.
			mViewHolder.type_rv.addItemDecoration(new SpaceItem(10, 0));
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		CircleDetailBean bean = mSize.get(position);
		// The old listener is removed before setChecked, so restoring this row's state does not
		// report a change for the position a recycled row used to show.
		mViewHolder.ckType.setOnCheckedChangeListener(null);
		if( bean.isState() ){
			mViewHolder.ckType.setChecked(true);
		}else{
			mViewHolder.ckType.setChecked(false);
		}
		String imgUrl = bean.getPicname();
		ImageLoader.getInstance().displayImage(imgUrl, mViewHolder.imgPicpath, ThisApplication.itemoptions);

		// User names that are mobile numbers are shown through StringUtils.hashMobile, other names
		// as given.
		if(StringUtils.isMobileNO(bean.getUsername())){
			mViewHolder.tvName.setText(StringUtils.hashMobile(bean.getUsername()));
		}else{
			mViewHolder.tvName.setText(bean.getUsername());
		}
		if(!TextUtils.isEmpty(bean.getContent())){
			mViewHolder.tvContent.setText(Html.fromHtml(bean.getContent()));
		}else{
			mViewHolder.tvContent.setText("");
		}

		mViewHolder.tvTitle.setText(bean.getTitle());
		mViewHolder.tvZ.setText(bean.getPraisenum());
		mViewHolder.tvHf.setText(bean.getCommentnum());
		mViewHolder.tvTime.setText(MyUtil.getPostTime(bean.getInfotime()));
		mViewHolder.tvPath.setText("所在圈子：" + bean.getClassname());

		mViewHolder.ckType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// checkLisener is called without a null check, so setCheckLisener must be called
				// before a user can toggle a box.
				checkLisener.setCheck(position,isChecked);
			}
		});

		mViewHolder.type_rv.setOnItemClickLitener(this);
		mViewHolder.type_rv.setTag(position);
		if (bean.getThumb()!= null && !bean.getThumb().equals("")) {
			String thumb = bean.getThumb();
			// Thumbnail urls are separated by '|': "a.jpg|b.jpg" gives two items; trim only
			// removes whitespace at the ends of the whole string.
			String[] thumblist = thumb.trim().split("\\|");
			List<MyRecyclerItemBean> thumbList = new ArrayList<>();
			for (int i = 0; i < thumblist.length; i++) {
				MyRecyclerItemBean itemBean = new MyRecyclerItemBean();
				itemBean.setImgurl(thumblist[i]);
				thumbList.add(itemBean);
			}
			mViewHolder.type_rv.setVisibility(View.VISIBLE);
			mViewHolder.type_rv.setList(thumbList);
		} else {
			// Rows without thumbnails hide the strip, so a reused row does not show another post's
			// images.
			mViewHolder.type_rv.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Row views filled by ButterKnife. listview_bbs_home_other_item holds every id below.
	 */
	static class ViewHolder {
		@Bind(R.id.img_picpath)
		CircleImageView imgPicpath;
		@Bind(R.id.tv_name)
		TextView tvName;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.grzl_ll)
		LinearLayout grzlLl;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_content)
		TextView tvContent;
		@Bind(R.id.bbs_hoem)
		LinearLayout bbsHoem;
		@Bind(R.id.circle_history_path_view)
		TextView tvPath;
		@Bind(R.id.circle_history_comment_view)
		TextView tvHf;
		@Bind(R.id.circle_history_praise_view)
		TextView tvZ;
		@Bind(R.id.circle_history_type_checkbox)
		CheckBox ckType;
		@Bind(R.id.type_rv)
		MyRecyclerView type_rv;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Replaces the list getView and onItemClick read from, then redraws.
	 */
	public void setData(ArrayList<CircleDetailBean> list) {
		mSize = list;
		notifyDataSetChanged();
	}

	public void setCheckLisener(CheckLisener lisener){
		this.checkLisener = lisener;
	}
	CheckLisener checkLisener;
	/**
	 * Receives a row position and its new check state each time the user toggles that row's box.
	 */
	public interface CheckLisener{
		void setCheck(int pos,boolean check);
	}

	@Override
	public void onItemClick(View view, int index, int pos) {//查看大图
		// pos selects the post in mSize; index is the tapped thumbnail within that post.
		CircleDetailBean bean = mSize.get(pos);
		String urls = "";
		// Splits as getView does, then joins with commas: "a.jpg|b.jpg" becomes "a.jpg,b.jpg"; a
		// post without thumbnails sends an empty string.
		if (bean.getThumb()!= null && !bean.getThumb().equals("")) {
			String thumb = bean.getThumb();
			String[] thumblist = thumb.trim().split("\\|");
			for (int i = 0; i < thumblist.length; i++) {
				urls += thumblist[i];
				if(i!=thumblist.length-1){
					urls +=",";
				}
			}
		}
		Intent intent = new Intent(mContext, ImgGalleryActivity.class);
		intent.putExtra("IMG_GALLERY_URL", urls);
		intent.putExtra("IMG_GALLERY_POSITION", index);
		intent.putExtra("TALK_CONTENT_KEY", "");
		mContext.startActivity(intent);

	}
}
