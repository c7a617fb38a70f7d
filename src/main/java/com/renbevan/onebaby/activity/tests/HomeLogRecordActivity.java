/*
 * Hosts three switchable panels in one content frame: a record list, a height curve and a weight
 * curve. The screen also has tab icons, a title text, a back button and an add button. onCreate
 * binds the views, wires the clicks, recovers any fragments the FragmentManager restored by tag,
 * and then shows tab 0. Every tab switch goes through setTabSelection, which resets all icons,
 * hides each existing fragment and adds or shows the chosen one in a single transaction. The
 * ArrayList fields are kept only for outside callers through getters and setters; nothing in this
 * class fills or reads them.
 */
package com.renbevan.onebaby.activity.tests;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.fragment.HomeLogHeightFragment;
import com.renbevan.onebaby.fragment.HomeLogListFragment;
import com.renbevan.onebaby.fragment.HomeLogWeightFragment;

import java.util.ArrayList;

/**
 * 生长记录
 */
public class HomeLogRecordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.gbcont_back_img)
    ImageView rightLayout;
    @Bind(R.id.tv_add)
    TextView addView;
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;
    @Bind(R.id.home_log_record_list_img)
    ImageView imageView;
    @Bind(R.id.home_log_record_height_img)
    ImageView heightImg;
    @Bind(R.id.home_log_record_weight_img)
    ImageView weightImg;
    @Bind(R.id.home_log_record_title_view)
    TextView titleView;

    /**
     * Each panel starts null and is created on first selection; the tags used when adding them
     * (list, height, weight) must stay equal to the ones onCreate looks up.
     */
    private HomeLogListFragment homeLogListFragment;
    private HomeLogHeightFragment homeLogHeightFragment;
    private HomeLogWeightFragment homeLogWeightFragment;
    private FragmentManager fragmentManager;
    /**
     * Chart lists held only for callers of the accessors at the end; this class never assigns them
     * itself, so each stays null until its setter runs.
     */
    private ArrayList<String> xRawDatas;
    private ArrayList<Double> maxvalue;
    private ArrayList<Double> minvalue;
    private ArrayList<Double> height;
    private ArrayList<Double> weight;
    private ArrayList<String> xRawDatasw;
    private ArrayList<Double> maxvaluew;
    private ArrayList<Double> minvaluew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_log_record_layout);
        // Binding must come before initViews, which calls setOnClickListener on the bound fields.
        ButterKnife.bind(this);
        initViews();
        fragmentManager = getFragmentManager();
        // After recreation the manager re-attaches the earlier fragments; finding them by tag
        // stops setTabSelection from adding a second copy of each into content_layout.
        if (savedInstanceState != null) {
            homeLogListFragment = (HomeLogListFragment) fragmentManager.findFragmentByTag("list");
            homeLogHeightFragment = (HomeLogHeightFragment) fragmentManager.findFragmentByTag("height");
            homeLogWeightFragment = (HomeLogWeightFragment) fragmentManager.findFragmentByTag("weight");
        }
        // Always opens on the list tab, even after a restore, so a tab chosen earlier is not kept.
        setTabSelection(0);
    }

    @Override
    protected void initViews() {
        rightLayout.setOnClickListener(this);
        addView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        heightImg.setOnClickListener(this);
        weightImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back finishes and add opens the add screen. Each of the three tab icons sets the title
        // before switching, and unknown ids do nothing.
        switch (v.getId()) {
            case R.id.gbcont_back_img:
                finish();
                break;
            case R.id.tv_add://添加记录
                Intent intent = new Intent(this, HomeLogRecordAddActivity.class);
                startActivity(intent);
                Util.activity_In(this);
                break;
            case R.id.home_log_record_list_img:
                titleView.setText("生长记录");
                setTabSelection(0);
                break;
            case R.id.home_log_record_height_img:
                titleView.setText("身高曲线");
                setTabSelection(1);
                break;
            case R.id.home_log_record_weight_img:
                titleView.setText("体重曲线");
                setTabSelection(2);
                break;
            default:
                break;
        }
    }

    /**
     * Example, first call with 1: all three icons go to their unselected images, an existing list
     * fragment is hidden, heightImg gets the height image, and a new height fragment is added with
     * tag height. A later call with 1 only shows that same instance. An index outside 0 to 2
     * leaves every panel hidden.
     */
    private void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding instead of removing keeps each created fragment and its state, so only the chosen
        // panel is visible.
        hideFragments(transaction);
        switch (index) {
            case 0:
                imageView.setImageResource(R.drawable.list);
                if (homeLogListFragment == null) {
                    homeLogListFragment = new HomeLogListFragment();
                    transaction.add(R.id.content_layout, homeLogListFragment, "list");
                } else {
                    transaction.show(homeLogListFragment);
                }
                break;
            case 1:
                heightImg.setImageResource(R.drawable.height);
                if (homeLogHeightFragment == null) {
                    homeLogHeightFragment = new HomeLogHeightFragment();
                    transaction.add(R.id.content_layout, homeLogHeightFragment, "height");
                } else {
                    transaction.show(homeLogHeightFragment);
                }
                break;
            case 2:
                weightImg.setImageResource(R.drawable.weight);
                if (homeLogWeightFragment == null) {
                    homeLogWeightFragment = new HomeLogWeightFragment();
                    transaction.add(R.id.content_layout, homeLogWeightFragment, "weight");
                } else {
                    transaction.show(homeLogWeightFragment);
                }
                break;
            default:
                break;
        }
        // This one commit applies all the hide, add and show steps together.
        transaction.commit();
    }

    /**
     * Resets each tab icon to its unselected image, so only the one set in setTabSelection stands
     * out.
     */
    private void clearSelection() {
        imageView.setImageResource(R.drawable.list_f);
        heightImg.setImageResource(R.drawable.height_f);
        weightImg.setImageResource(R.drawable.weight_f);
    }

    /**
     * The null checks are needed because a panel exists only once it has been chosen.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeLogListFragment != null) {
            transaction.hide(homeLogListFragment);
        }
        if (homeLogWeightFragment != null) {
            transaction.hide(homeLogWeightFragment);
        }
        if (homeLogHeightFragment != null) {
            transaction.hide(homeLogHeightFragment);
        }
    }

    /**
     * These accessors hand out and store the list reference itself, with no copy, so a change by
     * one caller is seen by every other caller.
     */
    public ArrayList<String> getxRawDatasw() {
        return xRawDatasw;
    }

    public void setxRawDatasw(ArrayList<String> xRawDatasw) {
        this.xRawDatasw = xRawDatasw;
    }

    public ArrayList<String> getxRawDatas() {
        return xRawDatas;
    }

    public void setxRawDatas(ArrayList<String> xRawDatas) {
        this.xRawDatas = xRawDatas;
    }

    public ArrayList<Double> getMaxvalue() {
        return maxvalue;
    }

    public void setMaxvalue(ArrayList<Double> maxvalue) {
        this.maxvalue = maxvalue;
    }

    public ArrayList<Double> getMinvalue() {
        return minvalue;
    }

    public void setMinvalue(ArrayList<Double> minvalue) {
        this.minvalue = minvalue;
    }

    public ArrayList<Double> getHeight() {
        return height;
    }

    public void setHeight(ArrayList<Double> height) {
        this.height = height;
    }

    public ArrayList<Double> getWeight() {
        return weight;
    }

    public void setWeight(ArrayList<Double> weight) {
        this.weight = weight;
    }

    public ArrayList<Double> getMaxvaluew() {
        return maxvaluew;
    }

    public void setMaxvaluew(ArrayList<Double> maxvaluew) {
        this.maxvaluew = maxvaluew;
    }

    public ArrayList<Double> getMinvaluew() {
        return minvaluew;
    }

    public void setMinvaluew(ArrayList<Double> minvaluew) {
        this.minvaluew = minvaluew;
    }
}
