/*
 * Holds a parsed reply: the common header, the message header with the result code, and the body
 * as deal. The class of deal comes from the Type that HttpClient.CallBack hands to Gson.
 */
package com.renbevan.onebaby.net.bean;

public class Response<T> {

    private T deal;
    private Header head;
    private ResponseHeader msgHead;

    public T getDeal() {
        return deal;
    }

    public Header getHead() {
        return head;
    }

    public ResponseHeader getMsgHead() {
        return msgHead;
    }

    public void setDeal(T deal) {
        this.deal = deal;
    }

    public void setHead(Header head) {
        this.head = head;
    }

    public void setMsgHead(ResponseHeader msgHead) {
        this.msgHead = msgHead;
    }
}
