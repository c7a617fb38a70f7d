/*
 * Hosts the expert consultation screen as three tabs (list, video and my questions), each backed
 * by a fragment placed in one FrameLayout. setFragmentSelection is the single switch point: it
 * greys all tab labels and hides every fragment that exists, then highlights the chosen label and
 * either shows its fragment or creates and adds it under a fixed tag. onCreate reuses fragments
 * found by those tags before showing tab 0, and a result code of 1001 jumps to the questions tab.
 */
package com.renbevan.onebaby.activity.tests;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.fragment.ExpertListFragment;
import com.renbevan.onebaby.fragment.ExpertMineQustionFragment;
import com.renbevan.onebaby.fragment.ExpertVideoFragment;

/**
 * 专家咨询
 */
public class HomeExpertActivity extends Activity implements View.OnClickListener {
	@Bind(R.id.circle_right_layout)
	ImageView rightLayout; // 右边图标
	@Bind(R.id.home_expert_list_view)
	TextView expertListView;
	@Bind(R.id.home_expert_video_view)
	TextView expertVideoView;
	@Bind(R.id.home_expert_mine_question_view)
	TextView questionView;
	@Bind(R.id.content_framelayout)
	FrameLayout contentLaout;
	/**
	 * The three fragment references start null. Each is filled either by the tag lookup in
	 * onCreate or the first time its tab is selected, and while one is null that fragment is not
	 * in the manager.
	 */
	private FragmentManager fragmentManager;
	private ExpertListFragment expertListFragment;
	private ExpertVideoFragment expoertVideoFragment;
	private ExpertMineQustionFragment questionFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_expert_layout);
		// Binding must come before initViews, which sets listeners on the bound fields.
		ButterKnife.bind(this);
		initViews();
		fragmentManager = getFragmentManager();
		// Looking up by the same tags that setFragmentSelection uses lets restored fragments be
		// reused and hidden instead of having a second copy added on top.
		expertListFragment = (ExpertListFragment) fragmentManager.findFragmentByTag("list");
		expoertVideoFragment = (ExpertVideoFragment) fragmentManager.findFragmentByTag("video");
		questionFragment = (ExpertMineQustionFragment) fragmentManager.findFragmentByTag("question");
		// fragmentManager must already be set here, because the selection begins a transaction on
		// it.
		setFragmentSelection(0);
	}

	private void initViews() {
		expertListView.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		expertVideoView.setOnClickListener(this);
		questionView.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted; only resultCode 1001 matters, and it switches to the
		// my-questions tab.
		if (resultCode == 1001)
			setFragmentSelection(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(HomeExpertActivity.this);
			break;
		case R.id.home_expert_list_view: // 专家列表
			setFragmentSelection(0);
			break;
		case R.id.home_expert_video_view:
			setFragmentSelection(1);
			break;
		case R.id.home_expert_mine_question_view: // 我的提问
			setFragmentSelection(2);
			break;
		default:
			break;
		}
	}

	private void setFragmentSelection(int index) {
		clearSelection();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		// Indexes 0, 1 and 2 map to the list, video and question tabs; any other value leaves
		// every tab grey and every fragment hidden.
		switch (index) {
		case 0:
			expertListView.setTextColor(Color.WHITE);
			expertListView.setBackgroundResource(R.drawable.selector_radiobutton_true);
			if (expertListFragment == null) {
				expertListFragment = new ExpertListFragment();
				// The fragment is created once and added with tag list. Later selections only show
				// the same instance, so it keeps its state while hidden.
				transaction.add(R.id.content_framelayout,expertListFragment,"list");
			} else {
				transaction.show(expertListFragment);
			}
			break;
		case 1:
			expertVideoView.setTextColor(Color.WHITE);
			expertVideoView.setBackgroundResource(R.drawable.selector_radiobutton_true);
			if (expoertVideoFragment == null) {
				expoertVideoFragment = new ExpertVideoFragment();
				transaction.add(R.id.content_framelayout,expoertVideoFragment,"video");
			} else {
				transaction.show(expoertVideoFragment);
			}
			break;
		case 2:
			questionView.setTextColor(Color.WHITE);
			questionView.setBackgroundResource(R.drawable.selector_radiobutton_true);
			if (questionFragment == null) {
				questionFragment = new ExpertMineQustionFragment();
				transaction.add(R.id.content_framelayout,questionFragment,"question");
			} else {
				transaction.show(questionFragment);
			}
			break;
		default:
			break;
		}
		// The hide calls and the show or add are applied together in this single commit.
		transaction.commit();
	}

	private void clearSelection() {
		// Sets the unselected look on all three tabs; setFragmentSelection then gives only the
		// chosen one white text.
		expertListView.setTextColor(Color.parseColor("#82858b"));
		expertListView.setBackgroundResource(R.drawable.selector_radiobutton_false);
		expertVideoView.setTextColor(Color.parseColor("#82858b"));
		expertVideoView.setBackgroundResource(R.drawable.selector_radiobutton_false);
		questionView.setTextColor(Color.parseColor("#82858b"));
		questionView.setBackgroundResource(R.drawable.selector_radiobutton_false);
	}

	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments created so far are hidden; the null checks cover tabs that were never
		// opened.
		if (expertListFragment != null) {
			transaction.hide(expertListFragment);
		}
		if (expoertVideoFragment != null) {
			transaction.hide(expoertVideoFragment);
		}
		if (questionFragment != null) {
			transaction.hide(questionFragment);
		}
	}

}
