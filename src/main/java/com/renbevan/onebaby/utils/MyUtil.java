/*
 * Static helpers with no shared state beyond the log tag. They cover string checks and MD5
 * hashing, soft-keyboard control, and date and time pickers that write into a TextView. They also
 * format "yyyy-MM-dd HH:mm" timestamps into short labels, load images downscaled, save the app
 * icon as a PNG, read the device's IPv4 address and flatten reply lists into display strings. Both
 * timestamp formatters share one private parser, and both reply-list entry points share one
 * builder.
 */
package com.renbevan.onebaby.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ellavel.libary.util.Dp2Px;
import com.renbevan.onebaby.bean.circle.CirclePostMsgBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class MyUtil {
	private static final String TAG = "MyUtil";

	public static int dp2px(Context context, float dpValue) {
		return Dp2Px.dip2px(context, dpValue);
	}

	/**
	 * MD5,32 位小写十六进制
	 */
	public static String getMD5(String str) {
		try {
			// Each byte is masked to 0..255 so it prints as exactly two hex digits; for example -1
			// becomes "ff" and not a sign-extended value, so 16 digest bytes give 32 characters.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure, including a null str, comes out as an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 有内容(不为 null 也不为空串)时为 true
	 */
	public static boolean IsNull(String str) {
		return !TextUtils.isEmpty(str);
	}

	public static boolean isMobile(String mobile) {
		return StringUtils.isMobileNO(mobile);
	}

	/**
	 * 字数
	 */
	public static int String_length(String value) {
		return value.length();
	}

	public static void ShowKeyboard(View view) {
		// Focus is requested first so the input method attaches to this view before it is asked to
		// show.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void HideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Works through the view's window token, so it acts on the window the view is attached to.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 选择时间,写入 textView。mode 0:日期 yyyy-MM-dd;1、3:日期与时刻 yyyy-MM-dd HH:mm
	 */
	public static void MyTime(final Context context, final TextView textView, final int mode) {
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months are 0-based, hence month + 1, so the first month prints as
				// "01"; Locale.US keeps the digits ASCII.
				final String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
				// Only mode 0 stops at the date; any other value, not just 1 or 3, goes on to a
				// 24-hour time picker preset to the current time.
				if (mode == 0) {
					textView.setText(date);
					return;
				}
				Calendar now = Calendar.getInstance();
				new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						// The date comes from the outer callback, so the text is written only
						// after both pickers are confirmed; cancelling the time picker leaves the
						// TextView unchanged.
						textView.setText(date + String.format(Locale.US, " %02d:%02d", hour, minute));
					}
				}, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 对话时间:今天 HH:mm,今年 MM-dd HH:mm,更早 yyyy-MM-dd HH:mm;不能解析时原样返回
	 */
	public static String getMyTime(String time) {
		Date date = parseTime(time);
		if (date == null) {
			return time;
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar now = Calendar.getInstance();
		String pattern;
		// Year is tested first, so the same day-of-year in another year still gets the full form;
		// a time from earlier today yields just "HH:mm".
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd HH:mm";
		} else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/**
	 * 发帖时间:刚刚、N分钟前、N小时前、N天前(30 天内),更早 yyyy-MM-dd;不能解析时原样返回
	 */
	public static String getPostTime(String time) {
		Date date = parseTime(time);
		if (date == null) {
			return time;
		}
		// Counts whole minutes, truncated; a time in the future gives a negative count and so
		// lands in the first branch.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		}
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		// Each step truncates: 90 minutes gives "1小时前", and 2880 minutes gives 48 hours and so
		// "2天前"; 30 days or more prints the date.
		long hours = minutes / 60;
		if (hours < 24) {
			return hours + "小时前";
		}
		long days = hours / 24;
		if (days < 30) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}

	private static Date parseTime(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		try {
			// A fresh formatter per call avoids sharing a SimpleDateFormat, which is not
			// thread-safe, across threads. parse(String) reads from the start and ignores trailing
			// text, so any seconds after the minutes are dropped.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 从 yyyy-MM-dd 到今天的天数(未来的日期为负)
	 */
	public static String getAge(String birthday) {
		try {
			Date birth = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
			// Gives whole days, truncated toward zero; the birthday parses as local midnight, so
			// 36 hours later gives "1".
			return String.valueOf((System.currentTimeMillis() - birth.getTime()) / (24L * 60 * 60 * 1000));
		} catch (ParseException e) {
			Log.e(TAG, "getAge " + birthday, e);
			return "0";
		}
	}

	/**
	 * 按比例缩小读入图片(不超过 480x800)
	 */
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int sample = 1;
		// Doubles the sample size until both sides fit; a 2000x3000 image goes 1, 2, 4, 8 and
		// decodes at about 250x375. When the bounds can't be read the sizes are -1 and sample
		// stays 1.
		while (options.outWidth / sample > 480 || options.outHeight / sample > 800) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(srcPath, options);
	}

	/**
	 * 把应用图标存为 PNG 文件(分享用的 logo)
	 */
	public static void copyBigDataToSD(Context context, String outFileName) {
		// When the icon doesn't decode to a bitmap this gives null, and no file is written.
		Bitmap logo = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
		if (logo == null) {
			return;
		}
		File file = new File(outFileName);
		// Parent directories are created first so the stream can open inside a new folder.
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			logo.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e(TAG, "copyBigDataToSD " + outFileName, e);
		} finally {
			if (out != null) {
				try {
					// Closing in finally releases the file handle even when compression fails.
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "close", e);
				}
			}
		}
	}

	/**
	 * 本机网卡的 IPv4 地址(非回环);没有时为 ""
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// Returns the first non-loopback IPv4 address in the order the system lists
					// interfaces; IPv6 addresses are skipped.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getLocalIpAddress", e);
		}
		return "";
	}

	/**
	 * WiFi 的 IPv4 地址;未连 WiFi 时为 ""
	 */
	public static String getWifiIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null || !wifiManager.isWifiEnabled() || wifiManager.getConnectionInfo() == null) {
			return "";
		}
		int ip = wifiManager.getConnectionInfo().getIpAddress();
		if (ip == 0) {
			return "";
		}
		// The first octet is in the low byte, so 0x0401A8C0 gives 192.168.1.4. Masking with 0xff
		// keeps octets correct for negative ints after the sign-extending shifts.
		return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
	}

	/**
	 * 评论的回复列表:每条评论一个字符串,每条回复一行 "&lt;*回复人*&gt;:内容##回复id$$回复人id"
	 */
	public static ArrayList<String> GL1(ArrayList<HomeGuidanceitemBean> list) {
		return replyLines(list);
	}

	/**
	 * 同 GL1,用于帖子回复
	 */
	public static ArrayList<String> GL11(ArrayList<CirclePostMsgBean> list) {
		// This compiles because CirclePostMsgBean is a HomeGuidanceitemBean, so both lists share
		// one builder.
		return replyLines(list);
	}

	/**
	 * rplreviews 是回复的 JSON 数组文本,每条回复有 reviewid、userid、username、content
	 */
	private static ArrayList<String> replyLines(List<? extends HomeGuidanceitemBean> list) {
		// Exactly one string is added per input bean, empty when it has no replies, so result
		// index i matches list index i.
		ArrayList<String> rows = new ArrayList<String>();
		if (list == null) {
			return rows;
		}
		for (HomeGuidanceitemBean bean : list) {
			StringBuilder row = new StringBuilder();
			// Empty or null reply text skips parsing; a null parse result also leaves the row
			// empty.
			List<HomeGuidanceitemBean> replies = TextUtils.isEmpty(bean.getRplreviews()) ? null
					: JsonUtil.deserializeList(bean.getRplreviews(), HomeGuidanceitemBean.class);
			if (replies != null) {
				for (HomeGuidanceitemBean reply : replies) {
					if (row.length() > 0) {
						row.append("\n");
					}
					// Line breaks inside a reply become spaces so each reply stays on its own
					// line; null content becomes empty.
					String content = reply.getContent() == null ? "" : reply.getContent().replace("\n", " ");
					row.append("<*").append(reply.getUsername()).append("*>：").append(content)
							.append("##").append(reply.getReviewid())
							.append("$$").append(reply.getUserid());
				}
			}
			rows.add(row.toString());
		}
		return rows;
	}
}
