/*
 * Lists the post browsing history that CircleDetailActivity saves in the FinalDb database.
 * initViews reads the CircleHistoryRecordBean rows once, copies them into list in reverse order
 * and gives that list to the adapter, so the last row findAll returns shows first. Tapping a row
 * copies its fields into a CircleDetailBean and opens ForumHomeActivity with it under the same
 * "bean" extra the detail screen uses. The top-right image closes the screen.
 */
package com.renbevan.onebaby.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.adapter.circle.CircleHistoryRecordAdapter;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.circle.CircleHistoryRecordBean;
import com.renbevan.onebaby.http.HttpDate;

import java.util.ArrayList;

import net.tsz.afinal.FinalDb;

/**
 * 历史记录
 */
public class CircleHistoryRecordActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	/**
	 * Set by ButterKnife.bind in onCreate; the top-right image serves as the close button.
	 */
	@Bind(R.id.circle_right_layout)
	ImageView rightLayout;
	@Bind(R.id.listView)
	ListView listView;
	
	private ArrayList<CircleHistoryRecordBean> list;
	private CircleHistoryRecordAdapter recordAdapter;
	
	private FinalDb finalDb;
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_history_layout);
		ButterKnife.bind(this);
		
		// Must be opened before initViews, which reads all history rows from this database.
		finalDb = FinalDb.create(CircleHistoryRecordActivity.this, HttpDate.DBNAME, true);
		
		initViews();
	}

	@Override
	protected void initViews() {
		
		rightLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
		list = new ArrayList<>();
		// If findAll gives null, the list stays empty. Example: rows A, B, C come back and the
		// list becomes C, B, A.
		ArrayList<CircleHistoryRecordBean> temlist = (ArrayList<CircleHistoryRecordBean>) finalDb.findAll(CircleHistoryRecordBean.class);
		if(temlist != null){
			
			for(int i = temlist.size() -1;i >=0; i--){//将取出的数据颠倒，制作倒序的list
				list.add(temlist.get(i));
			}
		}
		recordAdapter = new CircleHistoryRecordAdapter(mContext,list);
		listView.setAdapter(recordAdapter);
	}
	
	@Override
	public void onClick( View v ) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;

		}
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
		Intent intent = new Intent(this, ForumHomeActivity.class);
		// position indexes the reversed list, which is the same list the adapter shows.
		CircleHistoryRecordBean temBean = list.get(position);
		// The bean is rebuilt from the stored row because ForumHomeActivity is given a
		// CircleDetailBean, not a history record.
		CircleDetailBean datayes = new CircleDetailBean();
		datayes.setContentid(temBean.getContentid());
		datayes.setUserid(temBean.getUserid());
		datayes.setUsername(temBean.getUsername());
		datayes.setClassid(temBean.getClassid());
		datayes.setInfotime(temBean.getInfotime());
		datayes.setTitle(temBean.getTitle());
		datayes.setThumb(temBean.getThumb());
		datayes.setContent(temBean.getContent());
		datayes.setEssenceflag(temBean.getEssenceflag());
		datayes.setStepnum(temBean.getStepnum());
		datayes.setCommentnum(temBean.getCommentnum());
		datayes.setPraisenum(temBean.getPraisenum());
		datayes.setPicpraisenum(temBean.getPicpraisenum());
		intent.putExtra("bean", datayes);
		startActivity(intent);
		Util.activity_In(this);
	}

}
