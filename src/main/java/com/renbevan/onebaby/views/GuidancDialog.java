/*
 * Shows a centered two-button dialog for a home guidance item. One button just closes it. The
 * other sends the item's homeresultid through SendHGContOk and, on success, opens
 * HomeGuidanceAffirmActivity with the same item and finishes the host activity. The constructor
 * keeps the item and reads the stored login. onCreate inflates the layout, binds the TextViews
 * through ButterKnife and wires them to onClick. Replies arrive at the Handler field, which also
 * hides the UpProgressDialog shown while the request runs.
 */
package com.renbevan.onebaby.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceAffirmActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;

/**
 * 自定义Dialog
 *
 */
public class GuidancDialog extends Dialog implements android.view.View.OnClickListener{

	@Bind(R.id.tv_dllete)
	TextView tvDllete;
	@Bind(R.id.tv_ok)
	TextView tvOk;


	private Context context;
	private LayoutInflater factory;
	private LoginBean lgBean;
	private HomeGuidanceSubItemBean data;
	private UpProgressDialog dialog;
	
	public GuidancDialog(Context contexts, HomeGuidanceSubItemBean datas) {
		super(contexts,R.style.draw_dialog);
		context = contexts;
		data=datas;
		factory = LayoutInflater.from(context);
		// The login bean is captured at construction and reused for the token, ids and role fields
		// of the request.
		lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window background is made transparent, so only the inflated layout's own drawing
		// shows.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(factory.inflate(R.layout.guidanc_dialog,null));
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setAttributes(params);
		// setLayout after setContentView gives the window full width and content height, and
		// CENTER gravity places it in the middle of the screen.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);

		// bind must come after setContentView because it finds tv_dllete and tv_ok in the dialog's
		// content. init must come after bind because it sets listeners on those fields.
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		tvDllete.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		// The progress dialog is non-cancelable, so only the handler's reply path dismisses it.
		dialog = new UpProgressDialog(context);
		dialog.setCancelable(false);
	}


	@Override
	public void onClick(View view) {

		switch (view.getId()){
			case R.id.tv_ok:
				// The dialog itself closes before the request, and the progress dialog stays up
				// until the handler gets a reply.
				dismiss();
				if (dialog!=null&&!dialog.isShowing()){
					dialog.show();
				}
				HtttpVisit vist=new HtttpVisit(context, true, "206012",lgBean.getToken());
				HashMap <String, Object> msg= new HashMap <String, Object> ();
				msg.put("listnum", 1);
				msg.put("modulenum", "06");
				msg.put("childcode", 0);
				msg.put("userid", lgBean.getUserid());
				msg.put("reversal", "1");
				msg.put("imwidth", 0);
				msg.put("pagesize",0 );
				msg.put("perpage",0);
				msg.put("nhfpccode", HomeActivity.commissionCode);
				msg.put("usertypecode", lgBean.getUsertypecode());
				msg.put("imheight",0);
				msg.put("homeinstcode", lgBean.getHomeinstcode());
				msg.put("parentcode", lgBean.getParentcode());
				// rolecode depends on the static HomeGuidanceActivity.identity flag: true sends
				// the home institution code, false sends the parent code.
				if (HomeGuidanceActivity.identity) {
					msg.put("rolecode", lgBean.getHomeinstcode());
				} else {
					msg.put("rolecode", lgBean.getParentcode());
				}
				// del names the item by its homeresultid with flag "4"; the msg entries are fixed
				// numbers and strings or the user's login values.
				HashMap <String, String> del= new HashMap <String, String> ();
				del.put("homeresultid", data.getHomeresultid());
				del.put("flag", "4");
				vist.SendHGContOk(msg, del, handler);
				break;
			case R.id.tv_dllete:
				dismiss();
				break;
		}

	}

	private Handler handler= new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			if(dialog!=null&&dialog.isShowing()){
				dialog.dismiss();
			}
			switch (msg.what) {
				case 101:
					// The same item is passed on as an extra, so putExtra needs the bean to be
					// Serializable or Parcelable. The context is then cast to Activity to finish
					// it, so the dialog must be built with an Activity context.
					Intent intent = new Intent(context, HomeGuidanceAffirmActivity.class);
					intent.putExtra("data",data);
					context.startActivity(intent);
					((Activity)context).finish();
					Util.activity_In((Activity)context);
					break;
				case 102:
					// Here 102 carries an HttpResultBean, and its error text is shown.
					HttpResultBean resultBean= (HttpResultBean) msg.obj;
					Util.Toasts(resultBean.error,context);
					break;
			}

			return false;
		}
	});

}
