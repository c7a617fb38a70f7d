package com.renbevan.onebaby.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.renbevan.onebaby.net.bean.response.IdentkindResponse;

import java.lang.reflect.Type;

/**
 * A version-A request's callback: shows the host's loading dialog (if any) while the request runs,
 * hides it on the reply, and shows the server's message on a refusal or a failure.
 */
public abstract class LoadingCallBack<T> extends HttpClient.CallBack<T> {
	protected final Context context;
	private final Dialog dialog;
	private final Type type;

	protected LoadingCallBack(Context context, Dialog dialog, Type type) {
		this.context = context;
		this.dialog = dialog;
		this.type = type;
		if (dialog != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
			dialog.show();
		}
	}

	@Override
	protected Type getResponseType() {
		return type;
	}

	@Override
	protected void onResult(Header header, ResponseHeader msgHeader, T deal) {
		dismiss();
		onDeal(msgHeader, deal);
	}

	protected abstract void onDeal(ResponseHeader msgHeader, T deal);

	@Override
	protected void onErrorMessage(String message) {
		dismiss();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	private void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** An SMS code was sent: its button waits the seconds the server gives before it can be pressed again. */
	public static class SmsCode extends LoadingCallBack<IdentkindResponse> {
		private final Button button;

		public SmsCode(Context context, Dialog dialog, Button button) {
			super(context, dialog, new TypeToken<Response<IdentkindResponse>>() {
			}.getType());
			this.button = button;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, IdentkindResponse deal) {
			Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
			countDown(button, deal.getSendtime());
		}
	}

	private static void countDown(final Button button, int seconds) {
		final CharSequence text = button.getText();
		button.setEnabled(false);
		new CountDownTimer(Math.max(seconds, 1) * 1000L, 1000) {
			@Override
			public void onTick(long left) {
				button.setText((left + 999) / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				button.setText(text);
				button.setEnabled(true);
				button.setClickable(true);
			}
		}.start();
	}
}
