package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyMeHomeActivityTest extends AppTest {

	/** Opened with the extras a post's author link puts (ForumHomeActivity ll_myData). */
	static MyMeHomeActivity authorsHome(String userid, String name) {
		signIn("13800000002", "5003");
		Intent intent = new Intent().putExtra("classid", "Q01").putExtra("contentid", "T002").putExtra("userid", userid)
				.putExtra("usertypecode", "5003").putExtra("pic", "").putExtra("name", name);
		return Robolectric.buildActivity(MyMeHomeActivity.class, intent.setClassName("com.renbevan.onebaby", MyMeHomeActivity.class.getName())).setup().get();
	}

	@Test
	public void anAuthorsHomeListsTheirPostsAndATapOpensOne() {
		MyMeHomeActivity home = authorsHome("1002", "王妈妈");
		ListView list = (ListView) home.findViewById(R.id.me_home_listview);
		assertTrue(await(() -> list.getAdapter().getCount() == 2));
		assertEquals("南瓜泥的做法", ((CircleDetailBean) list.getAdapter().getItem(0)).getTitle());
		assertEquals("王妈妈", visibleTexts(home.findViewById(R.id.me_home_name_view)).replace(" |", ""));
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ForumHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("T001", ((CircleDetailBean) next.getSerializableExtra("bean")).getContentid());
	}

	@Test
	public void anAuthorWithoutPostsShowsTheEmptyView() {
		MyMeHomeActivity home = authorsHome("9001", "育儿中心");// wrote articles, no posts
		assertTrue(await(() -> home.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
	}
}
