package com.renbevan.onebaby.adapter.cyclopedia;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;

import java.util.List;

/**
 * Avatars of the users who praised a post, side by side. An empty entry stands for a praiser
 * without a known picture and shows the default avatar.
 */
public class ForumChoosePhotoListAdapter extends BaseViewAdapter {

    public ForumChoosePhotoListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_forum_praise_photo, parent, false);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.img_praise_photo);
        String picpath = (String) mList.get(position);
        if (TextUtils.isEmpty(picpath)) {
            photo.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoader.getInstance().displayImage(picpath, photo, ThisApplication.itemoptions);
        }
        return convertView;
    }
}
