/*
 * Shows the points screen and routes its taps: the back view finishes with Util.activity_Out,
 * while tv_integral and tv_data both open MyIntegralDetailActivity and call Util.activity_In. The
 * click listeners for the @OnClick ids are installed by ButterKnife.bind through the generated
 * binder; initViews has nothing to set up.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;

public class MyIntegralActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.view_day)
    View viewDay;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.bbs_hoem)
    LinearLayout bbsHoem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myintegral_layout);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.gbcont_back_img, R.id.tv_integral, R.id.tv_data})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gbcont_back_img: //返回
                finish();
                Util.activity_Out(this);
                break;
            case R.id.tv_integral:
                // Both detail entries start the same activity with no extras; the intent declared
                // here is reused by the next case, which compiles because switch cases share one
                // scope.
                Intent intent = new Intent(this,MyIntegralDetailActivity.class);
                startActivity(intent);
                Util.activity_In(this);
                break;
            case R.id.tv_data:
                intent = new Intent(this,MyIntegralDetailActivity.class);
                startActivity(intent);
                Util.activity_In(this);
                break;
        }
    }

}
