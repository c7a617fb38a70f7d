package com.renbevan.onebaby.activity.cyclopedia;

import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.icon;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.open;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1600dp")
public class CyclopediaContentActivityTest extends AppTest {

	@Test
	public void readCommentAndCollectAnArticle() {
		signIn("13800000001", "5003");
		CyclopediaContentActivity article = open(CyclopediaContentActivity.class, "data", "C01", "W001", "辅食添加的顺序");
		send(article, R.id.guidance_book_evaluate_edit, R.id.guidance_book_send_view, "先米粉后菜泥", R.id.lv_content);
		article.findViewById(R.id.gbcont_gz_img).performClick();
		assertTrue(await(() -> icon(article, R.id.gbcont_gz_img) == R.drawable.sc_img_no));
		CyclopediaContentActivity again = open(CyclopediaContentActivity.class, "data", "C01", "W001", "先米粉后菜泥");// kept
		assertEquals(R.drawable.sc_img_no, icon(again, R.id.gbcont_gz_img));
	}
}
