/*
 * Edits some text plus one picture and returns both as an AddPic under "data" with RESULT_OK. path
 * starts from the "data1" extra and is replaced when the user picks an image through the image
 * selector, whose result arrives in onActivityResult. showPic displays whatever path holds at that
 * moment. The title-bar back button finishes without setting a result.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.libary.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.AddPic;
import com.renbevan.onebaby.gallery.GlideLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.List;

/**
 * 文字加一张图片的编辑：title 标题，data 原文字，data1 原图片路径，hint 提示；
 * 保存时以 RESULT_OK 返回 "data" = AddPic(cont, path)
 */
public class ChildEditPicActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;
	private ImageView picImg;
	/**
	 * 图片路径：本地文件路径，或编辑已有内容时服务器上的地址
	 */
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_edit_pic_layout);
		initViews();
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		TextView titleView = (TextView) findViewById(R.id.child_edit_title_view);
		contentEdit = (EditText) findViewById(R.id.child_edit_content_edit);
		picImg = (ImageView) findViewById(R.id.child_edit_pic_img);
		findViewById(R.id.circle_right_layout).setOnClickListener(this);
		findViewById(R.id.child_edit_save_view).setOnClickListener(this);
		picImg.setOnClickListener(this);
		titleView.setText(intent.getStringExtra("title"));
		if (intent.getStringExtra("hint") != null) {
			contentEdit.setHint(intent.getStringExtra("hint"));
		}
		if (intent.getStringExtra("data") != null) {
			contentEdit.setText(intent.getStringExtra("data"));
		}
		// May be null or empty; in that case no picture is shown until one is picked.
		path = intent.getStringExtra("data1");
		showPic();
	}

	private void showPic() {
		if (!TextUtils.isEmpty(path)) {
			ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : "file://" + path, picImg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.child_edit_pic_img:// 选择图片
			// Single selection with a camera option, styled with the app's title colours; the
			// selection comes back through onActivityResult.
			ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
					.steepToolBarColor(getResources().getColor(R.color.green_lbtitle_color))
					.titleBgColor(getResources().getColor(R.color.green_lbtitle_color))
					.titleSubmitTextColor(getResources().getColor(R.color.white))
					.titleTextColor(getResources().getColor(R.color.white))
					.singleSelect()
					.filePath("/ImageSelector/1baby").showCamera().build();
			ImageSelector.open(this, imageConfig);
			break;
		case R.id.child_edit_save_view:
			AddPic addPic = new AddPic();
			addPic.setCont(contentEdit.getEditableText().toString().trim());
			// A null path is sent as an empty string, so the receiver always gets a non-null path.
			addPic.setPath(path == null ? "" : path);
			Intent intent = new Intent();
			intent.putExtra("data", addPic);
			setResult(RESULT_OK, intent);
			finish();
			Util.activity_Out(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1002 with RESULT_OK is handled; a cancelled pick keeps the previous
		// picture.
		if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
			List<String> pathList = data.getStringArrayListExtra("select_result");
			// Only the first selected path is used; an empty list leaves path unchanged.
			if (pathList != null && pathList.size() > 0) {
				path = pathList.get(0);
				showPic();
			}
		}
	}
}
