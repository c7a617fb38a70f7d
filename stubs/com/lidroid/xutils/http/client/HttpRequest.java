// Stand-in for lidroid xUtils 2's com.lidroid.xutils.http.client.HttpRequest: holds the HttpMethod names.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		GET, POST
	}
}
