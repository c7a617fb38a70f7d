/*
 * Hosts the signed-in home screen, where three radio-group tabs swap fragments in the center
 * container. The role extra from LoginActivity sets the first two fragments: political gets
 * FragmentInRoomGade and the political question list, parent gets FramentUserArchives and the
 * parent question list. Both roles get a FramentMyInfo for the third tab. Without a role the user
 * is sent back to login. The activity registers itself with ActivityTracker on create and removes
 * itself on destroy under the same key.
 */
package com.renbevan.onebaby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.frament.FragmentInRoomGade;
import com.renbevan.onebaby.frament.FramentMyInfo;
import com.renbevan.onebaby.frament.FramentUserArchives;
import com.renbevan.onebaby.frament.ParentQuestionListFragment;
import com.renbevan.onebaby.frament.PoliticalQuestionListFragment;
import com.renbevan.onebaby.util.ActivityTracker;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity implements View.OnClickListener, 
		RadioGroup.OnCheckedChangeListener {

	
	@Override
	public void onClick(View v) {
		v.getId();

	}

	
	private FramentMyInfo myInfoFragment;

	private Fragment firstFragment;
	private Fragment secondFragment;
	
	
	private void initRadioGroup(){
		RadioGroup groupSelecta = (RadioGroup) findViewById(R.id.radio_group_main);
		groupSelecta.setVisibility(View.VISIBLE);// the layout is shared with version B's main screen, where it stays hidden
		groupSelecta.setOnCheckedChangeListener(this);
	}
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.addActivity("MainActivity", this);
		setContentView(R.layout.activity_main);
		initRadioGroup();
		initRole();
	}
	
	/**
	 * replace removes whatever fragment is showing, so only one tab's fragment is shown at a time.
	 * The fragments are created once in initRole and reused on every switch.
	 */
	private void showFragment(Fragment fragment){
		FragmentManager fragmentManager = super.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.layout_main_center, fragment);
		transaction.commit();
	}
	
	private void initRole(){
		String role = getIntent().getStringExtra("role");
		// An empty or missing role shows a toast (0 is Toast.LENGTH_SHORT), opens LoginActivity
		// and finishes, before any fragment is made.
		if( TextUtils.isEmpty(role)){
			Toast.makeText(getApplicationContext(), "角色信息获取失败，请重新登陆", 0).show();
			super.startActivity(new Intent(MainActivity.this,LoginActivity.class));
			finish();
			return;
		}
		Log.i("TAG----",role); 
		
		if("political".equals(role)){
			firstFragment = new FragmentInRoomGade();
			secondFragment = new PoliticalQuestionListFragment();
			myInfoFragment = new FramentMyInfo();
		}else if("parent".equals(role)){
			firstFragment = new FramentUserArchives();
			secondFragment = new ParentQuestionListFragment();
			myInfoFragment = new FramentMyInfo();
		}
		
		showFragment(firstFragment);
	}
	
	
	
	
	

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_main_selecta:
			showFragment(firstFragment);
			break;
		case R.id.radio_main_selectb:
			showFragment(secondFragment);
			break;
		case R.id.radio_main_selectc:
			showFragment(myInfoFragment);
			break;
		default:
			break;
		}
	}
	

	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Guarded because initRole returns early without creating fragments when no role was
		// given.
		if(myInfoFragment!=null)
			myInfoFragment.refreshAvatar();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Uses the same key as the addActivity call in onCreate.
		ActivityTracker.removeActivity("MainActivity");
	}

}
