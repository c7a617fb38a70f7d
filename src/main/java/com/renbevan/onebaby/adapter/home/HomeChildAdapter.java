/*
 * Shows a list of children. Each row shows a photo, the child's name, an age in months and a
 * marker that is set only for the chosen child. getView reuses row views by keeping a ViewHolder
 * in each view's tag. index starts from HomeActivity.choseChildIndex, and setChose changes it and
 * redraws the list.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class HomeChildAdapter extends BaseAdapter {

	private ArrayList<HomeStudentbean> studentList;
	private Context context;
	/**
	 * Position of the row that gets the chosen marker. It is compared with each row's position in
	 * getView, so it is a list position, not an id.
	 */
	private int index = 0;

	public HomeChildAdapter(Context context, ArrayList<HomeStudentbean> studentList) {
		this.context = context;
		this.studentList = studentList;
		// Read once, when the adapter is built. Later changes to HomeActivity.choseChildIndex
		// reach this adapter only through setChose.
		index = HomeActivity.choseChildIndex;
	}

	public void setChose(int i){
		index = i;
		// Asks the list to redraw its rows, so the old and the new marker both update.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give a count of 0, so no rows are requested.
		return studentList != null && studentList.size() > 0 ? studentList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return studentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// On first use a row is inflated and its holder is stored in the tag. A recycled row
		// reuses that holder instead of looking up its views again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_home_select_child_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HomeStudentbean homeStudentbean = studentList.get(position);

		String url = homeStudentbean.getPicname();
		if (url != null) {
			// A picname without "http" is treated as a bare file name and gets the media base path
			// in front of it. For example, "a.jpg" becomes the base path followed by "a.jpg". When
			// picname is null no load starts, and the image view keeps what it showed before.
			if (!url.contains("http")) {
				url = "http://media.example/res/pics/" + homeStudentbean.getPicname();
			}
			ImageLoader.getInstance().displayImage(url, holder.childImg, ThisApplication.itemoptions);
		}

		holder.childName.setText(homeStudentbean.getChildname());

		// A null age shows as 0 months rather than the text "null".
		if (homeStudentbean.getAge() != null) {
			holder.timeView.setText(homeStudentbean.getAge()  + "个月了");
		} else {
			holder.timeView.setText("0个月了");
		}

		// Both branches set an image, so a recycled row never keeps another position's marker.
		if (position == index) {
			holder.stateView.setImageResource(R.drawable.guanlianbb_yes);
		} else {
			holder.stateView.setImageResource(R.drawable.guanlianbb_no);
		}
		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.home_listview_item_child_img)
		CircleImageView childImg;
		@Bind(R.id.home_listview_item_child_name_view)
		TextView childName;
		@Bind(R.id.home_listview_item_child_time_view)
		TextView timeView;
		@Bind(R.id.home_listview_item_child_state_view)
		ImageView stateView;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
