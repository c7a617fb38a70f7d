/*
 * Wraps the request body list with its two headers and keeps the message header's listNum and
 * count equal to the list size whenever the body is set.
 */
package com.renbevan.onebaby.net.bean;

import java.util.ArrayList;
import java.util.List;

public class Request<T> {
    private List<T> deal;
    private Header head;
    private RequestHeader msgHead;

    public Request(Header header, RequestHeader msgHeader) {
        this.head = header;
        this.msgHead = msgHeader;
    }

    public List<T> getDeal() {
        return deal;
    }

    public Header getHead() {
        return head;
    }

    public RequestHeader getMsgHead() {
        return msgHead;
    }

    /**
     * Appends one item, creating the list on first use; after three calls both counts are 3.
     */
    public void setDeal(T item) {
        if (deal == null) {
            deal = new ArrayList<T>();
        }
        deal.add(item);
        if (msgHead != null) {
            msgHead.setListNum(deal.size());
            msgHead.setCount(deal.size());
        }
    }

    /**
     * A null list leaves both counts at their old values. Later single adds go into the given list
     * itself.
     */
    public void setDeal(List<T> params) {
        deal = params;
        if (msgHead != null && deal != null) {
            msgHead.setListNum(deal.size());
            msgHead.setCount(deal.size());
        }
    }
}
