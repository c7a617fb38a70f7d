/*
 * Builds the JSON parts of a request message. creatHeadMsg fills head with the fixed version,
 * sender and app codes, the message code and an optional token, reserve and message id, and
 * creatMsgHeadMsg copies a map into msgHead. Fields such as time, token and submitMsg are shared
 * state that callers set or read between calls.
 */
package com.renbevan.onebaby.http;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBase {
	public JSONObject head;
	public JSONObject msgHead;
	public final String versionCode = "2.0";// 版本
	public final int sendCode = 223;// 发送端
	public final int appName = 2;// 应用
	public String messageCode = "";

	public String time = "";
	public String token = "";

	public String msgNoCode = "";

	public JSONObject del;
	public String tempStr = "";

	public FinalDb finalDb;

	public Context mContext;

	public JSONObject submitMsg;

	public void creatHeadMsg(String msgNo, String... parms) {
		messageCode = msgNo;
		try {
			head = new JSONObject();
			head.put("ver", versionCode);// 版本
			head.put("src", sendCode);// 发送端
			head.put("app", appName);// 应用
			head.put("msgno", messageCode);// 消息码
			// A null first argument makes length() throw, and that is caught and stored as an
			// empty token. An empty string adds no token key and leaves the token field at its
			// earlier value.
			try {
				if (parms.length > 0 && parms[0].length() > 0) {
					token = parms[0];
					head.put("token", token);// 登入令牌
				}
			} catch (Exception e) {
				head.put("token", "");// 登入令牌
			}

			head.put("workdatetime", time);// 请求时间
			// Extra arguments are read by position: creatHeadMsg("210001", "t", "r", "m") adds
			// token t, reserve r and msgid m, and with two arguments it stops after reserve.
			if (parms.length > 1) {// 保留字段加入到消息头
				tempStr = parms[1];
				head.put("reserve", tempStr);// 保留字段
			}
			if (parms.length > 2) {// 添加消息id
				msgNoCode = parms[2];
				head.put("msgid", msgNoCode);// 消息id号
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void creatMsgHeadMsg(HashMap msgMap) {
		msgHead = new JSONObject();
		Set setmsg = msgMap.keySet();
		Iterator msgiter = setmsg.iterator();
		String key;
		while (msgiter.hasNext()) {
			key = (String) msgiter.next();
			try {
				// Integer values stay numeric in the JSON and every other value is cast to String,
				// so the map may hold only Integers and Strings.
				if (msgMap.get(key) instanceof Integer) {
					int value = (Integer) msgMap.get(key);
					msgHead.put(key, value);
				} else {
					String value = (String) msgMap.get(key);
					msgHead.put(key, value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * submitMsg must be assigned before this call.
	 */
	public String getSubmitMsg() {
		return submitMsg.toString();

	}

}
