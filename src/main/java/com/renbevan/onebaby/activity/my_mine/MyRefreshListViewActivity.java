/*
 * A list-refresh screen that adds nothing to RefreshListViewActivity beyond calling its onCreate.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;

import com.renbevan.onebaby.activity.instant.RefreshListViewActivity;

public class MyRefreshListViewActivity extends RefreshListViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
