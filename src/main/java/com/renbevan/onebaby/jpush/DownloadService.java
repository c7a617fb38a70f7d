/*
 * Runs file downloads requested through start intents and reports their progress by broadcast.
 * onStartCommand checks the DownloadBean extra and records it in the static map by its download
 * key. It then queues a downloadTask on the two-thread pool. Each task streams the URL into a
 * ".tmp" file next to the save path and renames it over the target on success. It broadcasts
 * status 1 (start), 2 (progress), 3 (error) or 4 (complete) with the bean attached. Its finally
 * block removes the key and stops the service once no accepted download remains.
 */
package com.renbevan.onebaby.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public class DownloadService extends Service {

	
	/**
	 * Fixed pool of two threads, so at most two downloads run at once and later ones wait in its
	 * queue.
	 */
	public static final ExecutorService EXCUTORS;
	public static final String EXTRA_DOWNLOAD_DATA="download_data";
	static {
		EXCUTORS = Executors.newFixedThreadPool(2);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null because the service is only started, never bound.
		return null;
	}

	/**
	 * Holds each download accepted and not yet finished. It is a concurrent map because pool
	 * threads remove entries while onStartCommand adds them.
	 */
	public static Map<String, DownloadBean> map=new ConcurrentHashMap<String, DownloadBean>();

	/**
	 * True from acceptance until the task's finally block removes the key, so a queued download
	 * also counts.
	 */
	public static boolean _isDownloading(String downloadKey) {
		return map.containsKey(downloadKey);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null)
			return super.onStartCommand(intent, flags, startId);
		Serializable obj = intent.getSerializableExtra(EXTRA_DOWNLOAD_DATA);
		if (obj == null)
			return super.onStartCommand(intent, flags, startId);
		if (obj instanceof DownloadBean == false)
			return super.onStartCommand(intent, flags, startId);
			DownloadBean data = (DownloadBean) obj;
			// A bean lacking its key, URL or save path is ignored.
			if (data.getDownloadKey() == null || data.getDownloadUrl() == null
					|| data.getSavePath() == null) {
				return super.onStartCommand(intent, flags, startId);
			}
			// A repeated key is dropped while that download is queued or running, not restarted.
			if (!_isDownloading(data.getDownloadKey())) {
				map.put(data.getDownloadKey(), data);
				DownloadService.EXCUTORS.execute(new downloadTask(data));
			}
		
		return super.onStartCommand(intent, flags, startId);
	}

	
	@Override
	public void onDestroy() {
		System.out.println("停止server----------");
		super.onDestroy();
	}

	/**
	 * One task per download. It reuses a single Intent for every broadcast, so extras from earlier
	 * stages stay on it; for example, progress_key is still present on the complete broadcast.
	 */
	private class downloadTask implements Runnable{
		private DownloadBean data;
		private Intent intent;
		public downloadTask(DownloadBean data){
			this.data = data;
			intent = new Intent("DownloadBookReceiver_ebaby");
		}
		private void startDownload(){
			System.out.println("startDownload"+data.getDownloadUrl());
			System.out.println("startDownload"+data.getSavePath());
			intent.putExtra("status_key", 1);
			intent.putExtra("object_key", data);
			sendBroadcast(intent);
			Log.e("-start--", "->"+data.getDownloadUrl());
		}
		private void loadingDownload(int progress){
			System.out.println("progress"+progress);
			intent.putExtra("status_key", 2);
			intent.putExtra("progress_key", progress);
			intent.putExtra("object_key", data);
			sendBroadcast(intent);
		}
		private void errorDownload(String exception){
			intent.putExtra("message_key",exception);
			intent.putExtra("status_key", 3);
			intent.putExtra("object_key", data);
			sendBroadcast(intent);
			Log.e("-error--:", "->"+data.getSavePath());
		}
		private void completeDownload(){
			intent.putExtra("status_key", 4);
			intent.putExtra("object_key", data);
			sendBroadcast(intent);
			Log.e("-complete--:", "->"+data.getSavePath());
		}
		/**
		 * Integer percentage of current over tags. With 1024 of 4096 bytes it gives 25; with tags
		 * 0 (no Content-Length) it always gives 0.
		 */
		public int getProgress(int current,int tags){
			int result=0;
			if(tags > 0)result=(int)(((float)current/tags)*100);
			return result;
		}

		public void run() {
			startDownload();
			File file = new File(data.getSavePath());
			if (file.getParentFile().exists() == false) {
				File parent = file.getParentFile();
				parent.mkdirs();
			}
			HttpURLConnection conn=null;
			FileOutputStream fos = null;
			InputStream inputStream = null;
			try {
				// the temp file is created before the connection is opened
				File fileTemp = new File(file.getPath()+".tmp");
				if (fileTemp.exists()) {
					fileTemp.delete();
				}
				fileTemp.createNewFile();
				fos = new FileOutputStream(fileTemp);
				int totle = 0;

				int totleTmp = 0;
				int delay = 20000;
				// Starts at -1 so the first chunk always triggers a progress broadcast, even at
				// 0%.
				int progress =-1;
				conn = (HttpURLConnection) new URL(data.getDownloadUrl().replace("%2F", "/"))
						.openConnection();
				conn.setConnectTimeout(delay);
				conn.setReadTimeout(delay);
				conn.setRequestMethod("GET");

				// Only 200 counts as success; any other code becomes an error broadcast carrying
				// that code.
				if (conn.getResponseCode() == 200) {
					String totleBytes = conn.getHeaderField("Content-Length");
					if (totleBytes != null) {
						// When the header is absent, totle stays 0 and every progress report is 0
						// until completion.
						totle = Integer.parseInt(totleBytes);
					}
					inputStream = conn.getInputStream();
					byte[] buf = new byte[2048];

					int i = 0;
					while ((i = inputStream.read(buf)) != -1) {
						fos.write(buf, 0, i);
						totleTmp += i;
						int status = getProgress(totleTmp,totle);
						// Broadcasts only when the integer percentage changes, which limits
						// progress broadcasts to about 101 per download.
						if(progress!=status){
							progress = status;
							loadingDownload(progress);
						}
					}
					// Closes the stream before renaming so all bytes are written out; the finally
					// block closes it again.
					fos.close();
					if (file.exists() && file.isFile()) {
						// Deletes an existing target first so the rename can replace it.
						file.delete();
					}
					fileTemp.renameTo(file);
					completeDownload();
				} else {
					errorDownload("服务器发生未知错误 HttpCode:"+conn.getResponseCode());
				}

			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				errorDownload("链接超时");
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				errorDownload("请求超时");
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				errorDownload("客户端协议异常");
			} catch (IOException e) {
				e.printStackTrace();
				// Tells a full disk apart from other I/O failures only by the exception message
				// text.
				if (e.getMessage() != null && e.getMessage().contains("write failed: ENOSPC (No space left on device)")) {
					errorDownload("磁盘空间不足");
				} else {
					errorDownload("发生未知错误");
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorDownload("发生未知错误");
			}finally{
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
				// Runs on success and on failure alike, so the key is freed and the same download
				// can be requested again.
				map.remove(data.getDownloadKey());
				if(map.isEmpty())DownloadService.this.stopSelf();
			}

		}
		
	}
}
