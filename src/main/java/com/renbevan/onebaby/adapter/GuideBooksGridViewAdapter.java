/*
 * Grid adapter that always reports six cells and draws each as a centred 35dp-high text view with
 * fixed colours showing the text "test". getItem returns null while datas is null, which is how
 * the constructor leaves it, and otherwise reads the list at that position.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.libary.util.Dp2Px;
import com.renbevan.onebaby.R;

import java.util.ArrayList;

public class GuideBooksGridViewAdapter extends BaseAdapter{
    private ArrayList<String> datas;
    private Context context;
    public GuideBooksGridViewAdapter(Context context){
        this.context=context;
    }

    class ItemViewTag { //一个截面的显示
        protected ImageView mIcon;
        protected TextView mName;
    }
    @Override
    public int getCount() {
        // Fixed at six whatever datas holds.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The TextView is built and styled only when there is no view to reuse; a reused view
        // keeps that styling and only has its text set again.
        if(convertView==null){
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    Dp2Px.dip2px(context, 35f));
            convertView=new TextView(context);
            convertView.setLayoutParams(params);
            ((TextView) convertView).setGravity(Gravity.CENTER);
            ((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_DIP , 16);
            ((TextView) convertView).setTextColor(context.getResources().getColor(R.color.hblack));
            ((TextView) convertView).setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        String test="test";
        ((TextView)convertView).setText(test);
        return convertView;
    }
}
