/*
 * Shows an integral detail page. onCreateView inflates the layout, binds its views with
 * ButterKnife, fills the ListView from a fixed list and resets the ScrollView to its top.
 * onDestroyView unbinds, so the fields no longer point at the old views.
 */
package com.renbevan.onebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.my_mine.MyIintegralRuleGradeAdapter;

import java.util.ArrayList;

/**
 * 积分明细界面一
 */
public class MyIntegralDetailDataFragment extends Fragment {
    @Bind(R.id.tv_integral_size)
    TextView tvIntegralSize;
    @Bind(R.id.lv_integral_data)
    ListView lvIntegralData;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    private MyIintegralRuleGradeAdapter myIintegralDataAdapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View messageLayout = inflater.inflate(R.layout.fragment_integral_data, container, false);
        ButterKnife.bind(this,messageLayout);
        // initViews uses the bound fields, so it must run after ButterKnife.bind.
        initViews();
        Log.e("....DATA:>>>", "onCreateView");
        return messageLayout;
    }

    private void initViews() {
        // The list is built right here, with twelve identical "11" entries.
        ArrayList<String> integralList = new ArrayList<>();
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");
        integralList.add("11");

        myIintegralDataAdapter = new MyIintegralRuleGradeAdapter(getActivity(),integralList);
        lvIntegralData.setAdapter(myIintegralDataAdapter);
        // Scrolls the enclosing ScrollView back to its origin after the adapter has been set.
        scrollview.smoothScrollTo(0,0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so no later code may touch them.
        ButterKnife.unbind(this);
    }

}
