/*
 * Checks the list of one expert's articles: articles signs in and builds ArticleListActivity with
 * the expert code in the data extra. One test taps an article and expects
 * CyclopediaContentActivity to show its title. The other expects an expert with no articles to get
 * the empty view and an empty adapter.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ArticleListActivityTest extends AppTest {

	static ArticleListActivity articles(String expertcode) {
		signIn("13800000002", "5003");
		return Robolectric.buildActivity(ArticleListActivity.class, new Intent().putExtra("data", expertcode)).setup().get();// as 更多文章 puts it
	}

	@Test
	public void anExpertsArticleOpensForReading() {
		ArticleListActivity list = articles("E001");
		ListView rows = (ListView) list.findViewById(R.id.article_listview);
		assertTrue(await(() -> visibleTexts(rows).contains("宝宝喝水多少合适")));
		// Passes the child at index 1 with position and id 1, the row whose title the await above
		// found; the next started screen must be the article screen.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		Activity article = follow(list);
		assertTrue(article instanceof CyclopediaContentActivity);
		assertTrue(await(() -> visibleTexts(article.findViewById(R.id.tv_title)).contains("宝宝喝水多少合适")));
	}

	@Test
	public void anExpertWithoutArticlesShowsTheEmptyView() {
		ArticleListActivity list = articles("E003");
		assertTrue(await(() -> list.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
		// The adapter is set even with no rows, so the count reads 0 rather than the adapter being
		// null.
		assertEquals(0, ((ListView) list.findViewById(R.id.article_listview)).getAdapter().getCount());
	}
}
