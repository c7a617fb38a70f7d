/*
 * Draws the weight chart from data held by the hosting HomeLogRecordActivity. onCreateView finds
 * the LineGraphicView. Each onResume then reads the weight series, the w-suffixed age labels and
 * the max/min standard lines from the activity and passes them to the chart. Android runs
 * onCreateView before onResume, so tu is set before it is used.
 */
package com.renbevan.onebaby.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.onebaby.Chart.LineGraphicView;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeLogRecordActivity;
import com.renbevan.onebaby.bean.home.HomeLogStandardBeans;

import java.util.ArrayList;

public class HomeLogWeightFragment extends Fragment {
    private LineGraphicView tu;
    private ArrayList<Double> yList;
    private ArrayList<Double> A_List;
    private ArrayList<Double> B_List;
    private ArrayList<String> xRawDatas;
    private ArrayList<HomeLogStandardBeans> bean;

    public void onResume() {
        super.onResume();
        yList = ((HomeLogRecordActivity) getActivity()).getWeight();
        A_List = ((HomeLogRecordActivity) getActivity()).getMaxvaluew();
        B_List = ((HomeLogRecordActivity) getActivity()).getMinvaluew();
        xRawDatas = ((HomeLogRecordActivity) getActivity()).getxRawDatasw();
        // The activity's lists are read again on every resume, so coming back to this screen draws
        // whatever the activity holds at that moment; the numeric and color arguments are passed
        // to the chart as they stand.
        tu.setData(yList, xRawDatas, A_List, B_List, 30, 2, 0xFFD1EBF2, 0xFF4FD4F4, "体重(kg)");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View messageLayout = inflater.inflate(R.layout.fragment_home_log_weight, container, false);
        tu = (LineGraphicView) messageLayout.findViewById(R.id.lin_weight);
        return messageLayout;
    }
}
