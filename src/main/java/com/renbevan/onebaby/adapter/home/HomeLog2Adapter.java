/*
 * List adapter showing replies to a record, one SplendidReviewBean per row, as a single
 * HTML-styled line. The line has the bold colored author name, then, when the reply targets
 * another user, the reply marker and that user's name, followed by the content. A tap and a long
 * press on the line both forward to the shared HomeRecordAdapter.onClickListenner. The call passes
 * the reply, the parent record given at construction, and a flag that is true only for the long
 * press.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.SplendidReviewBean;
import com.renbevan.onebaby.bean.home.HomeRecordBean;

import java.util.ArrayList;

public class HomeLog2Adapter extends BaseViewAdapter {
    private ArrayList<SplendidReviewBean> mSize;
    ViewHolder mViewHolder = null;
    /**
     * This is the parent record, passed along with every click so the listener knows which record
     * the reply belongs to.
     */
    private HomeRecordBean datas;


    public HomeLog2Adapter(Context context, ArrayList<SplendidReviewBean> mSize, HomeRecordAdapter.onClickListenner clickLiseners, HomeRecordBean datas) {
        super(context, mSize);
        this.mSize = mSize;
        this.clickLiseners = clickLiseners;
        this.datas = datas;
    }

    /**
     * The field is declared after the constructor but is assigned inside it, before any getView
     * call.
     */
    private HomeRecordAdapter.onClickListenner clickLiseners;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_log3_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final SplendidReviewBean bean = mSize.get(position);
        // The "user replied to user" form needs both a positive target id and a non-empty target
        // name. Otherwise only the author and content are shown.
        if (bean.getTouserid() > 0 && !TextUtils.isEmpty(bean.getTousername())) {
            mViewHolder.ren.setText(Html.fromHtml("<font color='#4fd4f4'><b>" + bean.getUsername() + "</b></font>回复" +
                    "<font color='#4fd4f4'><b>" + bean.getTousername() + "：</b></font>" + bean.getContent()));
        } else {
            mViewHolder.ren.setText(Html.fromHtml("<font color='#4fd4f4'><b>" + bean.getUsername() + "：</b></font>" + bean.getContent()));
        }

        // New listeners are set on each bind, so a recycled row never reports the previous reply's
        // bean.
        mViewHolder.ren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLiseners.onViewClicked(R.id.ren, bean, datas, false, v);

            }
        });
        mViewHolder.ren.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickLiseners.onViewClicked(R.id.ren, bean, datas, true, v);
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ren)
        TextView ren;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
