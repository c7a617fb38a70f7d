/*
 * Binds a list of saved-item beans to swipeable rows. Each row shows a category label, title, time
 * and thumbnail. The revealed menu button reports a delete and the row body reports a tap, both
 * through a DeleteItemListener that the owner sets. The adapter is also the swipe listener of
 * every row it inflates, and it keeps at most one open row in openedSwipeView, so touching another
 * row closes the one already open.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.my_mine.MyCollectBean;
import com.renbevan.onebaby.views.RoundAngleImageView;
import com.renbevan.onebaby.views.SwipeView;

import java.util.ArrayList;

public class MyCollectListAdapter extends BaseAdapter implements SwipeView.OnSwipeChangeListener {

    private Context context;
    private ArrayList<MyCollectBean> datas;
    /**
     * The row whose menu is currently swiped open, or null; onOpen sets it, onClose clears it and
     * onDown reads it.
     */
    private SwipeView openedSwipeView;
    private DeleteItemListener deleteItemListener;
    /**
     * Set from the tag of the pressed menu button, after the delete callback has run.
     */
    int mposition;

    /**
     * Callbacks to the owner of the list; deleteItem receives the item's content id and class id
     * rather than a row index, so the receiver works with ids.
     */
    public interface DeleteItemListener {
        void deleteItem(String position, String classid);
        void itemClick(MyCollectBean mycollectListBean);
    }



    public MyCollectListAdapter(Context context, ArrayList<MyCollectBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setDeleteItemListener(DeleteItemListener deleteItemListener) {
        this.deleteItemListener = deleteItemListener;
    }
    @Override
    public int getCount() {
        // A null list and an empty list both give a count of zero, so the list draws no rows and
        // never calls getView.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if(convertView==null){
            mViewHolder= new ViewHolder();
            // Inflating with a null parent means inflate applies no layout parameters from a
            // parent to the row root.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_mycollect_listview_layout,null);
            mViewHolder.im_icon=(RoundAngleImageView) convertView.findViewById(R.id.item_mycollect_listview_img);
            mViewHolder.tv_title=(TextView) convertView.findViewById(R.id.item_mycollect_listview_title);
            mViewHolder.tv_cont=(TextView) convertView.findViewById(R.id.item_mycollect_listview_cont);
            mViewHolder.tv_time=(TextView) convertView.findViewById(R.id.item_mycollect_listview_time);
            mViewHolder.view1= (LinearLayout) convertView.findViewById(R.id.view_1);
            mViewHolder.swipe=(TextView) convertView.findViewById(R.id.menu);
            // The layout root must itself be a SwipeView, or this cast fails; registering only at
            // creation is enough, because recycled rows keep this listener.
            mViewHolder.swipeView= (SwipeView) convertView;
            mViewHolder.swipeView.setOnSwipeChangeListener(this);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder= (ViewHolder) convertView.getTag();
        }
        final MyCollectBean bean= datas.get(position);
        if(bean!=null) {
            // Picks the title label from the class type: four fixed values each get their own
            // label, and any other value leaves the title text untouched.
            if (bean.getClasstype().equals("100000")) {
                mViewHolder.tv_title.setText("指导手册");
            } else if (bean.getClasstype().equals("200000")) {
                mViewHolder.tv_title.setText("育儿百科");
            } else if (bean.getClasstype().equals("300000")) {
                mViewHolder.tv_title.setText("家长天地");
            } else if (bean.getClasstype().equals("4")) {
                mViewHolder.tv_title.setText("专家文章");
            }
            mViewHolder.tv_cont.setText(bean.getTitle());
            mViewHolder.tv_time.setText(bean.getInfotime());
            ImageLoader.getInstance().displayImage(bean.getThumb(), mViewHolder.im_icon, ThisApplication.itemoptions);
            // The tag holds the row's current position, so the click handler reads the position
            // this row is bound to now.
            mViewHolder.swipe.setTag(position);
            // A new listener replaces the old one on every bind, so the captured bean always
            // matches the row's current item.
            mViewHolder.swipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteItemListener!=null){
                        deleteItemListener.deleteItem(bean.getContentid(),bean.getClassid());
                        mposition= (int) v.getTag();
                    }
                }
            });
            mViewHolder.view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(" dianji item xiang ","============>"+position);
                    if(deleteItemListener!=null){
                        deleteItemListener.itemClick(bean);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder{
        protected RoundAngleImageView im_icon;
        protected TextView tv_title;
        protected TextView tv_cont;
        protected TextView tv_time;
        protected TextView swipe;
        protected LinearLayout view1;
        SwipeView swipeView;
    }

    @Override
    public void onOpen(SwipeView swipeView) {
        openedSwipeView = swipeView;
    }

    /**
     * Runs when a touch starts on a row; if a different row is open it is closed first, which
     * keeps at most one menu visible.
     */
    @Override
    public void onDown(SwipeView swipeView) {
        if (openedSwipeView != null && openedSwipeView != swipeView) {
            openedSwipeView.close();
        }
    }

    @Override
    public void onClose(SwipeView swipeView) {
        // Clears the record only when the closing row is the recorded one, so a late close from
        // another row does not forget the open row.
        if (openedSwipeView != null && openedSwipeView == swipeView) {
            openedSwipeView = null;
        }
    }
}
