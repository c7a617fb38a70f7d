package com.renbevan.onebaby.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevan.onebaby.util.IdCardUtil;

/**
 * Checks a field when it loses focus: a bad value shakes the field and shows why; the result goes
 * to the host's flag, if it has one.
 */
class FieldFocusListener implements View.OnFocusChangeListener {
	interface Check {
		/** Why text is not valid, or null. */
		String check(String text);
	}

	interface Flag {
		void valid(boolean valid);
	}

	private final Animation animation;
	private final Check check;
	private final Flag flag;

	FieldFocusListener(Animation animation, Check check, Flag flag) {
		this.animation = animation;
		this.check = check;
		this.flag = flag;
	}

	static String phone(String text) {
		return text.isEmpty() ? "请输入手机号码" : text.length() != 11 ? "手机号输入不合法" : null;
	}

	static String code(String text) {
		return text.isEmpty() ? "验证码不能为空" : text.length() != 6 ? "验证码不合法" : null;
	}

	static String password(String text) {
		return text.isEmpty() ? "请输入密码" : text.length() < 6 ? "密码不能小于6位" : null;
	}

	static String idCard(String text) {
		return text.isEmpty() ? "请输入身份证号码" : !IdCardUtil.isValid(text) ? "身份证号码输入不合法" : null;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			return;
		}
		String error = check.check(((TextView) view).getText().toString().trim());
		if (flag != null) {
			flag.valid(error == null);
		}
		if (error != null) {
			view.startAnimation(animation);
			Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
		}
	}
}
