package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.onebaby.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Replies under one comment. The string holds one reply per line, each line
 * "text##reviewid$$userid" (as MyUtil.GL1/GL11 build it); a row shows the text before "##", with
 * every name written "<*name*>" in bold colour. Row index equals line index.
 */
public class HFAdapter extends BaseViewAdapter {
	/** Row drawn highlighted, -1 for none. */
	private int click = -1;

	public HFAdapter(Context context, String replies) {
		super(context, lines(replies));
	}

	private static ArrayList<String> lines(String replies) {
		if (replies == null || replies.length() == 0) {
			return new ArrayList<String>();
		}
		return new ArrayList<String>(Arrays.asList(replies.split("\n")));
	}

	/** The reply lines, ids included. */
	public ArrayList<String> getList() {
		return getData();
	}

	/** Highlights the row at index; -1 clears the highlight. */
	public void setClick(int index) {
		click = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hf_layout, parent, false);
		}
		TextView content = (TextView) convertView.findViewById(R.id.tv_hf_content);
		String line = (String) mList.get(position);
		if (line.contains("##")) {
			line = line.substring(0, line.lastIndexOf("##"));
		}
		line = line.replace("<*", "<font color='#4fd4f4'><b>").replace("*>", "</b></font>");
		content.setText(Html.fromHtml(line));
		convertView.setBackgroundColor(position == click ? 0xffe5e5e5 : 0x00000000);
		return convertView;
	}
}
