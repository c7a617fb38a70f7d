/*
 * Shows a horizontal strip of icons backed by a list of MyRecyclerItemBean, each drawn from its
 * image URL through Glide or, when the URL is empty, from its icon resource id. The adapter is
 * created in init but only attached in setList, so nothing appears before a list is set. Item taps
 * go to the OnItemClickLitener with the tapped position and an id taken from this view's own tag.
 */
package com.renbevan.onebaby.views.MyRecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.MyRecyclerView.bean.MyRecyclerItemBean;

import java.util.List;

public class MyRecyclerView extends RecyclerView {

    private List<MyRecyclerItemBean> mList;
    private Context mContext;
    private MyAdapter mMyAdapter;

    public MyRecyclerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
        init();
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * The layout manager is set once, so the list scrolls sideways.
     */
    private void init() {
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(lm);
        mMyAdapter = new MyAdapter();
    }

    public List<MyRecyclerItemBean> getList() {
        return mList;
    }

    public void setList(List<MyRecyclerItemBean> list) {
        mList = list;
        // Attaching the adapter on each call makes the view rebuild its items from the new list.
        setAdapter(mMyAdapter);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container_ll;
        private ImageView icon_iv;

        public MyViewHolder(View view) {
            super(view);
            container_ll = (LinearLayout) view.findViewById(R.id.container_ll);
            icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_item_layout, viewGroup, false));
            holder.container_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // getTag here reads this RecyclerView's own tag, which must be an Integer
                        // when it is set; without a tag the id passed is 0.
                        if (getTag() == null) {
                            // v is container_ll, whose tag onBindViewHolder sets to the bound
                            // position.
                            mOnItemClickLitener.onItemClick(v, (Integer) v.getTag(), 0);
                        } else {
                            mOnItemClickLitener.onItemClick(v, (Integer) v.getTag(), (Integer) getTag());
                        }
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            if (mList != null) {
                // The position is stored on the container so the click listener made in
                // onCreateViewHolder can read it after the holder is reused.
                myViewHolder.container_ll.setTag(i);
                // A null or empty URL falls back to the bean's icon resource; a failed load shows
                // default_sj.
                if (!TextUtils.isEmpty(mList.get(i).getImgurl())) {
                    Glide.with(mContext).load(mList.get(i).getImgurl()).error(R.drawable.default_sj).into(myViewHolder.icon_iv);
                } else {
                    myViewHolder.icon_iv.setImageResource(mList.get(i).getIconid());
                }
            }
        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, int id);
    }
}
