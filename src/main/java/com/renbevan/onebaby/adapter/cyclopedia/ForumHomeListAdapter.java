/*
 * Shows the floors of a forum thread: each row has the poster's avatar, name, time, content, a
 * floor number and a nested reply list. The nested list is filled from srts, which is indexed by
 * the same position as mList. The logged-in user, read from preferences when the adapter is built,
 * decides whether a row offers delete or reply and report. Taps on these controls go to an
 * OnReplyClickListener, which must be set with setOnReplyItemClickListener before any of them is
 * tapped. Tapping the row itself opens ForumHomeActivity for that post.
 */
package com.renbevan.onebaby.adapter.cyclopedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.adapter.HFAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBean;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;

/**
 * 论坛子页面adapter
 *
 */

public class ForumHomeListAdapter extends BaseViewAdapter {

	/**
	 * Shared across calls and reassigned on each getView, so it always refers to the holder of the
	 * most recently bound row.
	 */
	ViewHolder mViewHolder = null;
	private OnReplyClickListener onReplyClickListener = null;
	private LoginBean login;
	private ArrayList<String> srts;

	public ForumHomeListAdapter(Context context, ArrayList<HomeGuidanceitemBean> mList,
								ArrayList<String> srts) {
		super(context, mList);
		this.srts = srts;
		// The login bean must already be stored under "ebaby_login_bean", because getView calls
		// getUserid on it for every row.
		login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
	}

	public void setOnReplyItemClickListener(OnReplyClickListener listener) {
		this.onReplyClickListener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent but attachToRoot false applies the list's layout
			// parameters without adding the row to the list.
			convertView = mInflater.inflate(R.layout.item_bbshome_item, parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		final HomeGuidanceitemBean bean = (HomeGuidanceitemBean) mList.get(position);
		ImageLoader.getInstance().displayImage(bean.getPicname(), mViewHolder.imgPic, ThisApplication.itemoptions);
		mViewHolder.tvName.setText(bean.getUsername());
		mViewHolder.tvTime.setText(MyUtil.getPostTime(bean.getInfotime()));
		mViewHolder.mTvContent.setText(bean.getContent());
		// The floor number is one-based, so position 0 shows "1楼" and position 4 shows "5楼".
		mViewHolder.tvNumber.setText((position + 1) + "楼");
		// srts must hold at least as many entries as mList, since each row reads the reply data at
		// its own position.
		final HFAdapter adapter = new HFAdapter(mContext, srts.get(position));
		mViewHolder.lvFb.setAdapter(adapter);
		HomeGuidanceitemBean homeitemBean = (HomeGuidanceitemBean) mList.get(position);
		// own posts show delete, others show reply/report
		if (login.getUserid().equals(homeitemBean.getUserid())) {
			mViewHolder.huifu_jb.setVisibility(View.GONE);
			mViewHolder.delete_ll.setVisibility(View.VISIBLE);
		} else {
			mViewHolder.huifu_jb.setVisibility(View.VISIBLE);
			mViewHolder.delete_ll.setVisibility(View.GONE);
		}
		mViewHolder.edReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each handler captures the final position and reads the item again when the tap
				// happens, so the listener receives the ids of the row's current item.
				HomeGuidanceitemBean bean = (HomeGuidanceitemBean) mList.get(position);
				onReplyClickListener.replyClick(bean.getContentid(), bean.getClassid(), bean.getReviewid(),
						bean.getUserid(), bean.getUsername(), view, false);
			}
		});
		mViewHolder.ed_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HomeGuidanceitemBean bean = (HomeGuidanceitemBean) mList.get(position);
				onReplyClickListener.deleteReply(bean.getContentid(), bean.getClassid(), bean.getReviewid());
			}
		});
		mViewHolder.tvReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HomeGuidanceitemBean bean = (HomeGuidanceitemBean) mList.get(position);
				onReplyClickListener.reportClick(bean.getUsername(), bean.getReviewid());
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes only the content id and class id in a new CircleDetailBean under the
				// "bean" extra. mContext must be an Activity because of the cast used for the
				// transition call.
				Intent intent = new Intent(mContext,
						ForumHomeActivity.class);
				CircleDetailBean post = new CircleDetailBean();
				post.setContentid(bean.getContentid());
				post.setClassid(bean.getClassid());
				intent.putExtra("bean", post);
				mContext.startActivity(intent);
				Util.activity_In((Activity) mContext);
			}
		});

		mViewHolder.lvFb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				HomeGuidanceitemBean bean = (HomeGuidanceitemBean) mList.get(position);
				ArrayList<String> list = adapter.getList();
				// Each reply string carries its ids behind markers. The review id lies between the
				// last "##" and the last "$$", the user id follows the last "$$", and the user
				// name lies between the last "<*" and the first "*>". For "<*Amy*>hi##7$$42" that
				// gives reid "7", uid "42" and uname "Amy".
				String reid = list.get(index).substring(list.get(index).lastIndexOf("##") + 2, list.get(index).lastIndexOf("$$"));
				String uid = list.get(index).substring(list.get(index).lastIndexOf("$$") + 2);
				String uname = list.get(index).substring(list.get(index).lastIndexOf("<*") + 2,
						list.get(index).indexOf("*>"));
				// Measuring with a spec of 0 means unspecified, which gives the view's natural
				// size. The size is only logged here.
				view.measure(0, 0);
				Log.e("view的宽高：", view.getMeasuredWidth() + "-----" + view.getMeasuredHeight());
				// The final true tells the listener that the reply came from the nested list,
				// while the row's own reply button passes false.
				onReplyClickListener.replyClick(bean.getContentid(), bean.getClassid(), reid, uid, uname, view, true);
			}
		});

		mViewHolder.imgPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onReplyClickListener.replyPerson(bean);
			}
		});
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
		@Bind(R.id.lv_fb)
		CustomListView lvFb;
		@Bind(R.id.tv_report)
		TextView tvReport;
		@Bind(R.id.ed_reply)
		TextView edReply;
		@Bind(R.id.bbs_hoem)
		LinearLayout bbsHoem;
		@Bind(R.id.tv_content)
		TextView mTvContent;
		@Bind(R.id.ed_delete)
		TextView ed_delete;
		@Bind(R.id.huifu_jb)
		LinearLayout huifu_jb;
		@Bind(R.id.delete_ll)
		LinearLayout delete_ll;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Receives every action from a row. replyClick's isDlg flag marks whether a reply targets a
	 * nested reply (true) or the post itself (false).
	 */
	public interface OnReplyClickListener {
		//回复帖子
		void replyClick(String contentid, String classid, String reviewId, String userId, String username, View view, boolean isDlg);

		//举报帖子
		void reportClick(String userName, String reviewId);

		//点击头像
		void replyPerson(HomeGuidanceitemBean itemBean);

		//删除帖子
		void deleteReply(String contentid, String classid, String reviewId);
	}
}
