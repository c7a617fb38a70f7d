/*
 * Binds followed-user beans to rows that show an avatar, a name and a follow count, with a delete
 * icon that passes the row's bean to a DeleteFocusItemListener. Deletion here is a plain icon tap,
 * and the list itself is left for the listener to change.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.my_mine.MyConcernActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.ConcernMMinBean;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;

public class MyConcernAdapter extends BaseAdapter {

	private MyConcernActivity mMyConcernActivity;
	private Context context;
	private ArrayList<ConcernMMinBean> concernList;
	/**
	 * Set after construction; delete taps do nothing while it is null.
	 */
	private DeleteFocusItemListener deleteFocusItemListener;

    public interface DeleteFocusItemListener{
        void deleteItem(ConcernMMinBean position);
    }
	public MyConcernAdapter(MyConcernActivity mMyConcernActivity, Context context, ArrayList<ConcernMMinBean> concernList) {
		super();
		this.context = context;
		this.mMyConcernActivity = mMyConcernActivity;
		this.concernList = concernList;
	}

	@Override
	public int getCount() {
		// Zero for both a null list and an empty one.
		return concernList != null && concernList.size() > 0 ? concernList.size() : 0;
	}
	public void setDeleteFocusItemListener(DeleteFocusItemListener deleteFocusItemListener){
		this.deleteFocusItemListener=deleteFocusItemListener;
	}
	@Override
	public Object getItem(int position) {
		return concernList.get(position);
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
			// A null parent means inflate applies no parent layout parameters to the row root.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_meconcern1_item, null);
			holder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
			holder.image_delete = (ImageView) convertView.findViewById(R.id.image_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ConcernMMinBean bean = concernList.get(position);
		// Null fields are cleared, so a recycled row does not keep the previous user's
		// picture, name or count.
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
			// The count is shown after a fixed prefix, so an attention value of 12 reads as the
			// prefix followed by 12.
			holder.tvNumber.setText("关注数:" + bean.getAttention());
		} else {
			holder.tvNumber.setText("");
		}

		holder.imgHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// The listener is replaced on every bind and looks the bean up from concernList when
		// clicked, using the position captured at that bind.
		holder.image_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(deleteFocusItemListener!=null){
					deleteFocusItemListener.deleteItem(concernList.get(position));
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		CircleImageView imgHead;
		TextView tvName;
		TextView tvNumber;
        RoundAngleImageView im_icon;
        ImageView image_delete;
	}

}
