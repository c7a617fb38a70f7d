/*
 * Draws a height line chart from data held by the host activity, which must be
 * HomeLogRecordActivity. onCreateView finds the chart view before the first onResume. Each
 * onResume re-reads the height values, the max and min lists and the x labels and passes them to
 * setData, so returning to the fragment redraws with the activity's current lists.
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

import java.util.ArrayList;

public class HomeLogHeightFragment extends Fragment {
    private LineGraphicView lineGraphic;
    private ArrayList<Double> yList;
    private ArrayList<Double> A_List;
    private ArrayList<Double> B_List;
    private ArrayList<String> xRawDatas;

    @Override
    public void onResume() {
        super.onResume();
        // A host of any other type fails here with ClassCastException.
        yList = ((HomeLogRecordActivity) getActivity()).getHeight();
        A_List = ((HomeLogRecordActivity) getActivity()).getMaxvalue();
        B_List = ((HomeLogRecordActivity) getActivity()).getMinvalue();
        xRawDatas = ((HomeLogRecordActivity) getActivity()).getxRawDatas();
        lineGraphic.setData(yList, xRawDatas, A_List, B_List,140,20,0xffD1EBF2,0xff4FD4F4,"身高(cm)");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View messageLayout = inflater.inflate(R.layout.fragment_home_log_height, container, false);
        lineGraphic = (LineGraphicView)messageLayout.findViewById(R.id.lin_high);
        return messageLayout;
    }
}
