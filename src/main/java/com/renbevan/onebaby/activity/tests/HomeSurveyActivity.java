/*
 * Shows two survey lists as tabs that share one container, switching between a
 * HomeSurveyNoListFragment and a HomeSurveyOkListFragment. onCreate binds the views, then looks up
 * any fragments the fragment manager already holds under the tags "sure" and "cancle", and selects
 * tab 1. setTabSelection resets both tab styles, hides every known fragment, then adds or shows
 * only the chosen one, all in a single transaction.
 */
package com.renbevan.onebaby.activity.tests;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.fragment.HomeSurveyNoListFragment;
import com.renbevan.onebaby.fragment.HomeSurveyOkListFragment;

public class HomeSurveyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.gbcont_back_img)
    ImageView rightLayout;
    @Bind(R.id.home_survey_sure_view)
    TextView sureView;
    @Bind(R.id.home_survey_cancle_view)
    TextView cancaleView;


    private FragmentManager fragmentManager;
    private HomeSurveyNoListFragment homeSurveyListSureFragment;
    private HomeSurveyOkListFragment homeSurveyListCancleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_survey_layout);
        ButterKnife.bind(this);
        initViews();
        fragmentManager = getFragmentManager();
        // Looking the fragments up by tag lets a recreated activity reuse the fragments the
        // fragment manager restored, instead of adding a second copy of each into R.id.content.
        homeSurveyListSureFragment = (HomeSurveyNoListFragment) fragmentManager.findFragmentByTag("sure");
        homeSurveyListCancleFragment = (HomeSurveyOkListFragment) fragmentManager.findFragmentByTag("cancle");
        setTabSelection(1);
    }

    @Override
    protected void initViews() {
        rightLayout.setOnClickListener(this);
        sureView.setOnClickListener(this);
        cancaleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gbcont_back_img:
                finish();
                break;
            case R.id.home_survey_sure_view:
                setTabSelection(1);
                break;
            case R.id.home_survey_cancle_view:
                setTabSelection(2);
                break;

            default:
                break;
        }
    }

    /**
     * index 1 selects the sure tab and HomeSurveyNoListFragment, and 2 selects the cancle tab and
     * HomeSurveyOkListFragment. Any other value commits with both tabs grey and both fragments
     * hidden. A fragment is created and added with its tag only the first time its tab is chosen;
     * after that it is shown again, so it keeps its state between switches.
     */
    private void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(fragmentTransaction);
        switch (index) {
            case 1:
                sureView.setTextColor(Color.WHITE);
                sureView.setBackgroundResource(R.drawable.selector_radiobutton_true);
                if (homeSurveyListSureFragment == null) {
                    homeSurveyListSureFragment = new HomeSurveyNoListFragment();
                    fragmentTransaction.add(R.id.content, homeSurveyListSureFragment, "sure");
                } else {
                    fragmentTransaction.show(homeSurveyListSureFragment);
                }
                break;
            case 2:
                cancaleView.setTextColor(Color.WHITE);
                cancaleView.setBackgroundResource(R.drawable.selector_radiobutton_true);
                if (homeSurveyListCancleFragment == null) {
                    homeSurveyListCancleFragment = new HomeSurveyOkListFragment();
                    fragmentTransaction.add(R.id.content, homeSurveyListCancleFragment, "cancle");
                } else {
                    fragmentTransaction.show(homeSurveyListCancleFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * Returns both tabs to grey text and the selector_radiobutton_false background, before
     * setTabSelection highlights one of them.
     */
    private void clearSelection() {
        sureView.setTextColor(Color.parseColor("#82858b"));
        sureView.setBackgroundResource(R.drawable.selector_radiobutton_false);
        cancaleView.setTextColor(Color.parseColor("#82858b"));
        cancaleView.setBackgroundResource(R.drawable.selector_radiobutton_false);
    }

    /**
     * Skips fragments not created yet, since a tab's fragment exists only once that tab has been
     * chosen or restored.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeSurveyListSureFragment != null) {
            fragmentTransaction.hide(homeSurveyListSureFragment);
        }
        if (homeSurveyListCancleFragment != null) {
            fragmentTransaction.hide(homeSurveyListCancleFragment);
        }
    }
}
