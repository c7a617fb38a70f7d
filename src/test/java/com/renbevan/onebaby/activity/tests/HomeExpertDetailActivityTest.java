package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ArticleListActivity;
import com.renbevan.onebaby.activity.cyclopedia.CyclopediaContentActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeExpertListBean;
import com.renbevan.onebaby.views.CustomListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeExpertDetailActivityTest extends AppTest {

	@Test
	public void profileWithCountsAndArticles() {
		signIn("13800000002", "5003");
		HomeExpertListBean expert = new HomeExpertListBean();
		expert.setExpertcode("E001");
		Activity detail = Robolectric.buildActivity(HomeExpertDetailActivity.class, new Intent().putExtra("data", expert)).setup().get();
		assertTrue(shows(detail, "辅食添加的顺序"));
		assertTrue(shows(detail, "王静 | 儿科主任医师"));
		assertEquals("2", ((TextView) detail.findViewById(R.id.home_expert_detail_article_view)).getText().toString());
		assertEquals("1", ((TextView) detail.findViewById(R.id.home_expert_detail_anwser_num_view)).getText().toString());

		CustomListView articles = (CustomListView) detail.findViewById(R.id.expert_list);
		articles.performItemClick(null, 0, 0);
		assertEquals("W001", ((CircleDetailBean) shadowOf(detail).peekNextStartedActivity().getSerializableExtra("data")).getContentid());
		Activity article = follow(detail);
		assertTrue(article instanceof CyclopediaContentActivity);
		assertTrue(shows(article, "辅食添加的顺序"));

		detail.findViewById(R.id.home_expert_detail_all_article_view).performClick();
		Activity more = follow(detail);
		assertTrue(more instanceof ArticleListActivity);
		assertTrue(shows(more, "宝宝喝水多少合适"));
	}

	@Test
	public void followAndUnfollow() {
		signIn("13800000002", "5003");
		HomeExpertListBean expert = new HomeExpertListBean();
		expert.setExpertcode("E002");
		Activity detail = Robolectric.buildActivity(HomeExpertDetailActivity.class, new Intent().putExtra("data", expert)).setup().get();
		TextView follow = (TextView) detail.findViewById(R.id.home_expert_detail_follow_view);
		TextView fans = (TextView) detail.findViewById(R.id.home_expert_detail_fans_num_view);
		assertTrue(shows(detail, "营养师"));
		assertEquals("添加关注", follow.getText().toString());
		follow.performClick();
		assertTrue(await(() -> "取消关注".equals(follow.getText().toString())));
		assertEquals("1", fans.getText().toString());
		follow.performClick();
		assertTrue(await(() -> "添加关注".equals(follow.getText().toString())));
		assertEquals("0", fans.getText().toString());
	}
}
