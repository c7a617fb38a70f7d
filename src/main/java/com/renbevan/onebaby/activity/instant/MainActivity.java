/*
 * Builds the app's five-tab shell and routes push notifications. onCreate builds the tabs from
 * four parallel arrays indexed alike, and each title doubles as its tab's tag. Every tab switch
 * restyles all indicators through updateTab. Once the tabs exist and the stored login is loaded,
 * transfer checks the launching intent for a push payload and may start a detail screen on top.
 * Back must be pressed twice within two seconds to end the process.
 */
package com.renbevan.onebaby.activity.instant;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.CyclopediaContentActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivity;
import com.renbevan.onebaby.activity.guidance.GuidanceBooksActivity;
import com.renbevan.onebaby.activity.guidance.GuidanceSurveyListActivity;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity;
import com.renbevan.onebaby.activity.my_mine.MyMeActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeExpertDetailActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceDetailActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceSubActivity;
import com.renbevan.onebaby.activity.tests.HomeHelpItemActivity;
import com.renbevan.onebaby.activity.tests.HomeReordActivity;
import com.renbevan.onebaby.activity.tests.HomeSurveyActivity;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.ExpertBean;
import com.renbevan.onebaby.bean.home.HomeExpertListBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;
import com.renbevan.onebaby.bean.home.HomeHelpBean;
import com.renbevan.onebaby.bean.jpush.Jpushdeal;

public class MainActivity extends ActivityGroup {
	
	/**
	 * Entry i here must match entry i of the two drawable arrays and the titles, and all four need
	 * the same length, because initTabView reads them with one counter bounded by title.length.
	 */
	private Class[] activitys = {HomeActivity.class, GuidanceBooksActivity.class, com.renbevan.onebaby.activity.cyclopedia.SearchActivity.class, ParentalActivity.class, MyMeActivity.class};
	private int[] choseDraeable = { R.drawable.home_yes, R.drawable.zdsc_yes, R.drawable.yebk_yes, R.drawable.jztd_yes, R.drawable.me_yes };
	private int[] chosenoDraeable = { R.drawable.home_no, R.drawable.zdsc_no, R.drawable.yebk_no, R.drawable.jztd_no, R.drawable.me_no };
	private String[] title = { "首页", "指导手册", "育儿百科", "家长天地", "我的" };
	private TabHost tabHost;
	/**
	 * Set on each onCreate, so it refers to the most recently created instance.
	 */
	public static MainActivity mainActivity;
	/**
	 * Time in milliseconds of the last Back press that showed the exit toast; starting at 0 puts
	 * the first press outside the two-second window.
	 */
	private long firstTime = 0;
	private LoginBean mLogin;//用户信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mainActivity = this;
		initTabView();
		// Loaded before transfer because the survey branch of the push dispatch reads the user
		// type from it.
		mLogin = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");//获取用户信息
		transfer();
	}

	private void initTabView() {
		tabHost = (TabHost) findViewById(R.id.mytabhost);
		// Needed because each tab's content is an Intent that is started through this group's
		// local activity manager.
		tabHost.setup(getLocalActivityManager());
		for (int i = 0; i < title.length; i++) {
			View view = View.inflate(this, R.layout.tab_layout, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.tab_image);
			imageView.setImageDrawable(getResources().getDrawable(choseDraeable[i]));
			TextView textView = (TextView) view.findViewById(R.id.tab_title);
			textView.setText(title[i]);
			Intent intent = new Intent(this, activitys[i]);
			// The title is the tag, so setCurrentTabByTag and onTabChanged work with titles rather
			// than indexes.
			TabHost.TabSpec spec = tabHost.newTabSpec(title[i]).setIndicator(view).setContent(intent);
			tabHost.addTab(spec);
		}
		tabHost.setCurrentTabByTag(title[0]);
		// Every indicator was inflated with its selected icon, so this pass is what gives the
		// other four their unselected icons and all five their colours.
		updateTab(tabHost);
		tabHost.setOnTabChangedListener(new OnTabChangedListener());
	}

	/**
	 * Child i of the tab widget pairs with drawable i because tabs were added in array order; the
	 * current tab gets the green colour and selected icon, every other tab the hint colour and
	 * unselected icon.
	 */
	private void updateTab(final TabHost tabHost) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View view = tabHost.getTabWidget().getChildAt(i);
			TextView tv = (TextView) view.findViewById(R.id.tab_title);
			ImageView im = (ImageView) view.findViewById(R.id.tab_image);
			if (tabHost.getCurrentTab() == i) {
				tv.setTextColor(this.getResources().getColor(R.color.green_title_color));
				im.setImageDrawable(getResources().getDrawable(choseDraeable[i]));
			} else {
				tv.setTextColor(this.getResources().getColor(R.color.enroll_edit_hint));
				im.setImageDrawable(getResources().getDrawable(chosenoDraeable[i]));
			}
		}
	}

	class OnTabChangedListener implements TabHost.OnTabChangeListener {
		@Override
		public void onTabChanged(String tabId) {
			tabHost.setCurrentTabByTag(tabId);
			updateTab(tabHost);
		}
	}

    /**
     * 返回键监听
     */
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean bol = true;  
        long secondTime = System.currentTimeMillis();  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
        	// Example: a press at t shows the toast and stores t; a press at t+1500 gives 1500 <
        	// 2000 and exits, while one at t+2500 shows the toast again and restarts the window.
        	if (secondTime - firstTime < 2000) {
				System.exit(0);  
			} else {  
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();  
				firstTime = System.currentTimeMillis();  
			}
            bol = true;  
        } else {  
            bol = super.onKeyDown(keyCode, event);  
        }  
        return bol;  
    }  
	
	/**
	 * Reads an optional Jpushdeal stored under the key in R.string.jpush_key and, by its msgtype,
	 * starts one screen, usually with a bean carrying the pushed id; without a payload, or for a
	 * msgtype with no case, nothing is started.
	 */
	private void transfer() {
		Jpushdeal mJpush = (Jpushdeal) getIntent().getSerializableExtra(this.getString(R.string.jpush_key));
		Intent mIntent = new Intent();
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (mJpush != null) {
			// This check runs before the switch, so an empty data id stops every msgtype,
			// including those below that never read it.
			if (TextUtils.isEmpty(mJpush.getDataid())) {
				Toast.makeText(this, "数据已被删除", Toast.LENGTH_SHORT).show();
				return;
			}
			switch (mJpush.getMsgtype()) {
			// Types 0, 1 and 9 pass the data id as content id and getA() as class id, under the
			// extra "bean" for the forum screen and "data" for the others.
			case 0:
				mIntent.setClass(this, CyclopediaContentActivity.class);
				CircleDetailBean circleDetailBean = new CircleDetailBean();
				circleDetailBean.setContentid(mJpush.getDataid());
				circleDetailBean.setClassid(mJpush.getA());
				mIntent.putExtra("data", circleDetailBean);
				startActivity(mIntent);
				break;
			case 1:
				mIntent.setClass(MainActivity.this, ForumHomeActivity.class);
				CircleDetailBean bean = new CircleDetailBean();
				bean.setContentid(mJpush.getDataid());
				bean.setClassid(mJpush.getA());
				mIntent.putExtra("bean", bean);
				startActivity(mIntent);
				break;
			case 2:
				mIntent.setClass(this, HomeGuidanceDetailActivity.class);
				HomeGudanSubItemBean mgudanyy = new HomeGudanSubItemBean();
				mgudanyy.setReservationid(mJpush.getDataid());
				mIntent.putExtra("data", mgudanyy);
				startActivity(mIntent);
				break;
			case 3:
				mIntent.setClass(this, HomeGuidanceSubActivity.class);
				HomeGuidanceSubItemBean mgudanItemBean = new HomeGuidanceSubItemBean();
				mgudanItemBean.setHomeinstcode(mJpush.getDataid());
				mgudanItemBean.setHomeresultid(mJpush.getDataid());
				mIntent.putExtra("data", mgudanItemBean);
				startActivity(mIntent);
				break;
			case 4:
				mIntent.setClass(this, HomeHelpItemActivity.class);
				HomeHelpBean mHelpHisItem = new HomeHelpBean();
				mHelpHisItem.setFchildreleaseid(mJpush.getDataid());
				mIntent.putExtra("data", mHelpHisItem);
				startActivity(mIntent);
				break;
			case 5:
				mIntent.setClass(this, HomeExpertDetailActivity.class);
				HomeExpertListBean mItem = new HomeExpertListBean();
				mItem.setExpertcode(mJpush.getDataid());
				mIntent.putExtra("data", mItem);
				startActivity(mIntent);
				break;
				
			case 6:	//专家详情
				mIntent.setClass(this, SpeciallistAskActivity.class);
				ExpertBean bean6 = new ExpertBean();
				bean6.setExpertcode(mJpush.getDataid());
				mIntent.putExtra("data", bean6);
				startActivity(mIntent);
				break;
				
			case 8://调查问卷
				// The stored user type picks the screen: "5002" opens HomeSurveyActivity, any
				// other value opens GuidanceSurveyListActivity, and neither gets a bean.
				if (mLogin.getUsertypecode().equals("5002")) {
					mIntent.setClass(this, HomeSurveyActivity.class);
					startActivity(mIntent);
				}else {
					mIntent.setClass(this, GuidanceSurveyListActivity.class);
					startActivity(mIntent);
				}
				break;
			case 9:
				mIntent.setClass(this, GuideBooksDetailActivity.class);
				CircleDetailBean bookBean = new CircleDetailBean();
				bookBean.setContentid(mJpush.getDataid());
				bookBean.setClassid(mJpush.getA());
				mIntent.putExtra("data", bookBean);
				startActivity(mIntent);
				break;
			case 10:
				mIntent.setClass(this, HomeReordActivity.class);
				startActivity(mIntent);
				break;
			}
		}
	}

}
