/*
 * Serializable bean for one download task, holding a key, a source URL and a local save path, with
 * getters and setters.
 */
package com.renbevan.onebaby.jpush;

import java.io.File;
import java.io.Serializable;

/**
 * 下载任务领域对象类
 */
public class DownloadBean implements Serializable {
	/**
	 * Fixed, so serialized instances stay readable across builds while the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = -5117983034683759527L;

	private String downloadKey;// 下载关键字
	private String downloadUrl;// 下载路径
	private String savePath;// 本地保存文件路径

	public String getDownloadKey() {
		return downloadKey;
	}

	public void setDownloadKey(String downloadKey) {
		this.downloadKey = downloadKey;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	/**
	 * Joins the directory and file name with java.io.File and stores the absolute form, e.g.
	 * ("/sdcard/ebaby", "a.apk") gives "/sdcard/ebaby/a.apk".
	 */
	public void setSavePath(String saveDir, String saveFileName) {
		this.savePath = new File(saveDir, saveFileName).getAbsolutePath();
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String download_url) {
		this.downloadUrl = download_url;
	}

	@Override
	public String toString() {
		// The parts are joined with no separator, e.g. download_key:k1download_url:u1savePath:p1.
		String download_key = "download_key:" + downloadKey;
		String download_url = "download_url:" + downloadUrl;
		String savePathString = "savePath:" + savePath;
		return download_key + download_url + savePathString;
	}

}
