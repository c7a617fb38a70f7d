/*
 * Lists reply messages on circle posts, one row per CirclePostMsgBean, and reuses rows through a
 * view holder. The logged-in user's LoginBean is read once, when the adapter is built. Each row
 * compares its userid with that bean to show either a delete control or a reply control, and puts
 * the circle name under whichever one is shown. Taps on reply or delete go to the OnReplyListener
 * registered by the host, with ids taken from the bean at that row.
 */
package com.renbevan.onebaby.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CirclePostMsgBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class CirclePostMsgAdapter extends BaseAdapter {
    private ArrayList<CirclePostMsgBean> msgList;
    private Context mContext;
    private LayoutInflater mInflater = null;
    private ViewHolder mViewHolder = null;
    /**
     * Read once from stored preferences under "ebaby_login_bean". getView calls getUserid on it
     * for every row, so it must be non-null before any row is drawn.
     */
    private LoginBean loginBean;

    public CirclePostMsgAdapter(Context context, ArrayList<CirclePostMsgBean> msgList) {
        this.msgList = msgList;
        this.mContext = context;
        // A null context leaves mInflater null, and getView inflates through it, so the adapter
        // needs a real context before any row is drawn.
        if (mContext != null) {
            mInflater = LayoutInflater.from(mContext);
        }
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
    }

    @Override
    public int getCount() {
        return msgList != null ? msgList.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // A null list yields a null item instead of throwing.
        return msgList != null ? msgList.get(arg0) : null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // A new row gets a holder bound by ButterKnife and stored as the row's tag; a recycled row
        // hands back its holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_circle_post_msg_item, arg2, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        CirclePostMsgBean bean = msgList.get(position);
        ImageLoader.getInstance().displayImage(bean.getPicname(), mViewHolder.picImg, ThisApplication.itemoptions);
        mViewHolder.nameView.setText(bean.getUsername());
        mViewHolder.timeView.setText(bean.getInfotime());
        mViewHolder.contentView.setText(bean.getContent());
        // Ownership check: the stored user's id is compared with the message's id, so the user's
        // own messages get the delete control and other users' messages get the reply control.
        if (loginBean.getUserid().equals(bean.getUserid())) {
            mViewHolder.replyLayout.setVisibility(View.GONE);
            mViewHolder.deleteLayout.setVisibility(View.VISIBLE);
            // The text is cleared first because the row may be recycled. Without this, an empty
            // classname would keep the previous message's circle name. A classname of "A" shows
            // "所在圈子：A".
            mViewHolder.circlenameView.setText("");
            if (!TextUtils.isEmpty(msgList.get(position).getClassname())) {
                mViewHolder.circlenameView.setText("所在圈子：" + msgList.get(position).getClassname());
            }
        } else {
            mViewHolder.replyLayout.setVisibility(View.VISIBLE);
            mViewHolder.deleteLayout.setVisibility(View.GONE);
            // Rows for other users get the same clearing, and here the circle name goes in
            // reportView.
            mViewHolder.reportView.setText("");
            if (!TextUtils.isEmpty(msgList.get(position).getClassname())) {
                mViewHolder.reportView.setText("所在圈子：" + msgList.get(position).getClassname());
            }

        }
        mViewHolder.replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is fetched at tap time, using the position captured when the row was
                // bound, and false is passed for fromContent.
                CirclePostMsgBean be = msgList.get(position);
                onReplyListener.replyClick(be.getContentid(), be.getClassid(), be.getReviewid(), be.getUserid(), be.getUsername(), v, false);
            }
        });
        mViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirclePostMsgBean be = msgList.get(position);
                // Reports a deletion with the content, class and review ids of that message. The
                // listener must be registered before any tap, because it is called without a null
                // check.
                onReplyListener.deleteReply(be.getContentid(), be.getClassid(), be.getReviewid());
            }
        });
        return convertView;
    }


    /**
     * Must be set through setOnReplyItemClickListener before any reply or delete tap, since both
     * click handlers call it directly.
     */
    private OnReplyListener onReplyListener = null;

    public void setOnReplyItemClickListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    // 定义一个接口
    public interface OnReplyListener {
        /**
         * Called by a reply tap with the message's ids and author, the tapped view, and
         * fromContent set to false.
         */
        public void replyClick(String contentId, String classId, String reviewId, String userId, String userName, View v, boolean fromContent);

        public void replyPerson(HomeGuidanceitemBean bean);

        /**
         * Called by a delete tap with the message's content, class and review ids.
         */
        public void deleteReply(String contentId, String classId, String reviewId);

        public void reportClick(String contentId, String classId);
    }

    /**
     * Holds the row's views. The constructor fills them through ButterKnife, so every id must
     * exist in listview_circle_post_msg_item.
     */
    static class ViewHolder {
        @Bind(R.id.circle_post_msg_pic_img)
        CircleImageView picImg;
        @Bind(R.id.circle_post_msg_name_view)
        TextView nameView;
        @Bind(R.id.circle_post_msg_time_view)
        TextView timeView;
        @Bind(R.id.circle_post_msg_reply_layout)
        LinearLayout replyLayout;
        @Bind(R.id.circle_post_msg_content_view)
        TextView contentView;
        @Bind(R.id.circle_post_msg_report_view)
        TextView reportView;
        @Bind(R.id.circle_post_msg_circlename_view)
        TextView circlenameView;
        @Bind(R.id.circle_post_msg_reply_view)
        TextView replyView;
        @Bind(R.id.circle_post_msg_delete_view)
        TextView deleteView;
        @Bind(R.id.circle_post_msg_delete_layout)
        LinearLayout deleteLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
