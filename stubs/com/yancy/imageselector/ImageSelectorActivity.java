// Stand-in for yancy ImageSelector's com.yancy.imageselector.ImageSelectorActivity: a grid of the
// picture files in the camera, pictures and filePath folders of external storage (newest first), shown
// with the config's ImageLoader. Single select returns the tapped picture; multi select toggles up to
// the maximum and 完成 returns them. With showCamera the first cell takes a photo into filePath.
// The result is the ArrayList of paths under EXTRA_RESULT.
package com.yancy.imageselector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ImageSelectorActivity extends Activity {
	public static final String EXTRA_RESULT = "select_result";
	private static final int REQUEST_CAMERA = 100;

	static ImageConfig config;

	private final List<String> images = new ArrayList<String>();
	private final ArrayList<String> selected = new ArrayList<String>();
	private Button submit;
	private BaseAdapter adapter;
	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (config == null) {
			finish();
			return;
		}
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(config.steepToolBarColor);
		}
		selected.addAll(config.pathList);
		findImages();

		// The screen is only a title bar and one grid here, with no folder list as the library
		// has.
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(config.titleBgColor);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView title = new TextView(this);
		title.setText("图片");
		title.setTextColor(config.titleTextColor);
		title.setTextSize(18);
		title.setPadding(24, 0, 0, 0);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		submit = new Button(this);
		submit.setTextColor(config.titleSubmitTextColor);
		submit.setBackgroundColor(Color.TRANSPARENT);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWith(selected);
			}
		});
		submit.setVisibility(config.mutiSelect ? View.VISIBLE : View.GONE);
		bar.addView(submit);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = (String) adapter.getItem(position);
				if (path == null) {
					takePhoto();
				} else if (!config.mutiSelect) {
					ArrayList<String> one = new ArrayList<String>();
					one.add(path);
					finishWith(one);
				} else if (selected.contains(path)) {
					selected.remove(path);
				} else if (selected.size() >= config.maxSize) {
					Toast.makeText(ImageSelectorActivity.this, "最多选择" + config.maxSize + "张", Toast.LENGTH_SHORT).show();
				} else {
					selected.add(path);
				}
				showSelected();
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		showSelected();
	}

	/**
	 * Scans only the camera and pictures folders (two levels down) and filePath, where the library
	 * lists every image on the device through MediaStore.
	 */
	private void findImages() {
		List<File> files = new ArrayList<File>();
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 2);
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 2);
		collect(photoDir(), files, 0);
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
			}
		});
		images.clear();
		for (File f : files) {
			if (!images.contains(f.getAbsolutePath())) {
				images.add(f.getAbsolutePath());
			}
		}
	}

	private static void collect(File dir, List<File> out, int depth) {
		File[] list = dir.listFiles();
		if (list == null) {
			return;
		}
		for (File f : list) {
			String name = f.getName().toLowerCase();
			if (f.isDirectory() && depth > 0) {
				collect(f, out, depth - 1);
			} else if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
					|| name.endsWith(".gif") || name.endsWith(".webp"))) {
				out.add(f);
			}
		}
	}

	private File photoDir() {
		return new File(Environment.getExternalStorageDirectory(), config.filePath);
	}

	private void takePhoto() {
		File dir = photoDir();
		dir.mkdirs();
		cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		try {
			startActivityForResult(intent, REQUEST_CAMERA);
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.isFile()) {
			String path = cameraFile.getAbsolutePath();
			if (!config.mutiSelect) {
				ArrayList<String> one = new ArrayList<String>();
				one.add(path);
				finishWith(one);
				return;
			}
			images.add(0, path);
			if (selected.size() < config.maxSize) {
				selected.add(path);
			}
			showSelected();
		}
	}

	private void showSelected() {
		submit.setText("完成(" + selected.size() + "/" + config.maxSize + ")");
		adapter.notifyDataSetChanged();
	}

	private void finishWith(ArrayList<String> paths) {
		Intent data = new Intent();
		data.putStringArrayListExtra(EXTRA_RESULT, paths);
		setResult(RESULT_OK, data);
		finish();
	}

	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return images.size() + (config.showCamera ? 1 : 0);
		}

		/** The picture's path, or null for the camera cell. */
		@Override
		public Object getItem(int position) {
			int index = config.showCamera ? position - 1 : position;
			return index < 0 ? null : images.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
			FrameLayout cell = new FrameLayout(ImageSelectorActivity.this);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			String path = (String) getItem(position);
			if (path == null) {
				TextView camera = new TextView(ImageSelectorActivity.this);
				camera.setText("拍照");
				camera.setGravity(Gravity.CENTER);
				cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				return cell;
			}
			ImageView image = new ImageView(ImageSelectorActivity.this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			config.loader.displayImage(ImageSelectorActivity.this, path, image);
			if (selected.contains(path)) {
				TextView check = new TextView(ImageSelectorActivity.this);
				check.setText("✓");
				check.setTextColor(Color.WHITE);
				check.setBackgroundColor(0x8800AA00);
				cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			}
			return cell;
		}
	}
}
