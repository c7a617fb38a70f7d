/*
 * List adapter whose rows each show a comment followed by a chain of replies, as one multi-line
 * text. Each row's text is built from the top HomeRecordSubDetailBean. The code then walks down
 * its reply lists, taking only the first reply at every level, until a level has none.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.home.HomeRecordSubDetailBean;

import java.util.ArrayList;
import java.util.List;

public class HomeLogDetailsAdapter extends BaseViewAdapter {
    ViewHolder mViewHolder = null;
    private ArrayList<HomeRecordSubDetailBean> mSize;

    public HomeLogDetailsAdapter(Context context, ArrayList<HomeRecordSubDetailBean> mSize) {
        super(context, mSize);
        this.mSize = mSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_log2_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        HomeRecordSubDetailBean bean = mSize.get(position);
        String name = bean.getUsername();
        String content = bean.getContent();
        String text = "";
        // For example, author "A" with content "hi" starts the text as "A回复hi" plus a newline.
        text += name + "回复";
        text += content + "\n";

        // follow the chain of replies, always taking the first reply of each level
        List<HomeRecordSubDetailBean> array = bean.getRplreviews();
        // The loop stops on a null or empty reply list. Sibling replies beyond index 0 are never
        // shown.
        while (array != null && array.size() > 0) {
            HomeRecordSubDetailBean beans = array.get(0);
            String tempName = beans.getUsername();
            content = beans.getContent();
            // Continuing the example, reply "yo" by "B" adds "B回复A:yo" and a newline.
            text += tempName+"回复" + name + ":";
            text += content + "\n";
            array = beans.getRplreviews();
            // The current author becomes the name the next level replies to, so each line names
            // its direct parent.
            name = tempName;
        }

        // The whole chain goes into one text view.
        mViewHolder.userName1.setText(text);

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.userName1)
        TextView userName1;
        @Bind(R.id.reply)
        TextView reply;
        @Bind(R.id.userName2)
        TextView userName2;
        @Bind(R.id.content)
        TextView content;

        /**
         * This binds the four annotated fields from the row view when it is first inflated.
         */
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
