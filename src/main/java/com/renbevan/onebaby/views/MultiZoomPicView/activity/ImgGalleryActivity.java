/*
 * Shows a swipeable full-screen image gallery that is started by an Intent carrying a start index,
 * a comma-separated URL string and a caption. onCreate must run setLayoutView, findViews and
 * operationUI in that order, because each step needs the views or data the one before it set up.
 * operationUI builds one zoomable view per URL, hands the list to MyPageAdapter and shows an
 * "n/total" counter, which pageChangeListener keeps current. Each image view is also kept in
 * recycleViews so that onDestroy can release its bitmap and detach the layout.
 */
package com.renbevan.onebaby.views.MultiZoomPicView.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.MultiZoomPicView.PhotoView;
import com.renbevan.onebaby.views.MultiZoomPicView.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 图片画廊
 *
 */
public class ImgGalleryActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Index of the page on screen; it starts from the Intent and then follows page selections.
     */
    private int location = 0;
    private String imageUrls;
    private String talkRemark;
    /**
     * Stays empty until initPageData runs, so with no URL extra the counter total is 0.
     */
    private String[] dataUrls = new String[0];
    // 图片view的集合
    private ArrayList<View> listViews = new ArrayList<View>();
    private ViewPagerFixed pager;

    private TextView talk_content_msg;
    private TextView talk_image_count;

    /**
     * Views whose bitmaps releaseViews recycles; each gallery image goes both here and into
     * listViews.
     */
    private ArrayList<View> recycleViews = new ArrayList<View>();

    private void initPageData() {
        // String.split drops trailing empty entries, so "a.jpg,b.jpg," gives two pages.
        dataUrls = imageUrls.split(",");

        for (int i = 0; i < dataUrls.length; i++) {
            PhotoView img = new PhotoView(this);
            Glide.with(this).load(dataUrls[i]).error(R.mipmap.plugin_camera_no_pictures).into(img);
            // 设置背景颜色
            img.setBackgroundColor(0xff000000);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addRecycleView(img);
            listViews.add(img);
        }
    }

    private MyPageAdapter adapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left_back) {
            this.finish();
        }
    }

    /**
     * 设置图片索引
     */
    public void setTalkImageCount(int position) {
        // The counter is 1-based: position 0 with 3 URLs shows "1/3".
        talk_image_count.setText(position + 1 + "/" + dataUrls.length);
    }

    protected void setLayoutView() {
        setContentView(R.layout.activity_mailbox_galley);
    }

    protected void findViews() {
        pager = (ViewPagerFixed) findViewById(R.id.gallery01);
        talk_content_msg = (TextView) findViewById(R.id.talk_content_msg);
        talk_image_count = (TextView) findViewById(R.id.talk_image_count);
        // pageChangeListener is set by a field initializer, so it already exists when onCreate
        // reaches this call.
        pager.setOnPageChangeListener(pageChangeListener);
    }

    protected void operationUI() {
        Intent intent = getIntent();
        location = intent.getIntExtra(ImageUtils.IMG_GALLERY_POSITION, 0);
        imageUrls = intent.getStringExtra(ImageUtils.IMG_GALLERY_URL);
        talkRemark = intent.getStringExtra(ImageUtils.TALK_CONTENT_KEY);
        talk_content_msg.setText(talkRemark);

        // With no URL extra, listViews stays empty and the adapter reports zero pages.
        if (imageUrls != null) {
            initPageData();
        }
        adapter = new MyPageAdapter(listViews);
        pager.setAdapter(adapter);
        pager.setCurrentItem(location);
        // The counter is set here directly, not only from the listener, so it is correct before
        // any swipe.
        setTalkImageCount(location);
    }

    protected void clearMemory() {
        releaseViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView();
        findViews();
        operationUI();
    }

    /**
     * 页面选择响应函数
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageSelected(int arg0) {
            location = arg0;
            setTalkImageCount(location);
        }
    };

    /**
     * 填充页面适配器
     *
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;

        /**
         * The count is fixed when a list is passed in; adding to that list later does not change
         * it until setListViews is called.
         */
        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public int getCount() {
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed, so all pages are rebuilt
            // after notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE;
        }

        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPagerFixed) arg0).removeView(listViews.get(arg1 % size));
        }

        public void finishUpdate(View arg0) {
        }

        public Object instantiateItem(View arg0, int arg1) {
            // Any exception from addView is ignored, and the same view is still returned as the
            // page key.
            try {
                ((ViewPagerFixed) arg0).addView(listViews.get(arg1 % size), 0);
            } catch (Exception e) {
            }
            // Positions are always below size, so the modulo leaves them unchanged. The page key
            // is the view itself, which is why isViewFromObject is a plain identity check.
            return listViews.get(arg1 % size);
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * 在view中添加循环利用的view以便于对此view的内存回收
     */
    protected void addRecycleView(View view) {
        // Recreates the list if it has been set to null, so a view can always be added.
        if (recycleViews == null) {
            recycleViews = new ArrayList<View>();
        }
        recycleViews.add(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearMemory();
    }

    protected void releaseViews() {
        if (recycleViews != null && recycleViews.size() > 0) {
            new RecycleBitmapInLayout().recycle(recycleViews);
        }
        // The first child of android.R.id.content is the inflated layout root; clearing it
        // detaches the pager and the text views.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content))
                .getChildAt(0);
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        // This is only a request; the runtime may ignore it.
        System.gc();
    }
}
