/*
 * Displays the introduction text passed in the "data" extra inside a WebView, with a back icon
 * that closes the screen. onCreate must read the extra before initViews, which loads it as HTML
 * only when it is non-empty; otherwise the WebView stays blank.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;

/**
 * 介绍我
 *
 */
public class MyAboutIntroducedActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.gbcont_back_img)
    ImageView mGbcontBackImg;
    @Bind(R.id.ll_all_about)
    LinearLayout ll_all_about;
    @Bind(R.id.about_web_view)
    WebView about_web_view;

    /**
     * Holds HTML text from the "data" extra, not an address; it goes to loadDataWithBaseURL.
     */
    private String web_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting_about_showme_layout);
        ButterKnife.bind(this);
        web_url = getIntent().getStringExtra("data");
        initViews();
    }

    @Override
    protected void initViews() {
        mGbcontBackImg.setOnClickListener(this);

        // These settings are applied before loadDataWithBaseURL so the page renders with
        // JavaScript enabled and UTF-8 as its default encoding.
        about_web_view.getSettings().setJavaScriptEnabled(true);
        about_web_view.getSettings().setDefaultTextEncodingName("UTF-8");
        if (!TextUtils.isEmpty(web_url)) {
            // With a null base URL, relative links in the text have nothing to resolve against,
            // and the history URL is null as well.
            about_web_view.loadDataWithBaseURL(null, web_url, "text/html", "UTF-8", null);
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gbcont_back_img: {
                // Only closes the screen; unlike the other back buttons in these screens, it does
                // not call Util.activity_Out.
                finish();
                return;
            }
        }
    }
}
