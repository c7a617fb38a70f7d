/*
 * Builds server URLs from the server_addr and api_name string resources and loads remote images
 * into ImageViews through Glide, either plain, cropped to a circle or with rounded corners. It
 * also lists every date of the current year together with a localized weekday name. All resources
 * are read through the context given to the constructor, and Glide loads are started with that
 * same context.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renbevan.onebaby.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SundryUtils {

	private Context mContext = null;

	public SundryUtils(Context context) {
		mContext = context;
	}

	/**
	 * 获取绝对地址
	 * 
	 * @param apiName
	 * @return
	 */
	public String getAbsoluteUrl(String apiName) {
		// server_addr and api_name are joined directly, with no separator added, and apiName is
		// then appended in the same way.
		String result = String.format("%s%s", mContext.getString(R.string.server_addr), mContext.getString(R.string
				.api_name));
		result = String.format("%s%s", result, apiName);
		Log.i("getAbsoluteUrl", result);
		return result;
	}

	/**
	 * 获取图片地址
	 * 
	 * @param imageUrl
	 * @return
	 */
	public String getImageUrl(String imageUrl) {
		// imageUrl is appended to the server address unchanged, so a value that is already
		// absolute gets prefixed a second time.
		String result = String.format("%s%s", mContext.getString(R.string.server_addr), imageUrl);
		Log.i("getImageUrl", result);
		return result;
	}

	/**
	 * 将图片地址转换成实际地址，并显示图片到View上
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	public void setImageToImageView(String imageUrl, ImageView imageView) {
		if (!TextUtils.isEmpty(imageUrl)) {
			// The relative path is resolved through getImageUrl before loading; a placeholder and
			// error resource of 0 give no fallback drawable.
			Glide.with(mContext).load(getImageUrl(imageUrl)).placeholder(0).error(0)
					.into(imageView);
		} else {
			// An empty or null path skips Glide and sets resource 0, so no new image is shown.
			imageView.setImageResource(0);
		}
	}

	/**
	 * 显示圆形头像到ImageView上
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	public void setCircleImageToImageView(String imageUrl, ImageView imageView) {
		if (!TextUtils.isEmpty(imageUrl)) {
			Glide.with(mContext).load(getImageUrl(imageUrl)).bitmapTransform(new CropCircleTransformation(Glide.get(mContext).getBitmapPool()))
					.placeholder(0).error(0).into(imageView);
		} else {
			imageView.setImageResource(0);
		}
	}

	/**
	 * 显示圆形头像到ImageView上
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	public void setCircleImageToImageView(String imageUrl, ImageView imageView, int defaultRes) {
		if (!TextUtils.isEmpty(imageUrl)) {
			// defaultRes serves as the placeholder, the error image and the image for an empty
			// path.
			Glide.with(mContext).load(getImageUrl(imageUrl)).bitmapTransform(new CropCircleTransformation(Glide.get(mContext).getBitmapPool()))
					.placeholder(defaultRes).error(defaultRes).into(imageView);
		} else {
			imageView.setImageResource(defaultRes);
		}
	}

	/**
	 * 显示圆角图片到ImageView上
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	public void setRoundedImageToImageView(String imageUrl, ImageView imageView, int radius, int margin) {
		if (!TextUtils.isEmpty(imageUrl)) {
			// radius and margin are passed unchanged to RoundedCornersTransformation.
			Glide.with(mContext).load(getImageUrl(imageUrl))
					.bitmapTransform(new RoundedCornersTransformation(Glide.get(mContext).getBitmapPool(), radius, margin))
					.placeholder(0).error(0).into(imageView);
		} else {
			imageView.setImageResource(0);
		}
	}

	/**
	 * 将图片地址转换成实际地址，并显示图片到View上
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	public void setImageToImageView(String imageUrl, ImageView imageView, int defResId) {
		if (!TextUtils.isEmpty(imageUrl)) {
			Glide.with(mContext).load(getImageUrl(imageUrl)).placeholder(defResId).error(defResId).into(imageView);
		} else {
			imageView.setImageResource(defResId);
		}
	}

	/**
	 * 获取当前年份所有日期
	 * 
	 * @return
	 */
	public String[] getAllDateOfCurYear() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Months are zero-based, so 11 is December; the day of the year of December 31 is 365, or
		// 366 in a leap year.
		calendar.set(year, 11, 31);	// 今年最后一个月的最后一天
		int days = calendar.get(Calendar.DAY_OF_YEAR);

		String[] result = new String[days];
		Calendar startDate = Calendar.getInstance();
		startDate.set(year, 0, 1);	// 今年第一个月的第一天
		// Each entry is the yyyy/MM/dd date, a space, then the weekday name from localeWeekDay.
		result[0] = String.format("%s %s", format.format(startDate.getTime()), localeWeekDay(startDate.get(Calendar.DAY_OF_WEEK)));

		for (int i = 1; i < days; i++) {
			// Adding one day to DAY_OF_MONTH rolls over into the next month, so the loop crosses
			// month ends.
			startDate.add(Calendar.DAY_OF_MONTH, 1);	// 每次递增一天
			result[i] = String.format("%s %s", format.format(startDate.getTime()), localeWeekDay(startDate.get(Calendar.DAY_OF_WEEK)));
		}

		return result;
	}

	/**
	 * 星期转换
	 * 
	 * @param weekDay
	 * @return
	 */
	public String localeWeekDay(int weekDay) {
		String[] dataArray = mContext.getResources().getStringArray(R.array.week_days);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week_days needs seven entries
		// starting with Sunday at index 0.
		return dataArray[weekDay - 1];
	}
}
