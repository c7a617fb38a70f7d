/*
 * Shows a book's detail page, with its HTML content in a WebView, title, thumbnail, comment count
 * and comment list, plus share, praise, collect, comment, reply and delete actions. Each network
 * action builds the same fixed msg map plus a small map of ids and hands both to HtttpVisit with
 * the shared handler. The handler's reply cases update the views or call getData again to reload.
 * The ids pjContid, pjclissid and pjHFid are shared state: a detail reply or a successful send or
 * delete resets them to the book with an empty review id, and setHfClick points them at a chosen
 * comment.
 */
package com.renbevan.onebaby.activity.guidance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.home.HomeGuidanceitemAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBeans;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.DeletePopWindow;

import java.util.HashMap;

/**
 * 书籍的阅读界面，主要用于展示书籍的相关信息和阅读，以及相关的评论
 */
public class GuideBooksDetailActivity extends BaseActivity implements View.OnClickListener, TextWatcher,
		HomeGuidanceitemAdapter.HFLisener, DeletePopWindow.PopDelLisener {

	/**
	 * Book item passed in the starting intent under "data"; its content and class ids address the
	 * collect, detail and delete requests.
	 */
	private CircleDetailBean cont;
	/**
	 * Stay empty strings when no login bean is stored, and are then sent as they are.
	 */
	private String userid = "", usercode = "", token = "";
	@Bind(R.id.guidance_book_send_view)
	TextView sendView;
	@Bind(R.id.guidance_book_evaluate_edit)
	EditText contentEdit;
	/**
	 * Latest text seen by onTextChanged; afterTextChanged reads it, and Android calls that
	 * afterwards for the same edit.
	 */
	private CharSequence temp;

	private ImageView backImg, homeImg;
	private TextView titleView, numberView;
	/**
	 * Detail from the last 102 reply; it is null until that arrives, and share, praise and collect
	 * do nothing while it is null.
	 */
	private HomeGuidanceitemBeans bean;
	private ListView listView;
	private HomeGuidanceitemAdapter homeGuidanceitemAdapter;
	@Bind(R.id.notice_detail_content)
	WebView webView;
	private DeletePopWindow popWindow;
	/**
	 * Target of the next comment send or delete: content id, class id and the review id being
	 * replied to or deleted. An empty review id means a top-level comment.
	 */
	private String pjContid, pjclissid, pjHFid;

	private ImageView gbshareImg, gguanzImg, gpraiseImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance_book_detail_layout);
		ButterKnife.bind(this);
		// The intent must carry "data", because getData, reached below through initViews, reads
		// cont without a null check.
		cont = (CircleDetailBean) getIntent().getSerializableExtra("data");
		LoginBean bean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (bean != null) {
			userid = bean.getUserid();

			usercode = bean.getUsertypecode();

			token = bean.getToken();
		}
		// Runs after ButterKnife.bind, since initViews registers listeners on the bound
		// contentEdit and sendView.
		initViews();
	}

	@Override
	protected void initViews() {
		// The retry layout starts hidden. Tapping it hides it again, shows the progress dialog and
		// repeats the detail request.
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		filedLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 加载失败后点击重新加载
				filedLayout.setVisibility(View.GONE);
				showupdialog();
				getData();
			}
		});

		backImg = (ImageView) findViewById(R.id.gbcont_back_img);
		homeImg = (ImageView) findViewById(R.id.gbcont_title_img);
		numberView = (TextView) findViewById(R.id.tv_gbookscont_number);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.lv_content);
		gbshareImg = (ImageView) findViewById(R.id.gbcont_share_img);
		gguanzImg = (ImageView) findViewById(R.id.gbcont_gz_img);
		gpraiseImg = (ImageView) findViewById(R.id.gbcont_dz_img);

		contentEdit.addTextChangedListener(this);
		backImg.setOnClickListener(this);
		gbshareImg.setOnClickListener(this);
		gguanzImg.setOnClickListener(this);
		gpraiseImg.setOnClickListener(this);
		sendView.setOnClickListener(this);
		// When offline only a toast warns; the detail request is still sent.
		if (!Util.isNetworkAvailable(this)) {
			Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
		}
		showdialog(0);
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gbcont_share_img:// 分享
			// Share needs the loaded detail for its title and thumbnail.
			if (bean == null) {
				break;
			}
			ShareSDK.initSDK(v.getContext());
			OnekeyShare oks = new OnekeyShare();
			oks.disableSSOWhenAuthorize();
			// 标题及其链接
			oks.setTitle(bean.getTitle());
			oks.setTitleUrl(HttpDate.appAddress);
			Html.fromHtml(bean.getContent()).toString();
			// 分享文本
			oks.setText("   ");
			oks.setImageUrl(bean.getThumb());
			oks.setUrl(HttpDate.appAddress);
			// 分享此内容的网站名称及地址
			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl(HttpDate.appAddress);
			// 启动分享GUI
			oks.show(v.getContext());
			break;
		case R.id.gbcont_back_img:// 返回
			finish();
			Util.activity_Out(this);
			break;
		case R.id.guidance_book_send_view:// 发送评论
			// Trimmed, so input made only of spaces counts as empty and shows the prompt.
			String edtcont = contentEdit.getEditableText().toString().trim();
			if (edtcont != null && edtcont.length() > 0) {
				if (Util.isNetworkAvailable(this)) {
					showupdialog();
					sendEvaluate(edtcont);
					MyUtil.HideKeyboard(contentEdit);
				} else {
					Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "要先输入内容哦!", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.gbcont_dz_img:// 点赞
			if (bean == null) {
				break;
			}
			if (Util.isNetworkAvailable(this)) {
				// The praise type depends on the loaded praiseid: a non-empty value sends "4",
				// null or empty sends "1". The 108 reply reloads the details so the icon follows
				// the new state.
				if (bean.getPraiseid() != null && bean.getPraiseid().length() > 0) {
					collect("4");
				} else {
					collect("1");
				}
			} else {
				Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.gbcont_gz_img:// 收藏
			if (bean == null) {
				break;
			}
			if (Util.isNetworkAvailable(this)) {
				// The collect type depends on iscollect: "0" sends "8", any other value, null
				// included, sends "6".
				if ("0".equals(bean.getIscollect())) {
					collect("8");
				} else {
					collect("6");
				}
			} else {
				Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Reloads the details each time the activity returns to the foreground.
		getData();
	}

	// 发评论
	private void sendEvaluate(String edtcont) {
		// The msg map holds the same fixed fields in all four request methods; only the request
		// code and the id map differ.
		HtttpVisit vist = new HtttpVisit(this, true, "402007", token);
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
		HashMap<String, String> deal = new HashMap<String, String>();
		deal.put("contentid", pjContid);
		deal.put("classid", pjclissid);
		deal.put("content", edtcont);
		// rplreviewid is added only when setHfClick stored a review id. After a detail reply
		// pjHFid is "", so the send posts a top-level comment.
		if(pjHFid != null && pjHFid.length() >0){
			deal.put("rplreviewid", pjHFid);
		}
		vist.Bbs_Medata_send(msg, deal, handler);
	}

	// 点赞/收藏
	private void collect(String state) {
		// collect shows the progress dialog itself, while sendEvaluate relies on its caller to
		// show it.
		showupdialog();
		HtttpVisit vist = new HtttpVisit(this, true, "402008", token);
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
		// Ids come from the intent's cont, not from the loaded detail.
		del.put("contentid", cont.getContentid());
		del.put("classid", cont.getClassid());
		del.put("type", state);
		vist.BbsHome_collect(msg, del, handler);
	}

	private void getData() {
		HtttpVisit vist = new HtttpVisit(this, true, "402107", token);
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
		del.put("classid", cont.getClassid());
		del.put("contentid", cont.getContentid());
		// The reply reaches the handler, whose case 102 fills the views.
		vist.HomeGuidanceitemAdapter(msg, del, handler);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		temp = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Switches the send button background by whether the field holds any text, spaces
		// included.
		if (temp.length() > 0) {
			sendView.setBackgroundResource(R.drawable.gb_title_itme_bg1);
		} else {
			sendView.setBackgroundResource(R.drawable.gb_title_itme_bg);
		}
	}

	@Override
	public void setHfClick(final String id, String cid, String hfid, String euserid, View view) {
		Log.e("---setHfClick", "--》" + id + "   " + cid + "   " + hfid + "   " + euserid + "  " + userid);
		// Stored before branching, so a reply and a delete both use this comment's ids.
		pjContid = id;
		pjclissid = cid;
		pjHFid = hfid;
		// For another user's comment the keyboard opens for a reply, posted 10 ms later on the
		// handler. For the user's own comment a delete popup is shown.
		if (!euserid.equals(userid)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					MyUtil.ShowKeyboard(contentEdit);
				}
			}, 10);
		} else { // 删除评论
			popWindow = new DeletePopWindow(this, true);
			popWindow.setPopDelLisener(this);

			// Measuring with UNSPECIFIED specs gives the row a height even before layout. The
			// popup is offset by 20 horizontally and by -(height + 60) vertically, so a 40 px row
			// gives -100 and the popup opens 60 px above the row's top.
			int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(width, height);
			// 获取测量后的宽高
			int wwwhigh = view.getMeasuredHeight();
			popWindow.showAsDropDown(view, 20, -(wwwhigh + 60));
		}
	}

	// 删除评论或弹出键盘
	@Override
	public void setPopClick(String state) {
		// The popup is dismissed first. "sc" deletes, "hf" opens the keyboard, and any other state
		// only closes it; popWindow is set in setHfClick, the only place this listener is
		// registered.
		popWindow.dismiss();
		if ("sc".equals(state)) {
			if (Util.isNetworkAvailable(this)) {
				deleteComment();
			} else {
				Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
			}
		} else if ("hf".equals(state)) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					MyUtil.ShowKeyboard(contentEdit);
				}
			}, 10);
		}
	}

	// 删除评论
	private void deleteComment() {
		HtttpVisit vist = new HtttpVisit(this, true, "402010", token);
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
		del.put("contentid", cont.getContentid());
		del.put("classid", cont.getClassid());
		// reviewid is the hfid stored by setHfClick before the popup opened; it is left out when
		// empty.
		if(pjHFid != null && pjHFid.length() >0){
			del.put("reviewid", pjHFid);
		}
		vist.deleteComment(msg, del, handler);
	}

	/**
	 * Created in a field initializer, so it uses the looper of the thread that builds the
	 * activity, and the reply cases can touch the views.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			HttpResultBean tempBean = null;
			switch (msg.what) {

			case 102:// 书籍评论详情
				tempBean = (HttpResultBean) msg.obj;
				bean = (HomeGuidanceitemBeans) tempBean.obj;
				// A null obj means the request gave no detail, and its error text is shown
				// instead.
				if (bean != null) {
					// The adapter is rebuilt on every reply from the reviews and MyUtil.GL1 of
					// them. The activity registers as its listener so row taps reach setHfClick.
					homeGuidanceitemAdapter = new HomeGuidanceitemAdapter(mContext, bean.getReviews(), MyUtil.GL1(bean.getReviews()));
					homeGuidanceitemAdapter.setHFLisener(GuideBooksDetailActivity.this);
					listView.setAdapter(homeGuidanceitemAdapter);
					ImageLoader.getInstance().displayImage(bean.getThumb(), homeImg, ThisApplication.titleoptions);
					titleView.setText(bean.getTitle());

					if (!TextUtils.isEmpty(bean.getContent())) {
						// The content loads as utf-8 HTML with base "about:blank". It is skipped
						// when empty, so the page shown before stays.
						webView.loadDataWithBaseURL("about:blank", bean.getContent(), "text/html", "utf-8", null);
					}
					numberView.setText("评价(" + bean.getCommentnum() + ")");

					if ("0".equals(bean.getIscollect())) {
						gguanzImg.setImageResource(R.drawable.sc_img_no);
					} else {
						gguanzImg.setImageResource(R.drawable.sc_img);
					}

					if (bean.getPraiseid() != null && bean.getPraiseid().length() > 0) {
						gpraiseImg.setImageResource(R.drawable.zan_img_no);
					} else {
						gpraiseImg.setImageResource(R.drawable.zan_img);
					}

					// Resets the send target to the book itself with no review id.
					pjContid = bean.getContentid();
					pjclissid = bean.getClassid();
					pjHFid = "";
				} else {
					Toast.makeText(GuideBooksDetailActivity.this, tempBean.error, Toast.LENGTH_SHORT).show();
				}
				// Both dialogs close one second later, whether or not the reply held data.
				handler.sendEmptyMessageDelayed(1000, 1000);
				break;
			case 107:// 发评论
				tempBean = (HttpResultBean) msg.obj;
				// On "0000" the field is cleared, the target reset and the details reloaded. The
				// dialog then closes through the reload's 102 reply.
				if ("0000".equals(tempBean.code)) {
					contentEdit.setText("");
					pjContid = cont.getContentid();
					pjclissid = cont.getClassid();
					pjHFid = "";
					getData();
				} else {
					Toast.makeText(GuideBooksDetailActivity.this, tempBean.error, Toast.LENGTH_SHORT).show();
					handler.sendEmptyMessageDelayed(1000, 1000);
				}
				break;

			case 108:// 点赞/收藏
				tempBean = (HttpResultBean) msg.obj;
				// The result code is not checked; the details are always reloaded.
				getData();
				break;
			case 109:// 删除评论
				tempBean = (HttpResultBean) msg.obj;
				if ("0000".equals(tempBean.code)) {
					pjContid = cont.getContentid();
					pjclissid = cont.getClassid();
					pjHFid = "";
					getData();
				} else {
					Toast.makeText(GuideBooksDetailActivity.this, tempBean.error, Toast.LENGTH_SHORT).show();
				}
				break;
			case 1000:
				// Closes both dialogs, since either may be showing: showdialog(0) at start,
				// showupdialog for actions.
				dismissupdialog();
				dismissdialog();
				break;
			default:
				break;
			}
			// Returning false lets Handler also run its own handleMessage, which does nothing for
			// a plain Handler.
			return false;
		}
	});

}
