/*
 * Keeps a static reference to the running application and sets up PerfHelper, the image loader,
 * xUtils and JPush when the process starts. It also records activities so that all of them can be
 * finished in one call. instance is assigned in attachBaseContext, which runs before onCreate. The
 * static DisplayImageOptions are all built by createOptions, so each uses one drawable for the
 * loading, empty and failed cases.
 */
package com.renbevan.onebaby.applications;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.ellavel.libary.util.PerfHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renbevan.onebaby.R;

import org.xutils.x;

import java.util.LinkedList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口:图片加载、xUtils、推送、本地存储的初始化,以及打开的界面列表(退出登录时全部关闭)
 */
public class ThisApplication extends BaseApp {
	/**
	 * Assigned in attachBaseContext; getInstance returns null only when called before that point.
	 */
	private static ThisApplication instance;

	/** 列表中的头像 */
	public static DisplayImageOptions itemoptions = createOptions(R.drawable.avatar_default);
	/** 标题图、内容图 */
	public static DisplayImageOptions titleoptions = createOptions(R.drawable.default_sj);
	/** 宝宝头像 */
	public static DisplayImageOptions picoptions = createOptions(R.drawable.avatar_default);
	/** 妈妈头像 */
	public static DisplayImageOptions optionsmom = createOptions(R.drawable.avatar_default);
	/** 爸爸头像 */
	public static DisplayImageOptions optionsdad = createOptions(R.drawable.avatar_default);
	/** 添加宝宝 */
	public static DisplayImageOptions addoptions = createOptions(R.drawable.addbb_bg);

	/**
	 * Activities stay here until finishAllActivity runs, and addActivity does not check for
	 * duplicates.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	public static ThisApplication getInstance() {
		return instance;
	}

	/** 在任何组件(如清单中的推送接收器)创建之前就可取得 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		PerfHelper.init(this);
		// ImageLoader has to be initialized before any displayImage call made with the options
		// above.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		x.Ext.init(this);
		JPushInterface.init(this);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : activityList) {
			// Activities that are already finishing are skipped so finish is not called on them
			// again. The list is then cleared so finished activities are no longer referenced.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}

	private static DisplayImageOptions createOptions(int imageRes) {
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops transparency, so
		// it halves the memory of decoded images, which are cached both in memory and on disk.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(imageRes)
				.showImageForEmptyUri(imageRes)
				.showImageOnFail(imageRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
