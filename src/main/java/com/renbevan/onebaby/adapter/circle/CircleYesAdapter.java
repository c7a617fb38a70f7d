/*
 * Backs a list of parental circles: each row shows the circle's picture, class name, member count
 * and post count taken from a ParentalBean in the list passed to the constructor. The adapter
 * reads that list directly and never copies it, so a caller that changes the list must notify the
 * adapter itself. Rows are recycled through a ViewHolder kept in the row's tag. The row's state
 * string decides visibility: "2" hides the row's content, and "-99" on the last row plays an entry
 * animation.
 */
package com.renbevan.onebaby.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.ParentalBean;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;

public class CircleYesAdapter extends BaseAdapter {

    private ArrayList<ParentalBean> datas;
    private Context context;

    public CircleYesAdapter(Context context,ArrayList<ParentalBean> datas) {
        this.context = context;
        this.datas=datas;
    }

    @Override
    public int getCount() {
        // Treats a null list the same as an empty one, so the list view shows no rows instead of
        // failing.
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater= LayoutInflater.from(context);
            // Inflating with a null parent means the item layout's own layout parameters from its
            // root are not applied against the list.
            convertView = inflater.inflate(R.layout.listview_circle_join_item,null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder's view references are looked up again on every call, including for recycled
        // rows, so the holder only serves as the tag that marks a row as already inflated.
        final ParentalBean parentalBean =datas.get(position);
        holder.layout=(LinearLayout)convertView.findViewById(R.id.circle_paremtal_layout);
        holder.img_picpath = (ImageView) convertView.findViewById(R.id.circle_picpath_img);
        holder.tv_content = (TextView) convertView.findViewById(R.id.circle_content_view);
        holder.tv_num = (TextView) convertView.findViewById(R.id.circle_num_view);
        holder.tv_postnum = (TextView) convertView.findViewById(R.id.circle_postnum_view);
        // Loads the picture asynchronously through the shared image loader using the
        // application-wide item display options.
        ImageLoader.getInstance().displayImage(parentalBean.getPicpath(),holder.img_picpath, ThisApplication.itemoptions);
        holder.tv_content.setText(parentalBean.getClassname());
        holder.tv_num.setText("人数:"+parentalBean.getNum());
        holder.tv_postnum.setText("帖子:"+parentalBean.getPostnum());
        // Every branch sets the layout's visibility explicitly because a recycled row may still
        // carry the visibility left by the item it showed before. INVISIBLE keeps the row's
        // height, so a hidden row still takes up its space.
        if("2".equals(datas.get(position).getState())){
            holder.layout.setVisibility(View.INVISIBLE);
        }else {
            // Only the final row with state "-99" animates; for a list of five items that is
            // position 4. Its content starts invisible and is shown when the translate_in
            // animation starts and again when it ends.
            if (position ==datas.size()-1&&"-99".equals(datas.get(position).getState())) {
                holder.layout.setVisibility(View.INVISIBLE);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.translate_in);
                convertView.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        holder.layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                holder.layout.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * ViewHolder类
     */
    class ViewHolder {
        protected TextView tv_content,tv_num,tv_postnum;
        protected RoundAngleImageView im_icon;
        protected ImageView img_picpath;
        LinearLayout layout;
    }


}
