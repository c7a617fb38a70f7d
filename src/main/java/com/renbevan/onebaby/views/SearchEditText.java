/*
 * Passes the box's text, with outer spaces trimmed, to one SearchChangeListener after every edit.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索框: 每次输入变化把内容交给 SearchChangeListener
 */
public class SearchEditText extends EditText {
	private SearchChangeListener changeListener;

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Edits made before a listener is set are not reported, and clearing the box
				// reports an empty string.
				if (changeListener != null) {
					changeListener.onSearchChanged(s.toString().trim());
				}
			}
		});
	}

	public void setChangeListener(SearchChangeListener listener) {
		changeListener = listener;
	}
}
