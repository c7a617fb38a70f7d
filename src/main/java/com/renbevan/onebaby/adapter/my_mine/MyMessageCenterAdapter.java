/*
 * Shows message notice settings as rows of a type name and a checkbox, checked when the bean's
 * ischange is 1. A tap writes 1 or 0 back into the bean, so the row keeps its new state when it is
 * redrawn. The tap then reports the message type, the new value and misid to the listener set with
 * SetNewsClick, if there is one.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.my_mine.MyMsgNoticeBean;

import java.util.ArrayList;

/**
 * Message notice settings: one row per message type with a switch, on when ischange is 1.
 * Toggling a switch stores the new value in the bean and hands it to the listener.
 */
public class MyMessageCenterAdapter extends BaseViewAdapter {
    /**
     * Null until SetNewsClick is called, so taps made before then only update the bean.
     */
    private SetNewsOnClickListener newsOnClickListener;

    public MyMessageCenterAdapter(Context context, ArrayList<MyMsgNoticeBean> list) {
        super(context, list);
    }

    public void SetNewsClick(SetNewsOnClickListener listener) {
        this.newsOnClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_msg_notice, parent, false);
        }
        final MyMsgNoticeBean bean = (MyMsgNoticeBean) mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_msg_notice_name)).setText(bean.getMsgtypename());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_msg_notice);
        // Set on every call because a reused row still shows the previous bean's state. Any
        // ischange other than 1, such as 0 or 2, shows as unchecked.
        checkBox.setChecked(bean.getIschange() == 1);
        // A new listener replaces the old one on each bind, so a reused checkbox reports only for
        // its current bean. An OnClickListener is not fired by the setChecked call above, unlike a
        // checked-change listener.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isChange = ((CheckBox) v).isChecked() ? 1 : 0;
                bean.setIschange(isChange);
                if (newsOnClickListener != null) {
                    newsOnClickListener.setOnClick(bean.getMsgtype(), isChange, bean.getMisid());
                }
            }
        });
        return convertView;
    }

    public interface SetNewsOnClickListener {
        void setOnClick(String msgtype, int isChange, String misid);
    }
}
