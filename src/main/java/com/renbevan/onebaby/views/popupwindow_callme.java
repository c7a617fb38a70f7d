/*
 * Builds a full-width popup that lists contact details from an AboutBean: phone, QQ number and
 * working hours, each with a label and shown only when its value is non-null. Tapping the phone
 * line starts a direct call intent. Tapping the QQ line opens a chat link if an app whose label
 * contains "QQ" is installed, and shows a toast otherwise. The popup is dismissed by the cancel
 * row or by a touch released above the menu panel.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.my_mine.AboutBean;

import java.util.List;

public class popupwindow_callme extends PopupWindow {

    TextView tvCallPhone;
    TextView tvCallTime;
	TextView tvQqTetx;
	LinearLayout tvCallCancle;
    private View mMenuView;
    @SuppressWarnings("deprecation")
	public popupwindow_callme(final Context context, final AboutBean bean) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent; the popup supplies the width and height below.
        mMenuView = inflater.inflate(R.layout.popupwindow_muen_call_me, null);
        tvCallPhone = (TextView) mMenuView.findViewById(R.id.tv_call_phone);
        tvCallTime = (TextView) mMenuView.findViewById(R.id.tv_call_time);
        tvQqTetx = (TextView) mMenuView.findViewById(R.id.tv_qq_tetx);
        tvCallCancle = (LinearLayout) mMenuView.findViewById(R.id.tv_call_cancle);

        setContentView(mMenuView);

        // A field whose value is null keeps whatever text the layout defines.
        if(bean !=null && bean.getTel()!=null){
            tvCallPhone.setText("电话：" + bean.getTel());
        }
        if(bean !=null && bean.getQQ()!=null){
            tvQqTetx.setText("QQ：" + bean.getQQ());
        }
        if(bean !=null && bean.getWork()!=null){
            tvCallTime.setText("工作日时间：" + bean.getWork());
        }

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        // Focusable so the popup takes input focus while it is shown.
        setFocusable(true);
        setAnimationStyle(R.style.mystyle);
        // Semi-transparent black fill with alpha 0xb0 out of 0xff.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A touch reaching the root that is released above call_muen's top dismisses the
                // popup: with a top of 600, releasing at y 300 closes it and releasing at y 700
                // does not. Returning true consumes every event.
                int height = mMenuView.findViewById(R.id.call_muen).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        tvCallCancle.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                dismiss();
            }
        });

        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null || bean.getTel() == null) {
                    return;
                }
                // ACTION_CALL dials at once instead of opening the dialer, and it needs the call
                // phone permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getTel()));
                context.startActivity(intent);
            }
        });

        tvQqTetx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isInstallTencent(context)){
                    if (bean == null) {
                        return;
                    }
                    // The bean's QQ number is passed as the uin parameter of the chat URI.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + bean.getQQ();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Toast.makeText(context, "您还未安装QQ聊天" ,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 判断是否安装腾讯QQ应用
     */
    private boolean isInstallTencent(Context context) {
        // Scans the label of every installed package; status becomes true once any label contains
        // "QQ" and then stays true, and an empty package list gives false.
        boolean status=false;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for(int i= 0;i <packages.size();i++){
            PackageInfo packageInfo = packages.get(i);
            String appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            if(appName.contains("QQ")){
                status = true;
            }
        }
        return status;
    }

}
