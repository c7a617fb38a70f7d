/*
 * Lists children to link to a record and marks at most one row as chosen, the one whose position
 * equals the click index. When built with flag true, each row also shows who invited the child.
 * Row views are reached through ViewHolder, whose fields ButterKnife fills from the inflated row.
 * The constructor's list goes to BaseViewAdapter and is also read directly by getView.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.my_mine.MyRecordRelevanceBabytoBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class MyRecordRelevanceBabytoAdapter extends BaseViewAdapter{

	/**
	 * Reassigned on every getView call, so it only ever refers to the holder of the row most
	 * recently bound.
	 */
	private ViewHolder mViewHolder = null;
	private boolean flag = false;
	private ArrayList<MyRecordRelevanceBabytoBean> mSize;
	/**
	 * Position of the chosen row. -1 matches no position, so no row is checked until setClick
	 * supplies one.
	 */
	int click =-1;

	/**
	 * Only stores the index; nothing here redraws rows, so the checkbox images change on the next
	 * bind.
	 */
	public void setClick(int click) {
		this.click = click;
	}

	public MyRecordRelevanceBabytoAdapter (Context context,ArrayList<MyRecordRelevanceBabytoBean> mSize,boolean flag){
		super(context,mSize);
		this.mSize = mSize;
		this.flag = flag;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView==null){
			// Inflating against the parent without attaching keeps the root's layout params, while
			// the list view still adds the row itself.
			convertView = mInflater.inflate(R.layout.activity_myrecord_add_relevanceto_item, parent,false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (ViewHolder) convertView.getTag();
		}

			if (click==position){
				mViewHolder.checkBox.setImageResource(R.drawable.guanlianbb_yes);
				notifyDataSetChanged();
			}else{
				mViewHolder.checkBox.setImageResource(R.drawable.guanlianbb_no);
			}
		MyRecordRelevanceBabytoBean mBean = mSize.get(position);
		ImageLoader.getInstance().displayImage(mBean.getPicname(), mViewHolder.imgHead,ThisApplication.itemoptions);
		mViewHolder.tvName.setText(mBean.getChildname());
		if (flag){//是否被邀请
			mViewHolder.invitation_tv_show.setVisibility(View.VISIBLE);
			// The invitation field is parsed as an int relation code. For example, "1" yields 妈妈,
			// so the text reads 由妈妈邀请. An empty value clears the text.
			if (!TextUtils.isEmpty(mBean.getInvitation()))
				mViewHolder.invitation_tv_show.setText("由"+getInvitationname(Integer.parseInt(mBean.getInvitation()),mBean)+"邀请");
			else
				mViewHolder.invitation_tv_show.setText("");
		}else{
			mViewHolder.invitation_tv_show.setVisibility(View.GONE);
		}
		// Only "m" gets the b_ icon; null and every other value get the g_ icon.
		if("m".equals(mBean.getSexflag())){
			mViewHolder.imgSex.setImageResource(R.drawable.b_icon);
		}else{
			mViewHolder.imgSex.setImageResource(R.drawable.g_icon);
		}
		return convertView;
	}

	/**
	 * Maps codes 0 to 5 to fixed relation labels. Code 9 and unlisted codes take the bean's own
	 * invitation name. The default branch keeps "" when the bean or that name is null.
	 */
	private String getInvitationname(int data,MyRecordRelevanceBabytoBean bean){
		String paintName = "";
		switch (data) {
			case 0:
				paintName = "爸爸";
				break;
			case 1:
				paintName = "妈妈";
				break;
			case 2:
				paintName = "爷爷";
				break;
			case 3:
				paintName = "奶奶";
				break;
			case 4:
				paintName = "外公";
				break;
			case 5:
				paintName = "外婆";
				break;
			case 9:
				paintName = bean.getInvitationname();
				break;
			default:
				if (bean!=null&&bean.getInvitationname()!=null){
					paintName = bean.getInvitationname();
				}
				break;
		}
		return paintName;
	}

	 /**
	  * Fields are package-visible so the binder class in the same package can assign them.
	  */
	 class ViewHolder {
		@Bind(R.id.img_head)
		 CircleImageView imgHead;
		@Bind(R.id.tv_name)
		 TextView tvName;
		@Bind(R.id.img_sex)
		 ImageView imgSex;
		@Bind(R.id.checkBox)
		 ImageView checkBox;
		@Bind(R.id.invitation_tv_show)
		 TextView invitation_tv_show;

		 ViewHolder (View convertView){

			ButterKnife.bind(this, convertView);
		 }
	 }
}
