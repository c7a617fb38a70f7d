// Stand-in for lidroid xUtils 2's com.lidroid.xutils.http.RequestParams: the body fields of a request
// (text and files), in the order they were added.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public void addBodyParameter(String name, String value) {
		names.add(name);
		values.add(value);
	}

	public void addBodyParameter(String name, File file) {
		names.add(name);
		values.add(file);
	}

	/** The same fields as an xUtils 3 request to url: multipart once a file is in it. */
	public org.xutils.http.RequestParams toXutils(String url) {
		org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
		for (int i = 0; i < names.size(); i++) {
			Object v = values.get(i);
			if (v instanceof File) {
				params.setMultipart(true);
				params.addBodyParameter(names.get(i), (File) v);
			} else {
				params.addBodyParameter(names.get(i), (String) v);
			}
		}
		return params;
	}
}
