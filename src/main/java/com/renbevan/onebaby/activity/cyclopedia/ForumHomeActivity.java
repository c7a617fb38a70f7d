/*
 * Shows one forum post with its images, praise avatars and paged comment list, and lets the user
 * praise, follow, collect, share, report, delete, comment and reply. onCreate takes classid and
 * contentid from the Intent extras, binds the views and calls initViews, which wires the listeners
 * and fires the first load through initialize. Every HtttpVisit request passes the shared handler,
 * whose handleMessage closes the loading dialogs, ends pull-to-refresh and branches on msg.what to
 * redraw the post or update the toggle fields. Most actions call refresh, which resets perpage to
 * 1 and reloads the post, so the screen follows the server after each change.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.my_mine.MyMeHomeActivity;
import com.renbevan.onebaby.adapter.cyclopedia.ForumChoosePhotoListAdapter;
import com.renbevan.onebaby.adapter.cyclopedia.ForumHomeListAdapter;
import com.renbevan.onebaby.adapter.cyclopedia.ForumHomeListAdapter.OnReplyClickListener;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBeans;
import com.renbevan.onebaby.bean.home.HomeHotBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.utils.StringUtils;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;
import com.renbevan.onebaby.views.DeletePopWindow;
import com.renbevan.onebaby.views.DeletePopWindow.PopDelLisener;
import com.renbevan.onebaby.views.ForumPopupwindow;
import com.renbevan.onebaby.views.ForumReportPopupwindow;
import com.renbevan.onebaby.views.HorizontalListView;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView.OnItemClickLitener;
import com.renbevan.onebaby.views.MyRecyclerView.SpaceItem;
import com.renbevan.onebaby.views.MyRecyclerView.bean.MyRecyclerItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own listener for clicks, list reply callbacks, pull-to-refresh, the delete
 * popup, thumbnail taps, scroll touches and the comment box, so all those callbacks share the
 * state fields below.
 */
public class ForumHomeActivity extends BaseActivity implements
		OnClickListener, OnReplyClickListener,
		PullToRefreshBase.OnRefreshListener2<ScrollView>, PopDelLisener,
		OnItemClickLitener, OnTouchListener, TextWatcher {
	// 右上角按钮
	@Bind(R.id.circle_right_layout)
	ImageView rightLayout;
	// 用户标签
	@Bind(R.id.btn_type)
	TextView typeBtn;
	// 更多布局，收藏，分享，举报
	@Bind(R.id.img_gengduo)
	LinearLayout moreLayout;
	// 整个内容的布局
	@Bind(R.id.linearLayout4_bbs)
	LinearLayout forumLayout;

	@Bind(R.id.img_picpath)
	CircleImageView picpathImg;
	@Bind(R.id.tv_name)
	TextView nameView;
	@Bind(R.id.tv_time)
	TextView timeView;

	// 用户信息布局
	@Bind(R.id.ll_myData)
	LinearLayout dataLayout;
	@Bind(R.id.tv_title)
	TextView titleView;
	// 点赞人头像
	@Bind(R.id.lv_photo)
	HorizontalListView photoListView;
	// 评论区
	@Bind(R.id.ll_bbs)
	CustomListView forumListView;
	// 一键移动
	@Bind(R.id.bbs_post)
	ImageView postForumImg;
	// 编辑框
	@Bind(R.id.ed_content)
	EditText contentEdit;
	@Bind(R.id.bbs_hoem)
	RelativeLayout homeLayout;
	@Bind(R.id.btn_send)
	TextView sendView;
	@Bind(R.id.tvPraise)
	TextView praiseView;
	@Bind(R.id.tvReply)
	TextView replyView;
	@Bind(R.id.layScroll)
	PullToRefreshScrollView pullToRefreshScrollView;
	@Bind(R.id.btnPraise)
	TextView praiseBtnView;
	@Bind(R.id.btnFocus)
	TextView focusBtnView;
	@Bind(R.id.type_rv)
	MyRecyclerView recyclerView;
	@Bind(R.id.notice_detail_content)
	WebView detailContentWebView;
	// 我右上角的布局按钮
	private ForumPopupwindow menuWindow;

	private ForumHomeListAdapter forumHomeListAdapter;
	private ForumChoosePhotoListAdapter mPhotoListAdapter;
	// 帖子数据集合
	private List<HomeGuidanceitemBeans> guidanceList;
	// 帖子详情
	private HomeGuidanceitemBeans guidanceBean;
	private CircleDetailBean circleDetailBean;
    private HomeHotBean homeBean;
	private LoginBean loginBean;
	/**
	 * Id and type code of the logged-in user, copied from loginBean in initialize. Both stay empty
	 * when nobody is logged in. replyClick compares userid with a reply's author to decide whether
	 * to offer deletion.
	 */
	private String userid = "";
	/**
	 * Author id of the loaded post, taken from the first result in handleMessage. It is passed to
	 * the menu popup and sent as attuserid when following.
	 */
	private String userid2 = "";
	private String usercode = "";
	/**
	 * Direction of the jump button: true makes the next bbs_post tap scroll to the top, false to
	 * the bottom. Pull events and onTouch also set it.
	 */
	private boolean flag = false;
	private ScrollView mScrollView;
	/**
	 * 1-based page of comments to request. Page 1 replaces the list, higher pages append to it,
	 * and an empty later page steps this back by one.
	 */
	private int perpage = 1;
	private String classid;
	private String contentid;
	/**
	 * Trimmed text of the comment box, stored by ischeck and sent by reply.
	 */
	private String content ;
	/**
	 * Review being answered. replyClick sets it, a closed keyboard resets it to null and a 109
	 * message resets it to empty. reply sends it as rplreviewid only when it is non-null.
	 */
	private String reviewsId = "";
	private String userName;
	private String userType;
	private String replyName;
	/**
	 * Set to 1 when the post's getIsgz is "1". It decides whether addFocus sends attenid and which
	 * label case 103 switches to.
	 */
	private int isFocus = 0;
	/**
	 * Set to 1 when the post has a praiseid. It makes the next praise tap send type "2" rather
	 * than "1".
	 */
	private int isPraise = 0;
	/**
	 * Set to 0 when getIscollect is "1" and to 1 otherwise. Value 0 makes the next collect action
	 * send type "6" and value 1 sends "8". It is also passed to the menu popup.
	 */
	private int isCollect = 0;
	/**
	 * With 0 the comment hint names the post author; with 1 it names replyName. replyClick sets 1
	 * and a closed keyboard resets it to 0.
	 */
	private int replyState = 0;
	/**
	 * Set to 1 when the post's getIsmoderator is "1", and passed to the menu popup.
	 */
	private int isDelete = 0;
	private String attenid;
	private String info;
	/**
	 * Records which toggle intrudeInfo last sent. Case 108 flips the praise button only when this
	 * is "praise".
	 */
	private String checkTag;
	/**
	 * Thumbnail URLs split from getThumb; onItemClick joins them again for the gallery.
	 */
	private String[] mThumblist;
	private String postUserId;
	private DeletePopWindow popWindow;
	private ForumReportPopupwindow reportWindow;
	/**
	 * Number of comments initialize requests per page.
	 */
	private int PAGE_SIZE = 15;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_home_layout);
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		Intent intent = getIntent();
		// circleDetailBean wins when both extras are present; the ids come from whichever extra is
		// non-null.
		circleDetailBean = (CircleDetailBean) intent.getSerializableExtra("bean");
		homeBean = (HomeHotBean) intent.getSerializableExtra("homeBean");
		// With neither extra there are no ids to load, so the views stay unbound and initViews
		// never runs.
		if (circleDetailBean == null && homeBean == null) {
			showShortToast("获取数据失败，请稍后重试");
		} else {
			if (circleDetailBean != null) {
				classid = circleDetailBean.getClassid();
				contentid = circleDetailBean.getContentid();
				postUserId = circleDetailBean.getUserid();
			} else {
				classid = homeBean.getClassid();
				contentid = homeBean.getContentid();
				postUserId = homeBean.getUserid();
			}
			// Binding must come before initViews, which uses the bound views right away.
			ButterKnife.bind(this);
			// Being offline only shows a toast; the load below still runs.
			if (!Util.isNetworkAvailable(this)) {
				showShortToast("获取数据失败，请稍后重试");
			}
			initViews();
			pullToRefreshScrollView.smoothScrollTo(0, 0L);
		}
	}

	@Override
	protected void initViews() {
		// The (false, true) proxy holds the pull-up footer labels used for loading more comments.
		// The (true, false) proxy holds the pull-down header, whose labels are blanked.
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setPullLabel("上拉加载...");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel("正在加载...");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel("松开加载更多...");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setVillable(false);

		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setPullLabel("");
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel("");
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setReleaseLabel("");

		pullToRefreshScrollView.setOnRefreshListener(this);

		// The inner ScrollView gets the touch listener, and it is the view that bbs_post scrolls.
		mScrollView = pullToRefreshScrollView.getRefreshableView();
		mScrollView.setOnTouchListener(this);

		contentEdit.addTextChangedListener(this);

		// filedLayout is the retry view. handleMessage makes it visible when loading fails, and a
		// tap hides it, shows the dialog and loads again.
		filedLayout = (LinearLayout) this.findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		filedLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				filedLayout.setVisibility(View.GONE);
				showupdialog();
				initialize();
			}

		});

		showdialog(HttpDate.tHigh);
		// init must run before any result arrives, because handleMessage copies comments into
		// mCommentsList.
		init();
		initialize();
		moreLayout.setOnClickListener(this);
		dataLayout.setOnClickListener(this);
		postForumImg.setOnClickListener(this);
		sendView.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		focusBtnView.setOnClickListener(this);
		praiseBtnView.setOnClickListener(this);
		recyclerView.addItemDecoration(new SpaceItem(10, 0));
		recyclerView.setOnItemClickLitener(this);
		// Runs on every layout pass. While the keyboard is open, the hint is refreshed from
		// replyState. Once it closes, reviewsId is nulled and replyState reset, so a later send
		// carries no rplreviewid.
		homeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						// 根布局与内容高度差较大时视为软键盘弹出
						if ((homeLayout.getRootView().getHeight() - homeLayout
								.getHeight()) > 100) {
							if (replyState == 0) {
								contentEdit.setHint("回复" + userName);
							} else {
								contentEdit.setHint("回复" + replyName);
							}

						} else {
							contentEdit.setHint("马上评价");
							reviewsId = null;
							replyState = 0;
						}
					}
				});
	}

	/**
	 * Creates the comment buffer that every load refills or extends.
	 */
	private void init() {
		mCommentsList = new ArrayList<HomeGuidanceitemBean>();
	}

	/**
	 * Shared by all pages and handed to each new ForumHomeListAdapter.
	 */
	ArrayList<HomeGuidanceitemBean> mCommentsList;

	/**
	 * Loads page perpage of the post and its comments with service code 402107. userid and
	 * usercode are first refreshed from loginBean, and a logged-out user sends an empty token. The
	 * result arrives in handleMessage.
	 */
	private void initialize() {
		if (loginBean != null) {
			userid = loginBean.getUserid();
			usercode = loginBean.getUsertypecode();
		}
		HtttpVisit vist = new HtttpVisit(ForumHomeActivity.this, true,
				"402107", loginBean != null ? loginBean.getToken() : "");
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", PAGE_SIZE);
		msg.put("perpage", perpage);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, String> deal = new HashMap<String, String>();
		deal.put("classid", classid);
		deal.put("contentid", contentid);
		vist.BbsHome(msg, deal, handler);
	}

	/**
	 * Restarts at page 1, so the result replaces the comment list instead of appending to it.
	 */
	private void refresh() {
		perpage = 1;
		initialize();
	}

	@Override
	public void onItemClick(View view, int position, int Tag) {
		// Joins the thumbnail URLs with commas for ImgGalleryActivity, so {a, b, c} gives "a,b,c".
		// With no thumbnails the string is empty, and position is the gallery's start index.
		String urls = "";
		if (mThumblist != null && mThumblist.length > 0) {
			for (int i = 0; i < mThumblist.length; i++) {
				urls += mThumblist[i];
				if (i != (mThumblist.length - 1)) {
					urls += ",";
				}
			}
		}
		Intent intent = new Intent(mContext,
				ImgGalleryActivity.class);
		intent.putExtra("IMG_GALLERY_URL", urls);
		intent.putExtra("IMG_GALLERY_POSITION", position);
		intent.putExtra("TALK_CONTENT_KEY", "");
		mContext.startActivity(intent);
	}

	/**
	 * 回复
	 */
	private void reply(String rplreviewid, String content) {
		// Sends a comment with service 402007. rplreviewid is added only when non-null, so an
		// empty reviewsId is still sent. loginBean.getToken is called directly, so a logged-in
		// user is required.
		showupdialog();
		HtttpVisit vist = new HtttpVisit(ForumHomeActivity.this, true,
				"402007", loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", perpage);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, String> deal = new HashMap<String, String>();
		deal.put("classid", classid);
		deal.put("contentid", contentid);
		deal.put("content", content);

		if (rplreviewid != null) {
			deal.put("rplreviewid", rplreviewid);
		}
		vist.Bbs_Medata_send(msg, deal, handler);
	}

	/**
	 * Runs the menu action whose label text equals str; a label that matches no case does nothing.
	 */
	private void clickForum(String str) {
		switch (str) {
		// Both collect labels run the same toggle: the direction comes from isCollect, not from
		// the label tapped. refresh reloads the post alongside the request.
		case "收藏":
			if (Util.isNetworkAvailable(ForumHomeActivity.this)) {
				refresh();
				if (isCollect == 0) {
					// checkTag is not "praise" here, so a successful 108 message only reloads.
					intrudeInfo(null, "6");
					info = "收藏成功";
					checkTag = "collection";
					isCollect = 1;
				} else {
					intrudeInfo(null, "8");
					info = "取消成功";
					checkTag = "collection";
					isCollect = 0;
				}
			} else {
				toast.ToastShow(ForumHomeActivity.this, null, "网络链接错误，请稍后再试");
			}
			break;
		// Needs guidanceBean loaded. It shares the post title, with the app address as title link,
		// URL and site URL, plus the logo image.
		case "分享":
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			oks.disableSSOWhenAuthorize();

			oks.setTitle(guidanceBean.getTitle());
			oks.setTitleUrl(HttpDate.appAddress);
			String shareContent = Html.fromHtml(guidanceBean.getContent())
					.toString();

			oks.setText("  ");
			oks.setImageUrl(HttpDate.SHARE_LOGO);

			oks.setUrl(HttpDate.appAddress);
			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl(HttpDate.appAddress);
			oks.show(this);
			break;
		case "举报":
			if (Util.isNetworkAvailable(ForumHomeActivity.this)) {
				// Reports the post itself: "0" fills the slot where reportClick passes a review
				// id.
				reportWindow = new ForumReportPopupwindow(
						mContext, userName, classid, "0", contentid);
				reportWindow.showAsDropDown(forumLayout, 0, 0);
			} else {
				toast.ToastShow(ForumHomeActivity.this, null, "网络链接错误，请稍后再试");
			}
			break;
		// Same toggle as the first collect case, again chosen by isCollect.
		case "取消收藏":
			if (Util.isNetworkAvailable(ForumHomeActivity.this)) {
				refresh();
				if (isCollect == 0) {
					intrudeInfo(null, "6");
					info = "收藏成功";
					checkTag = "collection";
					isCollect = 1;
				} else {
					intrudeInfo(null, "8");
					info = "取消成功";
					checkTag = "collection";
					isCollect = 0;
				}
			} else {
				toast.ToastShow(this, null, "网络链接错误，请稍后再试");
			}
			break;
		case "删除":
			if (Util.isNetworkAvailable(ForumHomeActivity.this)) {
				// deletePost runs only if Util.dialog still exists when the user confirms.
				Util.showDeleteDialog(ForumHomeActivity.this, "是否删除帖子？", "", "取消",
						"确定", new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								if (Util.dialog != null) {
									Util.dialog.dismiss();
									deletePost();
								}
							}
						}, null);
			} else {
				toast.ToastShow(this, null, "网络链接错误，请稍后再试");
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		// Reloads the post, then opens the menu with the isCollect, isDelete and userid2 values
		// held at the moment of the tap, anchored under the post layout.
		case R.id.img_gengduo:
			refresh();
			menuWindow = new ForumPopupwindow(mContext, itemsOnClick,
					isCollect, isDelete, userid2);
			menuWindow.showAsDropDown(mContext
					.findViewById(R.id.linearLayout4_bbs));
			break;
		case R.id.ll_myData:
			// Needs guidanceBean loaded; opens the author's profile using the post's ids and type
			// code.
			Intent intent = new Intent(this, MyMeHomeActivity.class);
			intent.putExtra("classid", guidanceBean.getClassid());
			intent.putExtra("contentid", guidanceBean.getContentid());
			intent.putExtra("userid", guidanceBean.getUserid());
			intent.putExtra("usertypecode", guidanceBean.getUsertypecode());
			intent.putExtra("pic", guidanceBean.getPicname());
			intent.putExtra("name", guidanceBean.getUsername());
			startActivity(intent);
			Util.activity_In(this);
			break;
		case R.id.btnPraise:
			if (Util.isNetworkAvailable(ForumHomeActivity.this)) {
				// checkTag lets case 108 flip the praise button once the request succeeds.
				checkTag = "praise";
				if (isPraise == 0) {
					intrudeInfo(null, "1");
				} else {
					intrudeInfo(null, "2");
				}
			} else {
				showShortToast("网络链接错误，请稍后再试");
			}
			break;
		case R.id.btnFocus:
			if (Util.isNetworkAvailable(ForumHomeActivity.this)) {
				refresh();
				// With isFocus 1 no attenid is sent; otherwise the stored attenid goes with the
				// request.
				if (isFocus == 1) {
					addFocus(null);
				} else {
					addFocus(attenid);
				}
			} else {
				showShortToast("网络链接错误，请稍后再试");
			}
			break;
		case R.id.bbs_post:
			// Each tap flips flag. A tap that jumps to the top shows the bottom icon, and a tap
			// that jumps to the bottom shows the top icon.
			if (flag == true) {
				flag = false;
				postForumImg.setImageResource(R.drawable.bottom);
				mScrollView.fullScroll(ScrollView.FOCUS_UP);
			} else {
				flag = true;
				postForumImg.setImageResource(R.drawable.top);
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
			break;
		case R.id.btn_send:
			if (Util.isNetworkAvailable(ForumHomeActivity.this)) {
				refresh();
				// ischeck stores the trimmed text in content, which reply sends. The send button
				// stays unclickable until a 107 message enables it again.
				if (ischeck()) {
					String revContent = contentEdit.getText().toString();
					sendView.setClickable(false);
					reply(reviewsId, content);
				}
			} else {
				showShortToast("网络链接错误，请稍后再试");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The one handler passed to every request in this activity, so it must recognise every result
	 * code those requests post.
	 */
	private Handler handler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// These three calls run for every message, so each request's dialog and any
			// pull-to-refresh end here whatever the result.
			dismissdialog();
			dismissupdialog();
			pullToRefreshScrollView.onRefreshComplete();
			switch (msg.what) {
			// 论坛Home
			case 101:
				HttpResultBean resBean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(resBean.code)) {
					if (resBean.obj != null) {
						// Only the first list element is used as the post.
						guidanceList = (List<HomeGuidanceitemBeans>) resBean.obj;
						if (guidanceList != null
								&& guidanceList.size() > 0) {
							guidanceBean = guidanceList.get(0);
							if (guidanceBean != null) {
								userid2 = guidanceBean.getUserid();
								ImageLoader.getInstance().displayImage(
										guidanceBean.getPicname(),
										picpathImg,
										ThisApplication.itemoptions);
							// Thumbnails come as one '|'-separated string, trimmed first: "a|b"
							// fills two items. A null or empty value hides the image row.
							if (guidanceBean.getThumb() != null
									&& (!guidanceBean.getThumb().equals(""))) {
								String thumb = guidanceBean.getThumb()
										.trim();
								String[] thumblist = thumb.split("\\|");
								mThumblist = thumblist;
								List<MyRecyclerItemBean> thumbListBean = new ArrayList<MyRecyclerItemBean>();
								for (int i = 0; i < thumblist.length; i++) {
									MyRecyclerItemBean itemBean = new MyRecyclerItemBean();
									itemBean.setImgurl(thumblist[i]);
									thumbListBean.add(itemBean);
								}
								recyclerView.setVisibility(View.VISIBLE);
								recyclerView.setList(thumbListBean);
								} else {
									recyclerView.setVisibility(View.GONE);
								}
								// userName keeps the shown form, which the reply hint and the post
								// report reuse. A name that passes isMobileNO goes through
								// StringUtils.hashMobile first.
								if(StringUtils.isMobileNO(guidanceBean.getUsername())){
									 userName=StringUtils.hashMobile(guidanceBean.getUsername());
									nameView.setText(userName);
								}else{
									 nameView.setText(guidanceBean.getUsername());
									userName=guidanceBean.getUsername();
								}
							
								userType = guidanceBean.getUsertypecode();
								// Moderator posts show the tag view and set isDelete, which the
								// menu receives.
								if (guidanceBean.getIsmoderator()
										.equals("1")) {
									typeBtn.setVisibility(View.VISIBLE);
									isDelete = 1;
								} else {
									isDelete = 0;
									typeBtn.setVisibility(View.INVISIBLE);
								}
								// For an infotime shaped yyyy-MM-dd HH:mm:ss, times is {yyyy, MM,
								// dd HH:mm:ss} and timess is {yyyy-MM-dd HH, mm, ss}, so overtime
								// reads MM-dd HH:mm:ss. A value with fewer separators or no space
								// throws here.
								String time = guidanceBean.getInfotime();
								String[] times = split(time, "-");
								String[] timess = split(time, ":");
								String overtime = times[1]
										+ "-"
										+ times[2].substring(0, 2)
										+ " "
										+ timess[0].split(" ")[1]
										+ ":"
										+ timess[1] + ":" + timess[2];
								timeView.setText(overtime);
								titleView.setText(guidanceBean.getTitle());
								if (!TextUtils.isEmpty(guidanceBean.getContent())) {
									detailContentWebView.loadDataWithBaseURL("about:blank", guidanceBean.getContent(), "text/html", "utf-8", null);
								}
								praiseView.setText(guidanceBean
										.getPraisenum() + "赞");
								replyView.setText("回复共"
										+ guidanceBean.getCommentnum()
										+ "条");
								attenid = guidanceBean.getAttenid();
								// getIsgz "1" sets isFocus 1 with the add-follow label; any other
								// value sets 0 with the cancel label.
								if ("1".equals(guidanceBean.getIsgz())) {
									focusBtnView.setText("添加关注");
									isFocus = 1;
								} else {
									focusBtnView.setText("取消关注");
									isFocus = 0;
								}
								if (guidanceBean.getPraiseid() != null) {
									praiseBtnView.setText("取消赞");
									isPraise = 1;
								} else {
									praiseBtnView.setText("赞赏");
									isPraise = 0;
								}
								// getIscollect "1" gives isCollect 0 and any other value gives 1;
								// clickForum turns 0 into type "6".
								if ("1".equals(guidanceBean.getIscollect())) {
									isCollect = 0;
								} else {
									isCollect = 1;
								}
								// The avatar row lists the picture URLs followed by one empty
								// entry per getPraisenum. For example, "u1|u2" with praisenum "2"
								// gives u1, u2, "", "". A praisenum that is not a number makes
								// parseInt throw.
								if (guidanceBean.getPicpraisenum() != null
										&& (!guidanceBean.getPicpraisenum()
												.equals(""))) {
									String picpraisenum = guidanceBean
											.getPicpraisenum().trim();
									String[] piclist = picpraisenum
											.split("\\|");
									List<String> picbean = new ArrayList<String>();
									for (int i = 0; i < piclist.length; i++) {
										picbean.add(piclist[i]);
									}
									if (!TextUtils.isEmpty(guidanceBean
											.getPraisenum())) {
										int num = Integer
												.parseInt(guidanceBean
														.getPraisenum());
										for (int i = 0; i < num; i++) {
											picbean.add("");
										}
									}

									if (picbean.size() >= 0) {
										mPhotoListAdapter = new ForumChoosePhotoListAdapter(
												mContext, picbean);
										photoListView
												.setAdapter(mPhotoListAdapter);
									}
								}
								// A praisenum of "0" replaces any adapter set above with an empty
								// one.
								if ("0".equals(guidanceBean.getPraisenum())) {
									List<String> picbean = new ArrayList<String>();
									mPhotoListAdapter = new ForumChoosePhotoListAdapter(
											mContext, picbean);
									photoListView
											.setAdapter(mPhotoListAdapter);
								}
								ArrayList<HomeGuidanceitemBean> commentsList = guidanceBean
										.getReviews();
								// Page 1 replaces the buffer with the new reviews; later pages
								// append to it.
								if (perpage == 1) {
									mCommentsList.clear();
									for (HomeGuidanceitemBean bean : commentsList) {
										mCommentsList.add(bean);
									}
									forumHomeListAdapter = new ForumHomeListAdapter(
											mContext, mCommentsList,
											MyUtil.GL1(mCommentsList));
								} else {
									if (commentsList == null
											|| commentsList.size() == 0) {
										// An empty later page steps perpage back. A pull-up to
										// page 3 that finds nothing leaves perpage at 2, so the
										// next pull-up asks for page 3 again.
										perpage--;
										showShortToast(getResources()
												.getString(
														R.string.loadmore_nodata_warnning));
									} else {
										for (HomeGuidanceitemBean bean : commentsList) {
											mCommentsList.add(bean);
										}

										// A new adapter is built over the same shared buffer each
										// time comments change.
										forumHomeListAdapter = new ForumHomeListAdapter(
												mContext, mCommentsList,
												MyUtil.GL1(mCommentsList));
									}
								}
								// The adapter is null only until a first page fills it. Otherwise
								// the listener is re-attached and the adapter set again, even when
								// an empty page left it unchanged.
								if (forumHomeListAdapter != null) {
									forumHomeListAdapter
											.setOnReplyItemClickListener(ForumHomeActivity.this);
									forumListView
											.setAdapter(forumHomeListAdapter);
								}
							} else {
								// A null first element shows the retry view.
								filedLayout.setVisibility(View.VISIBLE);
							}
						} else {
							filedLayout.setVisibility(View.VISIBLE);
						}
					} else {
						
							// A success reply without the post means the post has been deleted.
							finish();
							showShortToast("帖子已被删除");
						}
					
				
				} else {
					// A result code other than SUCCESS_CODE also shows the retry view.
					filedLayout.setVisibility(View.VISIBLE);
				}
				break;

			case 103:
				HttpResultBean bean3 = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean3.code)) {
					// On success, isFocus and the button label flip to the opposite state, then
					// the post reloads.
					if (isFocus == 1) {
						focusBtnView.setText("取消关注");
						isFocus = 0;
						showShortToast("关注成功");
						refresh();
					} else {
						focusBtnView.setText("添加关注");
						isFocus = 1;
						showShortToast("取消关注成功");
						refresh();
					}
				} else {
					showShortToast(bean3.error);
				}
				break;

			case 108:
				HttpResultBean bean4 = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean4.code)) {
					// Only a praise toggle changes the button; collect results just reload.
					if (checkTag.equals("praise")) {
						if (isPraise == 0) {
							isPraise = 1;
							praiseBtnView.setText("取消赞");
						} else {
							isPraise = 0;
							praiseBtnView.setText("赞赏");
						}
					}
					refresh();
				}
				break;

			case 105: // 删帖
				HttpResultBean bean4334 = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean4334.code)) {
					showShortToast("删除帖子成功");
				    finish();
				}else{
					Util.Toasts(bean4334.error, ForumHomeActivity.this);
				}
				
				break;

			case 107:
				// Send is enabled again for any result, success or not.
				sendView.setClickable(true);
				HttpResultBean bean7 = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean7.code)) {
					contentEdit.setText("");
					refresh();
				}else{
					Util.Toasts(bean7.error, ForumHomeActivity.this);
				}
				break;

			case 104:
				// In this case msg.obj is the error text itself, not an HttpResultBean.
				Util.Toasts((String) msg.obj, ForumHomeActivity.this);
				break;
			case 109:
				dismissupdialog();
				dismissdialog();
				HttpResultBean resultBean_delete = (HttpResultBean) msg.obj;
				String returnCode = resultBean_delete.code;
				// On success, contentid and classid are restored from the loaded post, because
				// replyClick overwrote them with the tapped item's ids. The reply target is then
				// cleared and the post reloads.
				if ("0000".equals(returnCode)) {
					contentid = guidanceBean.getContentid();
					classid = guidanceBean.getClassid();
					reviewsId = "";
					replyName = "";
					refresh();
				} else {
					Toast.makeText(ForumHomeActivity.this,
							resultBean_delete.error, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
			// Returning false lets the Handler also run its own handleMessage, which does nothing
			// here.
			return false;
		}
	});

	/**
	 * 为弹出窗口实现监听类 右上角按钮
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		// Dismisses the menu first, then reads the label shown in slot 1, 2 or 3 and passes it to
		// clickForum, so each slot acts by its current text.
		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.ll_collect:
				TextView tv1 = (TextView) findViewById(R.id.text_1);
				String str1 = menuWindow.getText("1");
				clickForum(str1);
				break;
			case R.id.ll_share:
				TextView tv2 = (TextView) findViewById(R.id.text_2);
				String str2 = menuWindow.getText("2");
				clickForum(str2);
				break;
			case R.id.ll_up:
				TextView tv3 = (TextView) findViewById(R.id.text_3);
				String str3 = menuWindow.getText("3");
				clickForum(str3);
				break;
			}
		}
	};

	/**
	 * Stores the trimmed box text in content. Returns false with a toast when it is empty, and
	 * true otherwise.
	 */
	private Boolean ischeck() {
		content = contentEdit.getText().toString().trim();
		Boolean b = false;
		if (content == null || content.equals("")) {
			toast.ToastShow(mContext, null, "请输入内容");
			b = false;
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * Splits on the literal separator, not a regex, and keeps empty pieces: split("a--b", "-")
	 * gives {a, "", b}, and a trailing separator yields a trailing "". Returns null if either
	 * argument is null.
	 */
	public static String[] split(String s, String splitsign) {
		if (s == null || splitsign == null)
			return null;
		List<String> v = new ArrayList<String>();
		int index;
		while ((index = s.indexOf(splitsign)) != -1) {
			v.add(s.substring(0, index));
			s = s.substring(index + splitsign.length());
		}
		v.add(s);
		return (String[]) v.toArray(new String[0]);
	}

	/**
	 * 点赞、收藏、取消收藏接口
	 */
	private void intrudeInfo(String channelflag, String type) {
		// Sends the praise or collect toggle with service 402008 and the caller's type code.
		// channelflag goes into msg, not del, and only when non-null; every caller here passes
		// null.
		showupdialog();
		HtttpVisit vist = new HtttpVisit(mContext, true, "402008",
				loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", perpage);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, String> del = new HashMap<String, String>();
		del.put("contentid", contentid);
		del.put("classid", classid);
		del.put("type", type);
		if (channelflag != null) {
			msg.put("channelflag", channelflag);
		}
		vist.BbsHome_collect(msg, del, handler);
	}

	/**
	 * 添加、取消关注接口
	 */
	private void addFocus(String attenId) {
		// Sends the follow or unfollow request with service 402009 for the post author userid2 and
		// userType. attenid is included only when one is given.
		showupdialog();
		HtttpVisit vist = new HtttpVisit(this, true, "402009",
				loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 15);
		msg.put("perpage", perpage);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, String> deal = new HashMap<String, String>();
		deal.put("classid", classid);
		deal.put("contentid", contentid);
		deal.put("attuserid", userid2);
		deal.put("attusertypecode", userType);
		if (attenId != null) {
			deal.put("attenid", attenId);
		}
		vist.Bbs_Medata_attention(msg, deal, handler);
	}

	/**
	 * 删帖接口
	 */
	private void deletePost() {
		// Deletes the loaded post with service 402004. It sends a one-entry list of maps holding
		// flag "2" and the post's ids.
		showupdialog();
		HtttpVisit vist = new HtttpVisit(this, true, "402004",
				loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("imwidth", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", "1");
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("listflag", "1");
		msg.put("pagesize", 0);
		msg.put("perpage", 0);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);

		List<HashMap> deal = new ArrayList<HashMap>();

		for (int i = 0; i < 1; i++) {
			HashMap map = new HashMap<String, String>();
			map.put("flag", "2");
			map.put("contentid", guidanceBean.getContentid());
			map.put("classid", guidanceBean.getClassid());
			deal.add(map);
		}
		vist.Bbs_Content_Delete(msg, deal, handler);
	}

	@Override
	public void replyClick(String contentid, String classid, String reviewsid,
			String userid, String name, View v, boolean isHF) {
		// Logs the ids of the tapped item at error level.
		Log.e("---replyClick", "--:" + contentid + "   " + classid
				+ "    " + reviewsid);
		reviewsId = reviewsid;
		replyState = 1;
		// Overwrites contentid and classid with the tapped item's values. Later requests, refresh
		// included, use them until case 109 restores the post's ids.
		ForumHomeActivity.this.contentid = contentid;
		this.classid = classid;
		if (isHF) {
			// The user's own reply gets the delete popup instead of the reply box. With nobody
			// logged in, userid is empty.
			if (this.userid.equals(userid)) {
				popWindow = new DeletePopWindow(ForumHomeActivity.this, true);
				popWindow.setPopDelLisener(this);
				// Measuring with UNSPECIFIED gives the view's natural size. The popup's top is
				// placed pHeight above the view's screen y: a y of 800 and a popup height of 120
				// put it at 680.
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				v.measure(w, h);
				int height = v.getMeasuredHeight();
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int pHeight = popWindow.getHeight();
				popWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
						location[1] - pHeight);
			} else {
				replyName = name;
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();

				// Posted Runnables run on the main thread 10 ms later and bypass the Callback, so
				// they dismiss no dialogs.
				handler.postDelayed(new Runnable() {
					public void run() {
						MyUtil.ShowKeyboard(contentEdit);
					}
				}, 10);
			}
		} else {
			replyName = name;
			contentEdit.setFocusable(true);
			contentEdit.setFocusableInTouchMode(true);
			contentEdit.requestFocus();

			handler.postDelayed(new Runnable() {
				public void run() {
					MyUtil.ShowKeyboard(contentEdit);
				}
			}, 10);
		}
	}

	@Override
	public void deleteReply(String contentid, String classid, String reviewsid) {
		// Deletes the given review through deleteComment, which takes contentid and classid from
		// the loaded post instead of these arguments.
		deleteComment(reviewsid);
	}

	@Override
	public void reportClick(String name, String reviewsid) {
		// Reports a single review: reviewsid fills the slot where the post report passes "0".
		if (Util.isNetworkAvailable(ForumHomeActivity.this)) {
			reportWindow = new ForumReportPopupwindow(mContext, name,
					classid, reviewsid, contentid);
			reportWindow.showAsDropDown(forumLayout);
		} else {
			showShortToast("网络链接错误，请稍后再试");
		}
	}

	@Override
	public void replyPerson(HomeGuidanceitemBean bean) {
		// Opens the profile of the comment's author; unlike the post author's profile, no
		// usertypecode is passed.
		Intent intent = new Intent(this, MyMeHomeActivity.class);
		intent.putExtra("classid", bean.getClassid());
		intent.putExtra("userid", bean.getUserid());
		intent.putExtra("pic", bean.getPicname());
		intent.putExtra("name", bean.getUsername());
		intent.putExtra("contentid", bean.getContentid());
		startActivity(intent);
		Util.activity_In(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Resets to page 1. Offline it must end the refresh itself, because no request is sent and
		// so no message arrives. The jump icon changes either way.
		if (Util.isNetworkAvailable(this)) {
			perpage = 1;
			initialize();
		} else {
			pullToRefreshScrollView.onRefreshComplete();
			showShortToast("网络链接错误，请稍后再试");
		}
		flag = true;
		postForumImg.setImageResource(R.drawable.bottom);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Asks for the next page; handleMessage appends it, or steps perpage back when the page is
		// empty.
		if (Util.isNetworkAvailable(this)) {
			perpage++;
			initialize();
		} else {
			pullToRefreshScrollView.onRefreshComplete();
			showShortToast("网络链接错误，请稍后再试");
		}
		flag = false;
		postForumImg.setImageResource(R.drawable.top);
	}

	@Override
	public void setPopClick(String tag) {
		// Only the "sc" tag deletes, using the reviewsId stored by replyClick.
		popWindow.dismiss();
		if ("sc".equals(tag)) {// 删除
			if (Util.isNetworkAvailable(this)) {
				deleteComment(reviewsId);
			} else {
			
					Toast.makeText(this,
							getResources().getString(R.string.connect_error_warnning),
							Toast.LENGTH_SHORT).show();
				
				
			}
		}
	}

	private void deleteComment(String reviewsId) {
		// Uses service 402010 and the loaded post's ids. reviewid is added only for a non-empty
		// id, and no loading dialog is shown here.
		HtttpVisit vist = new HtttpVisit(this, true, "402010",
				loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, String> del = new HashMap<String, String>();
		del.put("contentid", guidanceBean.getContentid());
		del.put("classid", guidanceBean.getClassid());
		if (reviewsId != null && reviewsId.length() > 0) {
			del.put("reviewid", reviewsId);
		}
		vist.deleteComment(msg, del, handler);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_MOVE matters. At the top the jump icon shows bottom with flag true. When
		// scrollY plus the visible height equals the child's measured height, the view is at the
		// bottom and the icon shows top with flag false. Returning false lets the ScrollView keep
		// scrolling.
		switch (event.getAction()) {

		case MotionEvent.ACTION_MOVE:
			int scrollY = v.getScrollY();
			int height = v.getHeight();
			int scrollViewMeasuredHeight = mScrollView.getChildAt(0)
					.getMeasuredHeight();

			if (scrollY == 0) {
				flag = true;
				postForumImg.setImageResource(R.drawable.bottom);
			}

			if ((scrollY + height) == scrollViewMeasuredHeight) {
				flag = false;
				postForumImg.setImageResource(R.drawable.top);
			}
			break;
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Swaps the send button background: bbs_hoem_button when the box has any text,
		// bbs_hoem_button2 when it is empty.
		if (!TextUtils.isEmpty(s.toString())) {
			sendView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bbs_hoem_button));
		} else {
			sendView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.bbs_hoem_button2));
		}
	}
}
