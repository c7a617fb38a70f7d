/*
 * Binds message beans to rows that show a type name, a time, content text and an icon chosen from
 * the type name. The list goes to BaseViewAdapter and through setData, and getView rereads it
 * through getData on every call, so rows show the data last given to setData. Each new row keeps a
 * ButterKnife-bound ViewHolder in its tag for reuse.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.my_mine.MyMessageBean;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;


public class MyMessageAdapter extends BaseViewAdapter
{


    /**
     * Reassigned from getData in each getView, so its constructor value matters only until the
     * first bind.
     */
    private ArrayList<MyMessageBean> mSize;
    private Context context;

    public MyMessageAdapter(Context mContext, ArrayList<MyMessageBean> mlistData)
    {
        super(mContext, mlistData);
        mSize = mlistData;
        setData(mlistData);
        this.context=mContext;
    }

    /**
     * Each getView call overwrites this with the holder of the row being bound, so it only refers
     * to that row during the call.
     */
    private ViewHolder mViewHolder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.item_mymessage_listview_layout, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        }
        else
        {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes that the data held by the base class is an ArrayList of MyMessageBean.
        mSize = (ArrayList<MyMessageBean>) getData();
        // With a null or empty list the row is returned without binding.
        if (mSize != null && mSize.size() > 0)
        {
            MyMessageBean bean = mSize.get(position);
            if (bean != null)
            {
                try {
                    // Any exception while setting the three texts is caught and ignored, so the
                    // icon step below still runs.
                    mViewHolder.tvTitle.setText(bean.getMsgtypename());
                    mViewHolder.tvTime.setText(bean.getInfotime());
                    mViewHolder.tvContent.setText(bean.getMsgct());
                } catch (Exception e) {

                }
                // A switch on a null String throws, hence the check. Null or unlisted names show
                // no icon. Two types share rhzd_img.
                mViewHolder.itemHead.setImageDrawable(null);
                if (bean.getMsgtypename() != null) {
                    switch (bean.getMsgtypename()) {
                        case "入户指导":
                            mViewHolder.itemHead.setImageDrawable(context.getResources().getDrawable(R.drawable.rhzd_img));
                            break;
                        case "专家在线":
                            mViewHolder.itemHead.setImageDrawable(context.getResources().getDrawable(R.drawable.zjzx_img));
                            break;
                        case "幼儿档案":
                            mViewHolder.itemHead.setImageDrawable(context.getResources().getDrawable(R.drawable.czda_img));
                            break;
                        case "调查问卷":
                            mViewHolder.itemHead.setImageDrawable(context.getResources().getDrawable(R.drawable.wjdc_img));
                            break;
                        case "寻子互助":
                            mViewHolder.itemHead.setImageDrawable(context.getResources().getDrawable(R.drawable.xzfz_img));
                            break;
                        case "家长天地":
                            mViewHolder.itemHead.setImageDrawable(context.getResources().getDrawable(R.drawable.jztd_img));
                            break;
                        case "入户预约":
                            mViewHolder.itemHead.setImageDrawable(context.getResources().getDrawable(R.drawable.rhzd_img));
                            break;
                        case "指导手册":
                            mViewHolder.itemHead.setImageDrawable(context.getResources().getDrawable(R.drawable.zdsc_img));
                            break;
                    }
                }
            }
        }
        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.item_head)
        RoundAngleImageView itemHead;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
