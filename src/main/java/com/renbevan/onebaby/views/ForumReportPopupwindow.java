/*
 * Presents a full-screen list of report reasons for a forum item and sends the chosen reason to
 * the server. The constructor keeps the class, review and content ids and shows the reported
 * user's name. Every button goes to the single onClick. Picking a reason dismisses the popup,
 * shows a progress dialog and sends the report through HtttpVisit. The reply comes back to the
 * shared Handler, which closes the progress dialog and shows a toast.
 */
package com.renbevan.onebaby.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;

/**
 * 论坛举报
 */
public class ForumReportPopupwindow extends PopupWindow implements View.OnClickListener{

	private Context mcontext;
	private View mMenuView;
	private ProgressDialog dialog;
	private LoginBean loginBean;
	private String reviewid,classid,conid;

	public ForumReportPopupwindow(Context context,String userName,String classid,String reviewid, String cid) {
		super(context);
		mcontext=context;
		this.classid=classid;
		this.reviewid=reviewid;
		conid=cid;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_sliding_report, null);
		TextView tv_object=(TextView)mMenuView.findViewById(R.id.tv_object);
		// The name gets the fixed 举报对象 (report target) prefix; by Java string concatenation, a
		// null userName appears as the text "null".
		tv_object.setText("举报对象: "+userName);
		Button btn_poster=(Button)mMenuView.findViewById(R.id.btn_poster);
		btn_poster.setOnClickListener(this);
		Button btn_pornographic=(Button)mMenuView.findViewById(R.id.btn_pornographic);
		Button btn_attack=(Button)mMenuView.findViewById(R.id.btn_attack);
		Button btn_rubbish=(Button)mMenuView.findViewById(R.id.btn_rubbish);
		Button btn_finish=(Button)mMenuView.findViewById(R.id.btn_finish);
		Button but_other=(Button)mMenuView.findViewById(R.id.btn_other);
		btn_pornographic.setOnClickListener(this);
		btn_attack.setOnClickListener(this);
		btn_rubbish.setOnClickListener(this);
		btn_finish.setOnClickListener(this);
		but_other.setOnClickListener(this);

		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// The login is read once here, and up_report uses its userid and username for every report
		// sent from this instance.
		loginBean= (LoginBean) PerfHelper.getObjData("ebaby_login_bean");

	}

	@Override
	public void onClick(View view) {
		// dismiss runs first for every button, so a reason button closes the menu before its
		// request starts and btn_finish needs nothing further.
		dismiss();
		switch (view.getId()){
			case R.id.btn_poster:
				// Reasons map to rpttype codes: poster "0", pornographic "1", attack "2", rubbish
				// "3", other "z".
				up_report("0");
				break;
			case R.id.btn_pornographic:
				up_report("1");
				break;
			case R.id.btn_attack:
				up_report("2");
				break;
			case R.id.btn_rubbish:
				up_report("3");
				break;
			case R.id.btn_other:
				up_report("z");
				break;
			case R.id.btn_finish:
				dismiss();
				break;
		}
	}

	/**
	 * The Handler is created with no explicit Looper, so it binds to the Looper of the thread that
	 * constructs the popup, and the toasts run on that thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			// The progress dialog is closed first, whatever the what value, so it does not outlast
			// the reply.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			switch (msg.what) {
				case 101:// 请求数据成功
					HttpResultBean bean2=(HttpResultBean) msg.obj;
					// Only result code "0000" shows the success toast; any other code shows the
					// bean's error text.
					if ("0000".equals(bean2.code)) {
						Toast.makeText(mcontext, "举报成功", Toast.LENGTH_SHORT).show();

					} else {
						Util.Toasts(bean2.error, mcontext);
					}

					break;
				case 102:
					// For 102 the payload is cast to a plain String message, not to an
					// HttpResultBean.
					Util.Toasts((String) msg.obj, mcontext);
					break;
				default:
					break;
			}
			return false;
		}
	});

	/**
	 * 举报
	 */
	private void up_report(String rpttype) {
		// Each report creates a new ProgressDialog and replaces the reference in dialog, and the
		// handler dismisses whichever one is current.
		dialog = new ProgressDialog(mcontext);
		dialog.setCancelable(false);
		if (dialog != null && !dialog.isShowing()) {
			dialog.setMessage("正在添加...");
			dialog.show();
		}
		// HtttpVisit gets "402011" and an empty token string. msg holds fixed values plus the
		// user's id and name, and del carries the report's reason and ids.
		HtttpVisit vist=new HtttpVisit(mcontext, true, "402011","");
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("usertypecode","5002");
		msg.put("userid", loginBean.getUserid());
		msg.put("nhfpccode","1");
		msg.put("childcode","1");
		msg.put("rolecode","1");
		msg.put("parentcode","1");
		msg.put("homeinstcode","1");
		msg.put("listflag","0");
		msg.put("modulenum","02");
		msg.put("pagecode","");
		msg.put("listnum","1");
		msg.put("username",loginBean.getUsername());
		HashMap<String, String> del = new HashMap<String, String>();
		del.put("rpttype",rpttype);
		del.put("classid",classid);
		del.put("reviewid",reviewid);
		del.put("contentid",conid);
		vist.BbsHome_report(msg, del, handler);

	}

}
