/*
 * Shows one row per HomeGuidanceitemBean with avatar, name, time, text and a nested reply list
 * built from the string at the same index in srts, so mSize and srts must line up by position.
 * Rows are recycled through a ViewHolder stored as the view's tag. A tap on the row container or
 * on a nested item is passed to the HFLisener, which must be set with setHFLisener before any tap.
 * A nested tap is also highlighted when its poster id matches the stored login user, with only one
 * highlight kept across all rows.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.adapter.HFAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBean;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;

public class HomeGuidanceitemAdapter extends BaseViewAdapter {

	ViewHolder mViewHolder = null;
	private ArrayList<HomeGuidanceitemBean> mSize;
    /**
     * The nested adapter that last got a highlight; it is reset to -1 before another one is
     * highlighted, so at most one nested item is marked.
     */
    HFAdapter eeAdapter;
    LoginBean login;

    public void setHFLisener(HFLisener lis) {
        this.lisener = lis;
    }

    private HFLisener lisener;

	private ArrayList<String> srts;

	

	public HomeGuidanceitemAdapter(Context context, ArrayList<HomeGuidanceitemBean> size, ArrayList<String> srts) {
		super(context, size);
		mSize = size;
        this.srts = srts;
        // Read once at construction; stays null when nothing is stored under that key, and the
        // click code checks for that.
        login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");

    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_gbcont_evaluate_layout, parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
        // The same position also indexes srts below, so srts needs at least as many entries as
        // mSize.
        final HomeGuidanceitemBean bean = mSize.get(position);


		ImageLoader.getInstance().displayImage(
				bean.getPicname(),
				mViewHolder.imgPicname, ThisApplication.itemoptions);
        mViewHolder.tvName.setText(bean.getUsername());
        mViewHolder.tvCityTiem.setText(bean.getInfotime());
        mViewHolder.tvContent.setText(bean.getContent());
        // Re-set on every bind, so a recycled row reports its new position rather than the one it
        // was first built for.
        mViewHolder.contain_ll.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap passes the bean's own review id and user id; the nested tap below
                // passes ids parsed from the reply text instead.
                HomeGuidanceitemBean bean = mSize.get(position);
                lisener.setHfClick(bean.getContentid(),bean.getClassid(),bean.getReviewid(),bean.getUserid(),v);
            }
        });
        // A new nested adapter per bind, fed the whole string for this row.
        HFAdapter myadapter = new HFAdapter(mContext, srts.get(position));
		mViewHolder.lvCulist.setAdapter(myadapter);
        mViewHolder.lvCulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                HomeGuidanceitemBean bean = mSize.get(position);
                String sss = srts.get(position);
                // Each line of the row's string is one reply, and index is used as the line
                // number.
                String[] strings = sss.split("\n");
                Log.e("onItemClick","->"+srts.get(position).toString());
                // reid is the text between the last "##" and the last "$$"; mid is everything
                // after the last "$$". For "x##12$$34", reid is "12" and mid is "34". A line
                // lacking either marker makes substring throw.
                String reid = strings[index].substring(strings[index].lastIndexOf("##")+2,strings[index].lastIndexOf("$$"));
                String mid = strings[index].substring(strings[index].lastIndexOf("$$")+2);
                lisener.setHfClick(bean.getContentid(),bean.getClassid(),reid,mid,view);
                // Only replies posted by the logged-in user get highlighted; the previously
                // highlighted adapter is cleared first.
                if (login != null && mid.equals(login.getUserid())){
                    if (eeAdapter != null) {
                        eeAdapter.setClick(-1);
                    }
                    eeAdapter =  (HFAdapter) parent.getAdapter();
                    ((HFAdapter) parent.getAdapter()).setClick(index);
                }

            }
        });

        return convertView;
	}

	/**
	 * Holds the row's views so a recycled row skips the lookups; ButterKnife fills the annotated
	 * fields.
	 */
	class ViewHolder {
		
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

    /**
     * Receives content id, class id, review id, user id and the tapped view.
     */
    public interface HFLisener{
        public void setHfClick(String cId, String cPackageada, String reviewId, String mReviewId,View rv);
    }

}
