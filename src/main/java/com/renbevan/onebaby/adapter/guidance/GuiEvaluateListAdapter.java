/*
 * Fills each row of an evaluation list from a CirclePostMsgBean and routes taps on it. getView
 * reuses a recycled row's ViewHolder through its tag and shows the picture, name, time and
 * content. It also nests an HFAdapter, built from the string at the same index of srts, into the
 * row's inner list. Taps on the row body or on an inner line go to the HFLisener, while taps on
 * the name or picture open MyMeHomeActivity. msgList and srts are read by the same position, so
 * they must match in length and order.
 */
package com.renbevan.onebaby.adapter.guidance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.my_mine.MyMeHomeActivity;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.adapter.HFAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CirclePostMsgBean;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;

public class GuiEvaluateListAdapter extends BaseViewAdapter {
    /**
     * Shared by every getView call; it only refers to the holder of the row being filled at that
     * moment, which is why the click handlers capture bean and position instead.
     */
    ViewHolder mViewHolder = null;
    private ArrayList<CirclePostMsgBean> msgList;
    /**
     * One string per message, split into lines on newline when an inner line is tapped.
     */
    private ArrayList<String> srts;

    public GuiEvaluateListAdapter(Context context, ArrayList<CirclePostMsgBean> list, ArrayList<String> srts) {
        super(context, list);
        this.msgList = list;
        this.srts = srts;
    }

    public interface HFLisener {
        void setHfClick(String postid, String classid, String conversationid, String pid, View v);
    }

    private HFLisener lisener;

    /**
     * Must be set before any tap on a row body or inner line, since both handlers call lisener
     * directly.
     */
    public void setHFLisener(HFLisener lisener) {
        this.lisener = lisener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_gbcont_evaluate_layout, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final CirclePostMsgBean bean = msgList.get(position);
        ImageLoader.getInstance().displayImage(bean.getPicname(), mViewHolder.imgPicname, ThisApplication.itemoptions);
        mViewHolder.tvName.setText(bean.getUsername());
        mViewHolder.tvCityTiem.setText(bean.getInfotime());
        mViewHolder.tvContent.setText(bean.getContent());

        mViewHolder.contain_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirclePostMsgBean be = msgList.get(position);
                lisener.setHfClick(be.getContentid(),be.getClassid(),be.getReviewid(),be.getUserid(),v);
            }
        });
        // A new HFAdapter is made on every bind, so a recycled row never keeps the previous row's
        // inner lines.
        HFAdapter adapter = new HFAdapter(mContext, srts.get(position));
        mViewHolder.lvCulist.setAdapter(adapter);
        mViewHolder.lvCulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                String str = srts.get(position);
                // postion, the inner list's click index, picks one newline-separated line, while
                // position picks the message; the string must split into at least as many lines as
                // the inner list shows.
                String[] is = str.split("\n");
                // pid is the text after the line's last "$$"; for a line ending in "##12$$34", mid
                // is "34" and the conversation id passed below is "12".
                String mid = is[postion].substring(is[postion].lastIndexOf("$$")+2);
                CirclePostMsgBean be = msgList.get(position);
                // The conversation id lies between the clicked line's last "##" and its last "$$".
                lisener.setHfClick(be.getContentid(),be.getClassid(),is[postion].substring(is[postion].lastIndexOf("##")+2,is[postion].lastIndexOf("$$")),mid,view);
            }
        });
        // Name and picture taps both open MyMeHomeActivity with the bean's class id, user id and
        // content id; the cast in Util.activity_In requires mContext to be an Activity.
        mViewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyMeHomeActivity.class);
                intent.putExtra("classid", bean.getClassid());
                intent.putExtra("userid", bean.getUserid());
                intent.putExtra("contentid", bean.getContentid());
                mContext.startActivity(intent);
                Util.activity_In((Activity) mContext);
            }
        });
        mViewHolder.imgPicname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyMeHomeActivity.class);
                intent.putExtra("classid", bean.getClassid());
                intent.putExtra("userid", bean.getUserid());
                intent.putExtra("contentid", bean.getContentid());
                mContext.startActivity(intent);
                Util.activity_In((Activity) mContext);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_picname)
        CircleImageView imgPicname;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_city_tiem)
        TextView tvCityTiem;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.lv_culist)
        CustomListView lvCulist;
        @Bind(R.id.contain_ll)
        LinearLayout contain_ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
