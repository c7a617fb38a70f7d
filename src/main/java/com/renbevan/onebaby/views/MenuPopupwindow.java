/*
 * Builds a full-screen side menu over a blurred copy of a supplied bitmap. Each entry dismisses
 * the menu and opens a circle screen, and one button joins or leaves the circle depending on the
 * state string. Joining or leaving shows a blocking UpProgressDialog and sends a request through
 * HtttpVisit with the class id and name, handing it the handler field. The handler closes the
 * dialog, shows a toast on a "0000" code and reports to an optional OnOperCircleListener. The type
 * chosen at construction decides both the request flag and which toast and result string follow.
 */
package com.renbevan.onebaby.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.circle.CircleCreamActivity;
import com.renbevan.onebaby.activity.circle.CircleHistoryRecordActivity;
import com.renbevan.onebaby.activity.circle.CircleMineActivity;
import com.renbevan.onebaby.activity.circle.CirclePostMessageActivity;
import com.renbevan.onebaby.activity.cyclopedia.SearchSeekActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;

/**
 * 圈子右上的侧边弹出框
 */
public class MenuPopupwindow extends PopupWindow {
	private Context mcontext;
	private Bitmap mbitmap;
	private View mMenuView;
	private UpProgressDialog dialog;
	/**
	 * type holds the state passed in: "1" gives the join button and any other value the leave
	 * button, and the handler reads it again to pick its toast.
	 */
	private String type, className, classId, userClassId;
	/**
	 * Read once from PerfHelper at construction; when it is absent, addCircle sends an empty user
	 * id, type code and token.
	 */
	LoginBean login;
	private OnOperCircleListener mOnOperCircleListener;

	/**
	 * context must be an Activity because every entry starts an activity from it and calls
	 * Util.activity_In on it; classid is final so the click listeners can capture it.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	public MenuPopupwindow(final Activity context, Bitmap bitmap,
						   String state, final String classid, String classname, String userclassid) {
		this.mcontext = context;
		this.mbitmap = bitmap;
		this.type = state;
		this.classId = classid;
		this.className = classname;
		this.userClassId = userclassid;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_sliding_right_menu, null);
		login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mystyle);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		// The blurred copy, not the original bitmap, becomes the window background, so the screen
		// image shows behind the full-screen menu.
		Bitmap m = BlurBitmap.fastblur(mcontext, mbitmap, 8);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable(mcontext.getResources(),m));

		// Tapping the view_out area only closes the menu.
		mMenuView.findViewById(R.id.view_out).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		mMenuView.findViewById(R.id.tv_seek).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						Intent intent = new Intent(context,
								SearchSeekActivity.class);
						intent.putExtra("classid", classid);
						intent.putExtra("tag", "CircleDetailActivity");
						context.startActivity(intent);
						Util.activity_In(context);
					}
				});
		mMenuView.findViewById(R.id.ll_cream).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						Intent intent = new Intent(context,
								CircleCreamActivity.class);
						intent.putExtra("classid", classid);
						context.startActivity(intent);
						Util.activity_In(context);
					}
				});
		mMenuView.findViewById(R.id.ll_history).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						Intent intent = new Intent(context,
								CircleHistoryRecordActivity.class);
						// Unlike the other entries, the history screen is opened without a class
						// id.
						context.startActivity(intent);
						Util.activity_In(context);
					}
				});
		mMenuView.findViewById(R.id.ll_message).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						Intent intent = new Intent(context,
								CirclePostMessageActivity.class);
						intent.putExtra("classid", classid);
						context.startActivity(intent);
						Util.activity_In(context);
					}
				});
		mMenuView.findViewById(R.id.ll_me).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						Intent intent = new Intent(context,
								CircleMineActivity.class);
						intent.putExtra("classid", classid);
						context.startActivity(intent);
						Util.activity_In(context);
					}
				});
		// The layout's own button serves the join case; the else branch restyles the same button
		// as a leave button.
		if (type.equals("1")) {// 未加入圈子
			Log.e("not add", "====>");
			mMenuView.findViewById(R.id.btn_add_circle)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dismiss();
							dialog = new UpProgressDialog(context);
							dialog.setCancelable(false);
							if (dialog != null && !dialog.isShowing()) {
								dialog.show();
							}
							// Flag 0 requests joining; the dialog stays open until the handler
							// receives a message.
							addCircle(0);

						}
					});

		} else {// 已加入圈子
			Log.e(" add ", "====>");
			TextView mTvChangeCircleGuide = (TextView) mMenuView
					.findViewById(R.id.btn_add_circle);
			mTvChangeCircleGuide.setText("退出圈子");
			mTvChangeCircleGuide
					.setBackgroundResource(R.drawable.selector_radiobutton_false);

			mTvChangeCircleGuide.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dismiss();
					dialog = new UpProgressDialog(context);
					dialog.setCancelable(false);
					if (dialog != null && !dialog.isShowing()) {
						dialog.show();
					}
					// Flag 2 requests leaving, which also sends userclassid.
					addCircle(2);
				}
			});
		}

	}
	/**
	 * Runs on the looper of the thread that constructs the popup. Every message closes the dialog,
	 * but only what 106 with code "0000" gives a toast and a listener call. The listener gets "0"
	 * after a join-state request and "1" after a leave-state request. Returning false lets the
	 * Handler's own handleMessage run too.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			switch (msg.what) {
				case 106:
					HttpResultBean bean = (HttpResultBean) msg.obj;
					if ("0000".equals(bean.code)) {
						if(type.equals("1")) {
							Toast.makeText(mcontext, "添加成功", Toast.LENGTH_SHORT).show();
							if(mOnOperCircleListener!=null){
								mOnOperCircleListener.onOperCircleListener("0");
							}
						} else {
							Toast.makeText(mcontext, "退出成功", Toast.LENGTH_SHORT).show();
							if(mOnOperCircleListener!=null){
								mOnOperCircleListener.onOperCircleListener("1");
							}
						}
					}
					break;
				default:
					break;
			}

			return false;
		}
	});
	/**
	 * Builds two maps. msg carries fixed paging and module fields plus the user's id and type
	 * code, and map carries the operation. With flag 0, map holds flag, classid and classname;
	 * with flag 2 it also holds userclassid. The token goes to the HtttpVisit constructor, and the
	 * reply is posted to handler.
	 */
	private void addCircle(int flag) {
		String userid = "";
		String usercode = "";
		String token = "";
		if (login != null) {
			userid = login.getUserid();
			usercode = login.getUsertypecode();
			token = login.getToken();
		}
		HtttpVisit vist = new HtttpVisit(mcontext, true, "402006",
				token);
		// 公共部分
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
		// 动态请求
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("flag", flag);
		map.put("classid", classId);
		map.put("classname", className);
		if (flag == 2) {
			map.put("userclassid", userClassId);
		}

		vist.Bbs_add_circle(msg, map, handler);
	}
	/**
	 * Optional; when unset, the handler still closes the dialog and shows the toast but reports
	 * nothing.
	 */
	public void setOnOperCircleListener(OnOperCircleListener onOperCircleListener){
		mOnOperCircleListener = onOperCircleListener;
	}

	public interface OnOperCircleListener{
		public void onOperCircleListener(String result);
	}

}
