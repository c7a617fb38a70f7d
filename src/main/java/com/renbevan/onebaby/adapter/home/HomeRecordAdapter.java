/*
 * Shows a feed of HomeRecordBean posts, one ListView row each, with avatar, name, time, text, a
 * nested list of reviews and a strip of thumbnails. getView binds one row and wires its clicks.
 * The comment view calls back through SendLisener, the row layout opens a screen chosen by the
 * record's mdlflag, and the thumbnail strip reports taps to onItemClick, which opens the image
 * gallery. setSendLisener must run before the comment view is tapped, since the callback is used
 * without a null check.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.HomeGuidanceLogInstantActivity;
import com.renbevan.onebaby.activity.tests.HomeLogRecordActivity;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeRecordBean;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;
import com.renbevan.onebaby.views.MyRecyclerView.SpaceItem;
import com.renbevan.onebaby.views.MyRecyclerView.bean.MyRecyclerItemBean;

import java.util.ArrayList;
import java.util.List;

public class HomeRecordAdapter extends BaseViewAdapter implements
		MyRecyclerView.OnItemClickLitener {
	private Context Context;
	/**
	 * Holds the row most recently bound and is reassigned on every getView, so the click handlers
	 * capture bean and position rather than reading this field.
	 */
	ViewHolder mViewHolder = null;
	public String mContent;
	private SendLisener lisener;
	/**
	 * Handed unchanged to every nested HomeLog2Adapter.
	 */
	private onClickListenner clickLisener;
	private ArrayList<HomeRecordBean> recordList;

	/**
	 * The same list goes to the base adapter and into recordList, so both see the same items.
	 */
	public HomeRecordAdapter(Context Context, ArrayList<HomeRecordBean> Size) {
		super(Context, Size);
		recordList = Size;
		this.mContext = Context;
	}

	/**
	 * position picks the record in recordList, and pos is passed to the gallery as the start
	 * picture. The paths are split exactly as getView splits them for the thumbnails, so pos lines
	 * up with the tapped thumbnail.
	 */
	@Override
	public void onItemClick(View view, int pos, int position) {
		HomeRecordBean bean = recordList.get(position);
		String urls = "";
		// 图集
		if (bean.getPicpath() != null && !bean.getPicpath().equals("")) {
			// Turns "a|b|c" into "a,b,c"; a null or empty picpath leaves urls empty.
			String[] thumblist = bean.getPicpath().trim().split("\\|");

			for (int i = 0; i < thumblist.length; i++) {
				urls += thumblist[i];
				if (i != thumblist.length - 1) {
					urls += ",";
				}
			}
		}
		// 启动图片浏览器
		Intent intent = new Intent(mContext, ImgGalleryActivity.class);
		intent.putExtra("IMG_GALLERY_URL", urls);
		intent.putExtra("IMG_GALLERY_POSITION", pos);
		intent.putExtra("TALK_CONTENT_KEY", "");
		mContext.startActivity(intent);

	}

	public void setSendLisener(SendLisener lisener,
			onClickListenner clickLisener) {
		this.lisener = lisener;
		this.clickLisener = clickLisener;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_home_record_item,
					parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
			// 设置列表间距
			mViewHolder.typeRecView.addItemDecoration(new SpaceItem(5, 0));
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// 设置属性值
		final HomeRecordBean bean = recordList.get(position);
		ImageLoader.getInstance().displayImage(bean.getParentpic(),
				mViewHolder.headImg, ThisApplication.itemoptions); // 展示用户图标
		mViewHolder.nameView.setText(bean.getParentname()); // 展示用户姓名
		mViewHolder.timeView.setText(bean.getInfotime()); // 信息发布时间
		mViewHolder.contentView.setText(bean.getContent()); // 信息内容
		// A new review adapter is built on every bind; it gets this row's reviews and record and
		// the clickLisener set through setSendLisener.
		HomeLog2Adapter adapter = new HomeLog2Adapter(mContext,
				bean.getReviews(), clickLisener, recordList.get(position));
		mViewHolder.listView.setAdapter(adapter);
		// Tapping passes an empty content string and this row's record to the SendLisener.
		mViewHolder.contentView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 展示评论信息
				lisener.sendCont("", recordList.get(position));
			}
		});
		mViewHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null or empty mdlflag does nothing. "0" and "2" open the same activity with
				// tag wonderful or baby, "1" opens the log record screen, and any other value does
				// nothing.
				if (!TextUtils.isEmpty(bean.getMdlflag())) {
					// 精彩瞬间传tag为wonderful
					if ("0".equals(bean.getMdlflag())) {
						Intent intent = new Intent(mContext,
								HomeGuidanceLogInstantActivity.class);
						intent.putExtra("tag", "wonderful");
						mContext.startActivity(intent);
					}
					// 发育日志
					else if ("1".equals(bean.getMdlflag())) {
						Intent intent = new Intent(mContext,
								HomeLogRecordActivity.class);
						mContext.startActivity(intent);
					}

					// 宝宝任务传tag为baby
					else if ("2".equals(bean.getMdlflag())) {
						Intent intent = new Intent(mContext,
								HomeGuidanceLogInstantActivity.class);
						intent.putExtra("tag", "baby");
						mContext.startActivity(intent);
					}
				}
			}
		});
		mViewHolder.typeRecView.setOnItemClickLitener(this);
		mViewHolder.typeRecView.setTag(position);// 设置点击事件标识
		// 设置缩略图 list 完成展示 ,为图慨块的集合
		if (bean.getPicpath() != null && !bean.getPicpath().equals("")) {
			String[] thumblist = bean.getPicpath().trim().split("\\|");
			List<MyRecyclerItemBean> thumbList = new ArrayList<MyRecyclerItemBean>();
			for (int i = 0; i < thumblist.length; i++) {
				MyRecyclerItemBean itemBean = new MyRecyclerItemBean();
				itemBean.setImgurl(thumblist[i]);
				thumbList.add(itemBean);
			}
			// 显示缩略图
			mViewHolder.typeRecView.setVisibility(View.VISIBLE);
			mViewHolder.typeRecView.setList(thumbList);
		} else {
			// 隐藏
			mViewHolder.typeRecView.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.help_home_record_img)
		CircleImageView headImg;
		@Bind(R.id.help_home_record_name_view)
		TextView nameView;
		@Bind(R.id.help_home_record_time_view)
		TextView timeView;
		@Bind(R.id.help_home_record_content_view)
		TextView contentView;
		@Bind(R.id.help_home_recordler_view)
		MyRecyclerView typeRecView;
		@Bind(R.id.record_listview)
		CustomListView listView;
		@Bind(R.id.home_help_content_view)
		TextView contentView2;
		@Bind(R.id.home_log_layout)
		LinearLayout layout;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Returns false and shows a toast when mContent is null or empty, and true otherwise.
	 */
	private Boolean ischeck() {
		if (mContent == null || mContent.equals("")) {
			Toast.makeText(mContext, "请输入内容", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * sendCont receives the content text and the record it belongs to; getView always passes an
	 * empty string.
	 */
	public interface SendLisener {
		void sendCont(String mContent, HomeRecordBean mRecordBean);
	}

	public interface onClickListenner {
		void onViewClicked(int position, Object newValue, Object oldValue,
				boolean delete, View view);
	}
}
