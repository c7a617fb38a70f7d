/*
 * Checks an expert's profile screen as the expert list opens it. The covered cases are the counts
 * and article rows for E001, following and unfollowing E002, and the answer and article entries
 * that open the expert's question and article lists. profile builds the screen from a
 * HomeExpertListBean holding only the expert code, so every other value shown must be loaded from
 * the backend. opens taps a view, follows the screen it starts, and checks that screen's type and
 * a text on it.
 */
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
import com.renbevan.onebaby.activity.cyclopedia.ExpertQuestionListActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeExpertListBean;
import com.renbevan.onebaby.views.CustomListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeExpertDetailActivityTest extends AppTest {

	/** The expert's profile as the expert list opens it, for the parent 13800000002. */
	static Activity profile(String expertcode) {
		signIn("13800000002", "5003");
		HomeExpertListBean expert = new HomeExpertListBean();
		expert.setExpertcode(expertcode);
		// Only the code is set on the bean, and it is passed under the key data, so the names,
		// counts and articles checked below come from the screen's own loading.
		return Robolectric.buildActivity(HomeExpertDetailActivity.class, new Intent().putExtra("data", expert)).setup().get();
	}

	/** Taps the view of the profile: it opens a screen of the given kind that shows the text. */
	static void opens(Activity detail, int view, Class<? extends Activity> kind, String text) {
		detail.findViewById(view).performClick();
		Activity opened = follow(detail);
		assertTrue(kind.isInstance(opened));
		assertTrue(shows(opened, text));
	}

	@Test
	public void profileWithCountsAndArticles() {
		Activity detail = profile("E001");
		assertTrue(shows(detail, "辅食添加的顺序"));
		assertTrue(shows(detail, "王静 | 儿科主任医师"));
		// E001 has two articles and one answer, and both counts are shown as plain text.
		assertEquals("2", ((TextView) detail.findViewById(R.id.home_expert_detail_article_view)).getText().toString());
		assertEquals("1", ((TextView) detail.findViewById(R.id.home_expert_detail_anwser_num_view)).getText().toString());

		CustomListView articles = (CustomListView) detail.findViewById(R.id.expert_list);
		articles.performItemClick(null, 0, 0);
		// peek leaves the intent queued for follow below. The content id W001 in the bean ties the
		// first row to the first article.
		assertEquals("W001", ((CircleDetailBean) shadowOf(detail).peekNextStartedActivity().getSerializableExtra("data")).getContentid());
		Activity article = follow(detail);
		assertTrue(article instanceof CyclopediaContentActivity);
		assertTrue(shows(article, "辅食添加的顺序"));

		// The all-articles view and the article-list layout in the later test both open
		// ArticleListActivity with the same article.
		opens(detail, R.id.home_expert_detail_all_article_view, ArticleListActivity.class, "宝宝喝水多少合适");
	}

	@Test
	public void followAndUnfollow() {
		Activity detail = profile("E002");
		TextView follow = (TextView) detail.findViewById(R.id.home_expert_detail_follow_view);
		TextView fans = (TextView) detail.findViewById(R.id.home_expert_detail_fans_num_view);
		assertTrue(shows(detail, "营养师"));
		assertEquals("添加关注", follow.getText().toString());
		follow.performClick();
		// The label changes only after the backend answers the follow request, so the test waits
		// for it. The fan count is read once the label has flipped.
		assertTrue(await(() -> "取消关注".equals(follow.getText().toString())));
		assertEquals("1", fans.getText().toString());
		follow.performClick();
		assertTrue(await(() -> "添加关注".equals(follow.getText().toString())));
		// Unfollowing must bring both the label and the fan count back, the count to 0.
		assertEquals("0", fans.getText().toString());
	}

	@Test
	public void answersAndArticlesOpenTheExpertsQuestionsAndArticles() {
		Activity detail = profile("E001");
		assertTrue(shows(detail, "王静 | 儿科主任医师"));
		// Each opens call follows from the same profile, so the second tap is made on the profile
		// after the first screen was opened.
		opens(detail, R.id.home_expert_detail_anwser_layout, ExpertQuestionListActivity.class, "问题：孩子午睡不踏实");
		opens(detail, R.id.home_expert_detail_article_list_layout, ArticleListActivity.class, "宝宝喝水多少合适");
	}
}
