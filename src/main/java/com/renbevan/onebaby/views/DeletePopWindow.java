/*
 * Shows a small transparent popup of action items from popupwindow_delete_layout and reports taps
 * through the PopDelLisener callback. The constructor inflates the layout, can hide two of the
 * three items, sizes the window to its content and wires two click listeners. Both listeners call
 * the callback directly, so setPopDelLisener has to be called before the popup is shown and
 * tapped. getHeight measures the content so the caller can read its height before showing it.
 */
package com.renbevan.onebaby.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbevan.onebaby.R;

/**
 * 自定义删除弹出框
 */
public class DeletePopWindow extends PopupWindow {
    private PopDelLisener lisener;
    private View mMenuView;


    /*
     * 构造方法
     */
    public DeletePopWindow(Activity context, boolean tag) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_delete_layout, null);
        TextView deleteTv=(TextView)mMenuView.findViewById(R.id.pop_delete_sc);
        TextView sxTv=(TextView)mMenuView.findViewById(R.id.pop_delete_sx);
        TextView sendTv=(TextView)mMenuView.findViewById(R.id.pop_delete_hf);

        // When tag is true only the delete item stays visible, and GONE also removes the two
        // hidden items from the height that getHeight measures.
        if (tag){
            sxTv.setVisibility(View.GONE);
            sendTv.setVisibility(View.GONE);
        }

        //设置弹出窗体的宽和高,这里设置为WRAP_CONTENT
        setContentView(mMenuView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //触屏处理,弹出窗体的触屏范围和其样式有关,默认是需要没有背景的,也就是setBackgroundDrawable
        setFocusable(true);
        // A colour of 0x00000000 has alpha 0, so the popup itself draws nothing and only the
        // inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        deleteTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap sends a fixed short code, "sc" here and "hf" below, so the callback
                // tells the items apart by that string rather than by view id.
                lisener.setPopClick("sc");
            }
        });
        sendTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                lisener.setPopClick("hf");
            }
        });
    }

    //获取窗口高度
    public int getHeight() {
        // measure(0, 0) passes UNSPECIFIED specs on both axes, so the result is the content's
        // natural height whether or not the popup is showing. This override replaces
        // PopupWindow.getHeight, which would otherwise return the WRAP_CONTENT constant set above.
        mMenuView.measure(0, 0);
        return mMenuView.getMeasuredHeight();
    }

    public void setPopDelLisener(PopDelLisener lisener) {
        this.lisener = lisener;
    }

    public interface PopDelLisener {
        void setPopClick(String type);
    }
}
