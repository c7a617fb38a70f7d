/*
 * Account-security menu that opens the change-phone and change-password screens and closes on
 * back. It registers itself with ActivityTracker when created and removes itself when destroyed.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.util.ActivityTracker;

public class SecurityAccountActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under its simple class name. onDestroy removes it with the same expression,
        // so the two keys must stay identical.
        ActivityTracker.addActivity(this.getClass().getSimpleName(), this);
        setContentView(R.layout.activity_security_account);
        initViews();
    }

    TextView titleView;
    RelativeLayout changePhoneItem;
    RelativeLayout changePwdItem;
    ImageView backButton;


    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_top_title);
        titleView.setText(R.string.security_account);
        backButton = (ImageView) findViewById(R.id.iv_back);
        changePhoneItem = (RelativeLayout)findViewById(R.id.rl_change_phone);
        changePwdItem = (RelativeLayout)findViewById(R.id.rl_change_pwd);
        changePhoneItem.setOnClickListener(this);
        changePwdItem.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_change_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;

            case R.id.rl_change_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;

            case R.id.iv_back:
                // The back icon finishes this screen directly rather than going through
                // onBackPressed.
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityTracker.removeActivity(this.getClass().getSimpleName());
    }
}
