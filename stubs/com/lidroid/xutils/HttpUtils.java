// Stand-in for lidroid xUtils 2's com.lidroid.xutils.HttpUtils: sends a request through xUtils 3
// (org.xutils, set up by the application) and calls the RequestCallBack on the main thread with the
// reply text.
package com.lidroid.xutils;

import org.xutils.x;
import org.xutils.common.Callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {
	private final int timeout;
	private final String userAgent;

	public HttpUtils() {
		this(15 * 1000, null);
	}

	public HttpUtils(int connTimeout, String userAgent) {
		this.timeout = connTimeout;
		this.userAgent = userAgent;
	}

	@SuppressWarnings("unchecked")
	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
		org.xutils.http.RequestParams request = params.toXutils(url);
		request.setConnectTimeout(timeout);
		request.setReadTimeout(timeout);
		if (userAgent != null) {
			request.setHeader("User-Agent", userAgent);
		}
		x.http().request(org.xutils.http.HttpMethod.valueOf(method.name()), request, new Callback.ProgressCallback<String>() {
			@Override
			public void onWaiting() {
			}

			@Override
			public void onStarted() {
				callBack.onStart();
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				callBack.onLoading(total, current, !isDownloading);
			}

			@Override
			public void onSuccess(String result) {
				// Only the reply text is passed on here, with no status code or headers.
				callBack.onSuccess(new ResponseInfo<T>((T) result));
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				callBack.onFailure(new HttpException(ex), ex.getMessage());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// A cancel ends in onFailure here, where the library calls the callback's
				// onCancelled instead.
				callBack.onFailure(new HttpException(cex), cex.getMessage());
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
