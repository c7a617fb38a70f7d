/*
 * Confirm screen reached with a guidance item in the "data" extra, offering three exits: the
 * top-right image closes the screen, the back button opens MainActivity, and the appraise button
 * forwards the same item to HomeGuidanceEvaluateActivity. onCreate must bind the views before
 * initViews attaches this activity as the click listener for all three.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;

public class HomeGuidanceAffirmActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_guidance_affirm_appraise_btn)
    Button affirmBtn;
    @Bind(R.id.home_guidance_affirm_back_btn)
    Button backBtn;

    private HomeGuidanceSubItemBean guidanceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guidance_affirm_layout);
        ButterKnife.bind(this);
        // May be null if the launching intent had no "data" extra; it is passed on unchanged, so
        // the evaluate screen receives the same value.
        guidanceBean = (HomeGuidanceSubItemBean) getIntent().getSerializableExtra("data");
        initViews();
    }

    @Override
    protected void initViews() {
        rightLayout.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        affirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes only this screen, with no result set.
            case R.id.circle_right_layout:
                finish();
                break;
            case R.id.home_guidance_affirm_back_btn:
                Intent intent = new Intent(HomeGuidanceAffirmActivity.this, MainActivity.class);
                startActivity(intent);
                Util.activity_Out(this);
                break;
            // The item is forwarded under the same "data" key that HomeGuidanceEvaluateActivity
            // reads in onCreate.
            case R.id.home_guidance_affirm_appraise_btn:
                intent = new Intent(HomeGuidanceAffirmActivity.this, HomeGuidanceEvaluateActivity.class);
                intent.putExtra("data", guidanceBean);
                startActivity(intent);
                Util.activity_Out(this);
                break;
        }
    }
}
