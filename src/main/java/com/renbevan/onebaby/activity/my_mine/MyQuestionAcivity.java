/*
 * Hosts HomeSurveyNoListFragment in the R.id.fl container and closes when the back image is
 * tapped. The fragment is added only when savedInstanceState is null. After the activity is
 * recreated, the FragmentManager restores the existing fragment, and adding another would stack a
 * second copy.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.fragment.HomeSurveyNoListFragment;

public class MyQuestionAcivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myquestion_layout);

        //进入调查问卷(主页的调查问卷)
        if (savedInstanceState == null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            //获取fragment对象把内容显示在界面上
            transaction.add(R.id.fl, new HomeSurveyNoListFragment()).commit();
        }

        //返回
        ImageView img_expertask_back = (ImageView) findViewById(R.id.img_expertask_back);
        // Tapping back only calls finish; no exit transition is applied here.
        img_expertask_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        super.onCreate(savedInstanceState);
    }


}
