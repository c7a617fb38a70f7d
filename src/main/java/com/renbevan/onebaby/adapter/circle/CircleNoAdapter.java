/*
 * Lists circles as rows, one per ParentalBean, each showing a picture, the circle name, the member
 * count and the post count. getView reuses a recycled row when it is given one, but looks up the
 * row's views again on every call. A tap on a row's add image goes to the DeleteLisener the host
 * registered, along with that row's position.
 */
package com.renbevan.onebaby.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.ParentalBean;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;

public class CircleNoAdapter extends BaseAdapter {
    private ArrayList<ParentalBean> datas;
    private Context context;
    private DeleteLisener lisener;

    /**
     * Host callback; setDeleteEnd receives the position of the row whose add image was tapped.
     */
    public interface DeleteLisener {
        public void setDeleteStart();

        void setDeleteEnd(int position);
    }

    public CircleNoAdapter(Context context, ArrayList<ParentalBean> list) {
        this.context = context;
        this.datas = list;

    }

    @Override
    public int getCount() {

        // A null or empty list reports zero rows, so getView is not asked for a row in either
        // case.
        return datas != null && datas.size() > 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // The index goes straight to the list, so a null list or an out-of-range index throws.
        return datas.get(arg0);
    }

    @Override
    public long getItemId(int position) {

        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets an empty holder stored as its tag; a recycled row hands back that same
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_circle_nojoin_item, null);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ParentalBean bean = datas.get(position);
        // Views are looked up on every call, whether or not the row was recycled, and then written
        // into the holder.
        holder.addImg = (ImageView) convertView.findViewById(R.id.circle_parental_add_img);
        holder.img_picpath = (ImageView) convertView.findViewById(R.id.circle_picpath_img);
        holder.tv_content = (TextView) convertView.findViewById(R.id.circle_content_view);
        holder.tv_num = (TextView) convertView.findViewById(R.id.circle_num_view);
        holder.tv_postnum = (TextView) convertView.findViewById(R.id.circle_postnum_view);

        ImageLoader.getInstance().displayImage(bean.getPicpath(), holder.img_picpath, ThisApplication.itemoptions);
        holder.tv_content.setText(bean.getClassname());
        // Counts are shown after fixed labels; for example, a num of 12 gives "人数:12".
        holder.tv_num.setText("人数:" + bean.getNum());
        holder.tv_postnum.setText("帖子:" + bean.getPostnum());
        holder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the row index captured at bind time. The listener must be set
                // through setDeleteLisener before any tap, because it is called without a null
                // check.
                lisener.setDeleteEnd(position);
            }
        });
        return convertView;
    }

    /**
     * Per-row view references, kept as the row view's tag.
     */
    class ViewHolder {
        protected TextView tv_title;
        protected RoundAngleImageView im_icon;
        protected ImageView img_picpath;
        protected TextView tv_time;
        protected TextView tv_cont;
        protected TextView tv_num;
        protected TextView tv_content;
        protected TextView tv_postnum;
        private ImageView addImg;

    }

    private void setViewHolder(View convertView, ViewHolder holder) {
        holder.addImg = (ImageView) convertView.findViewById(R.id.circle_parental_add_img);
        convertView.setTag(holder);
    }

    public void setDeleteLisener(DeleteLisener istener) {
        this.lisener = istener;
    }
}
