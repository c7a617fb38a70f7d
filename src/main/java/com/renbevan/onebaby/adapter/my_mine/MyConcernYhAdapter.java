/*
 * Binds followed-user beans to swipeable rows and performs the unfollow itself. The revealed menu
 * button shows a blocking progress dialog, then sends a request built from fixed entries plus the
 * row's ids, with the reply going to this adapter's Handler. The handler dismisses the dialog and
 * either shows an error or, on success, removes the row at mposition and refreshes the list.
 * mposition links the two halves, so it is set before the request goes out. Swipe state is tracked
 * as in MyCollectListAdapter, with one open row at a time.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.my_mine.MyConcernActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.ConcernMMinBean;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.RoundAngleImageView;
import com.renbevan.onebaby.views.SwipeView;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MyConcernYhAdapter extends BaseAdapter implements SwipeView.OnSwipeChangeListener {

    private MyConcernActivity mMyConcernActivity;
    private Context context;
    private ArrayList<ConcernMMinBean> datas;
    private SwipeView openedSwipeView;
    public int mtiem_nub;
    /**
     * Position of the row whose request was last sent; the handler removes this index on success,
     * so a second tap before the reply changes which row is removed.
     */
    int mposition;
    /**
     * Recreated on each menu tap; the handler dismisses the instance created last.
     */
    private UpProgressDialog upProgressDialog;
    public MyConcernYhAdapter(MyConcernActivity mMyConcernActivity, Context context, ArrayList<ConcernMMinBean> concernList) {
        super();
        this.context = context;
        this.mMyConcernActivity = mMyConcernActivity;
        this.datas = concernList;
    }

    @Override
    public int getCount() {
        return datas != null && datas.size() > 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_meconcern_item, null);
            holder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.swipe=(TextView) convertView.findViewById(R.id.menu);
            // Attached once per inflated row; it learns which row it belongs to from the button's
            // tag, which getView refreshes on every bind.
            holder.swipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    upProgressDialog = new UpProgressDialog(context);
                    // Not cancelable, so the dialog stays until the handler dismisses it.
                    upProgressDialog.setCancelable(false);
                    if (upProgressDialog != null && !upProgressDialog.isShowing()) {
                        upProgressDialog.show();
                    }
                    mposition= (int) v.getTag();
                    // The request code and the entries of map are fixed and go out unchanged; only
                    // deal carries values taken from the chosen row.
                    HtttpVisit vist=new HtttpVisit(context,true,"402009","");
                    HashMap map = new HashMap();
                    map.put("usertypecode","5002");
                    map.put("userid","1");
                    map.put("nhfpccode","1");
                    map.put("childcode","1");
                    map.put("rolecode","1");
                    map.put("parentcode","1");
                    map.put("homeinstcode","1");
                    map.put("listflag","0");
                    map.put("modulenum","02");
                    map.put("pagecode","");
                    map.put("listnum","2");
                    HashMap deal = new HashMap();
                    // The target ids are read from datas when the tap happens, so they match the
                    // item now at mposition.
                    deal.put("attuserid", datas.get(mposition).getUserid());
                    deal.put("attusertypecode", datas.get(mposition).getAttusertypecode());
                    deal.put("attenid", datas.get(mposition).getAttenid());
                    vist.Bbs_Medata_attention(map,deal,handler);
                }
            });
            // The row root must be a SwipeView for this cast to succeed.
            holder.swipeView= (SwipeView) convertView;
            holder.swipeView.setOnSwipeChangeListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ConcernMMinBean bean = datas.get(position);
        if(bean!=null) {
            if (bean.getPicname() != null) {
                ImageLoader.getInstance().displayImage(bean.getPicname(), holder.imgHead, ThisApplication.itemoptions);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.imgHead, ThisApplication.itemoptions);
            }

            if (bean.getUsername() != null) {
                holder.tvName.setText(bean.getUsername());
            } else {
                holder.tvName.setText("");
            }
            if (bean.getAttention() != null) {
                holder.tvNumber.setText("关注数:" + bean.getAttention());
            } else {
                holder.tvNumber.setText("");
            }
        }
        // Done on every bind, not only at inflation, because the shared click listener relies on
        // this tag for the current position.
        holder.swipe.setTag(position);
        return convertView;
    }

    class ViewHolder {
        CircleImageView imgHead;
        protected TextView tvName;
        protected TextView tvNumber;
        protected RoundAngleImageView im_icon;
        protected TextView swipe;
        SwipeView swipeView;
    }

    @Override
    public void onOpen(SwipeView swipeView) {
        openedSwipeView = swipeView;
    }

    @Override
    public void onDown(SwipeView swipeView) {
        // Closes another open row when a touch starts on a different one.
        if (openedSwipeView != null && openedSwipeView != swipeView) {
            openedSwipeView.close();
        }
    }

    @Override
    public void onClose(SwipeView swipeView) {
        // Clears the record only when the recorded row is the one closing.
        if (openedSwipeView != null && openedSwipeView == swipeView) {
            openedSwipeView = null;
        }
    }



    /**
     * Built without an explicit looper, so it uses the looper of the thread that creates the
     * adapter, and replies are handled there.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Dismissed for every message, whatever its what value.
            if (upProgressDialog != null && upProgressDialog.isShowing()) {
                upProgressDialog.dismiss();
            }
            switch (msg.what) {
                // 102 carries a plain message string, shown as a toast.
                case 102:
                    if (msg != null) {
                        Util.Toasts((String) msg.obj, context);
                    }

                    break;
                case 103:
                    // 103 carries the parsed result; code "0000" removes the row, but only while
                    // HttpDate.TAG is true, and any other code shows the error text when there is
                    // one.
                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    if (resultBean != null) {
                        if ("0000".equals(resultBean.code)) {
                            if (HttpDate.TAG) {
                                // The item is removed before notifyDataSetChanged, so the redraw
                                // no longer shows it and later rows move up by one.
                                datas.remove(mposition);
                                Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                MyConcernYhAdapter.this.notifyDataSetChanged();

                            }
                        } else {
                            if (resultBean.error != null) {
                                Util.Toasts(resultBean.error, context);
                            }
                        }
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }

    });

}
