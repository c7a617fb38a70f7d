/*
 * Sends form posts through afinal's FinalHttp and turns each JSON reply into a typed result or an
 * error message. A caller subclasses CallBack with the target Type and two handlers. onSuccess
 * passes the body to handleResponse, which patches a few empty fields, parses with Gson and checks
 * the response code. Transport failures and parse errors both end in onErrorMessage.
 */
package com.renbevan.onebaby.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.bean.ResponseHeader;

import java.lang.reflect.Type;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class HttpClient {

    public static void post(String url, AjaxParams params, CallBack<? extends Object> callback) {
        // A new FinalHttp is built on every call, with a timeout of 180 * 1000.
        FinalHttp finalHttp = new FinalHttp();
        finalHttp.configTimeout(180 * 1000);
        finalHttp.post(url, params, callback);
    }

    public static abstract class CallBack<T> extends AjaxCallBack {

        protected abstract Type getResponseType();

        protected abstract void onResult(Header header, ResponseHeader msgHeader, T deal);

        protected abstract void onErrorMessage(String message);


        public final void handleResponse(String content) {
            Log.i(OneBabyApplication.logTag, content);
            // Before parsing, empty questions strings are dropped and an empty answertype becomes
            // 1. Removing an empty deal array means onResult gets a null deal for that reply.
            content = content.replace("\"questions\":\"\",", "");
            content = content.replace("\"answertype\":\"\"", "\"answertype\":\"1\"");

            content = content.replace(",\"deal\":[]", "");

            if (TextUtils.isEmpty(content)) {
                onErrorMessage("链接服务器失败");
            } else {
                try {
                    Gson gson = new Gson();
                    Response<T> response = gson.fromJson(content, getResponseType());
                    // Only the code 0000 counts as success; any other code passes the server's
                    // rspMsg on.
                    if ("0000".equals(response.getMsgHead().getRspCode())) {
                        onResult(response.getHead(), response.getMsgHead(), response.getDeal());
                    } else {
                        onErrorMessage(response.getMsgHead().getRspMsg());
                    }
                } catch (Exception e) {
                    // Any exception goes to onFailure with 200 and a null message.
                    onFailure(e, 200, null);
                }
            }
        }

        @Override
        public final void onFailure(Throwable t, int errorNo, String strMsg) {
            Log.w(OneBabyApplication.logTag, getClass().getName() + " " + errorNo + " " + strMsg, t);
            onErrorMessage("链接服务器失败");
        }

        @Override
        public void onSuccess(Object t) {
            handleResponse((String) t);
        }
    }

}
