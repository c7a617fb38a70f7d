/*
 * Shows the second integral detail page, which holds two lists. onCreateView inflates the layout,
 * binds six views with ButterKnife and calls initViews. initViews gives lvIntegralRule and lvGz
 * each their own adapter over one shared list, then returns the ScrollView to its top.
 * onDestroyView unbinds the views again.
 */
package com.renbevan.onebaby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.my_mine.MyIintegralRuleGradeAdapter;

import java.util.ArrayList;

/**
 * 积分明细界面二
 */
public class MyIntegralDetailRuleFragment extends Fragment {
    @Bind(R.id.tv_integral_size)
    TextView tvIntegralSize;
    @Bind(R.id.lv_integral_rule)
    ListView lvIntegralRule;
    @Bind(R.id.lv_gz)
    ListView lvGz;
    @Bind(R.id.ll_gz)
    LinearLayout llGz;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Two separate adapters, one for each ListView, both built with the same ArrayList instance.
     */
    MyIintegralRuleGradeAdapter myIintegralRuleAdapter;
    MyIintegralRuleGradeAdapter myIintegralRuleGradeAdapter;

    public MyIntegralDetailRuleFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_integral_rule, container, false);
        ButterKnife.bind(this,view);
        // Runs after bind because initViews uses the bound lists and the scroll view.
        initViews();
        Log.e("...RULE:>>>", "onCreateView");

        return view;
    }

    private void initViews() {
        // Twelve identical "11" entries, passed to both adapters.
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
        myIintegralRuleAdapter = new MyIintegralRuleGradeAdapter(getActivity(),integralList);
        lvIntegralRule.setAdapter(myIintegralRuleAdapter);
        myIintegralRuleGradeAdapter = new MyIintegralRuleGradeAdapter(getActivity(),integralList);
        lvGz.setAdapter(myIintegralRuleGradeAdapter);
        // Unlike the data page, this jumps to the top at once with scrollTo instead of
        // smoothScrollTo.
        scrollview.scrollTo(0,0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the six bound views through the matching ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

}
