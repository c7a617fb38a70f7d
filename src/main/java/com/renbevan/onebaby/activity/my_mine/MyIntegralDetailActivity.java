/*
 * Shows two fragments in a ViewPager and marks the active one by enlarging its tab label. onCreate
 * binds the views, builds the adapter in initViews, then selects page 0. Tab clicks go through
 * setSelect and page scrolls through onPageScrolled, and both end in setTabChange, which resets
 * both labels before enlarging one.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.fragment.MyIntegralDetailDataFragment;
import com.renbevan.onebaby.fragment.MyIntegralDetailRuleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：成长值明细
 */
public class MyIntegralDetailActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {


    private static final String TAG = MyIntegralDetailActivity.class.getSimpleName();
    @Bind(R.id.tab_data)
    TextView switchTab;
    @Bind(R.id.tab_rule)
    TextView tabRule;
    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;
    Fragment mFragment;
    @Bind(R.id.id_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.bbs_hoem)
    LinearLayout bbsHoem;
    private List<Fragment> fragmentList;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myintegral_detail_layout);
        // ButterKnife.bind has to run before initViews, because initViews uses mViewPager straight
        // away and setSelect uses the tab labels.
        ButterKnife.bind(this);
        initViews();
        setSelect(0);
    }

    @Override
    protected void initViews() {
        mViewPager.setOnPageChangeListener(this);
        fragmentList = new ArrayList<Fragment>();
        mFragment = new MyIntegralDetailDataFragment();
        Fragment mTab02 = new MyIntegralDetailRuleFragment();
        fragmentList.add(mFragment);
        fragmentList.add(mTab02);
        // The adapter reads fragmentList directly, so list order is page order. Index 0 is the
        // first fragment and index 1 the second, matching the case numbers in setTabChange and the
        // setSelect arguments in onClick.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int arg0) {

                return fragmentList.get(arg0);
            }
        };
        mViewPager.setAdapter(mAdapter);

    }

    private void setSelect(int i) {
        setTabChange(i);
        // The labels are resized before the pager moves. The scroll callbacks from the move then
        // reapply the size from the pager's current item.
        mViewPager.setCurrentItem(i);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // The tab is taken from the pager's current item, not from the position argument, and this
        // runs on every scroll callback. As a result, the label sizes are reapplied repeatedly
        // while a page moves.
        int currentItem = mViewPager.getCurrentItem();
        setTabChange(currentItem);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * @param i 放大选中标签的字号
     */
    private void setTabChange(int i) {
        // Both labels go back to 16 first, so at most one stays enlarged. setTabChange(1) leaves
        // switchTab at 16 and sets tabRule to 20, and any index other than 0 or 1 leaves both at
        // 16.
        resetImgs();
        switch (i) {
            case 0:
                switchTab.setTextSize(20);
                break;
            case 1:
                tabRule.setTextSize(20);
                break;

            default:
                break;
        }
    }

    /**
     * 重置标签字号
     */
    private void resetImgs() {
        switchTab.setTextSize(16);
        tabRule.setTextSize(16);


    }

    @OnClick({R.id.tab_data, R.id.tab_rule, R.id.gbcont_back_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_data:
                setSelect(0);
                break;
            case R.id.tab_rule:
                setSelect(1);
                break;
            case R.id.gbcont_back_img:
                finish();
                break;
        }
    }


}
