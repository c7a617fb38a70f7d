/*
 * Shows the statement passed in the launching intent's "data" extra as HTML-rendered text, with a
 * back image that finishes the activity.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;

public class MyStatementActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.gbcont_back_img)
    ImageView mGbcontBackImg;//返回
    @Bind(R.id.statement_content)
    TextView mContent;
    String valueStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_layout);
        ButterKnife.bind(this);
        // The extra is read before initViews, which uses it; without the extra, the text view
        // keeps its layout content.
        valueStr = getIntent().getStringExtra("data");
        initViews();
    }

    @Override
    protected void initViews() {
        mGbcontBackImg.setOnClickListener(this);
        if (valueStr != null) {
            // Html.fromHtml turns the markup into styled text instead of showing the tags.
            mContent.setText(Html.fromHtml(valueStr));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gbcont_back_img:
                finish();
                break;
        }
    }
}
