// Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack: what FinalHttp calls on the main thread when
// a request ends; onSuccess gets the reply text.
package net.tsz.afinal.http;

public abstract class AjaxCallBack {
	public void onSuccess(Object t) {
	}

	/** errorNo is the HTTP status of a refused request, 0 when no reply came. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
