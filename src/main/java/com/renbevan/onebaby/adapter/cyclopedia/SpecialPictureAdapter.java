/*
 * Shows up to three square picture cells from a list of local file paths. The special entry
 * "index" is drawn as an add-image placeholder. Each cell's delete button edits the list passed to
 * the constructor directly, then refreshes the grid. The last remaining picture is turned back
 * into the placeholder instead of being removed.
 */
package com.renbevan.onebaby.adapter.cyclopedia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.utils.MyUtil;

import java.io.File;
import java.util.ArrayList;

public class SpecialPictureAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> strList;
    private RelativeLayout.LayoutParams params;
    private boolean flag = false;

    public SpecialPictureAdapter(ArrayList<String> strlist, Context context) {
        this.context = context;
        this.strList = strlist;
        int mWidth = PerfHelper.getIntData("p_width");
        // The cell side is the stored width "p_width" minus MyUtil.dp2px(context, 90), split three
        // ways. If p_width is 1080 and dp2px returns 270, each cell is 270 by 270.
        mWidth = (mWidth - MyUtil.dp2px(context, 90.0F)) / 3;
        // The same LayoutParams instance is applied to every cell's image.
        params = new RelativeLayout.LayoutParams(mWidth, mWidth);
        params.setMargins(0, MyUtil.dp2px(context, 20.0F), 0, 0);
    }

    @Override
    public int getCount() {
        // Caps the grid at three cells, so entries beyond the third are never shown. strList must
        // be non-null.
        return strList.size() <= 3 ? strList.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return strList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.notepad_picture_item, null);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.notepad_picture_item_img);
            holder.img1 = (ImageView) convertView.findViewById(R.id.notepad_picture_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.img.setLayoutParams(params);
        // The "index" placeholder hides the delete button and shows the add-image drawable instead
        // of a file.
        if ("index".equals(strList.get(position))) {
            holder.img1.setVisibility(View.GONE);
            holder.img.setImageResource(R.drawable.addimg_bg);
        }else {
            holder.img.setVisibility(View.VISIBLE);
            String path = strList.get(position);
            ImageLoader.getInstance().displayImage("file://" + path, holder.img);
            File file = new File(path);
            if(file.exists()){
                holder.img1.setVisibility(View.VISIBLE);
            }
        }
        // The position is stored on the button itself because the listener reads it from the view
        // that was tapped.
        holder.img1.setTag(position);
        holder.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (Integer) v.getTag();
                // With two or more entries the tapped one is removed, which shifts later entries
                // down. With a single entry it is replaced by "index", so the list is not left
                // empty by this path.
                if (strList.size() > 1) {
                    strList.remove(tag);
                } else {
                    strList.set(tag, "index");
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Stores the flag and redraws every visible cell.
     */
    public void ChangeTag(boolean flag){
        this.flag = flag;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img,img1;
    }
}
