/*
 * Request body that carries only the feedback text.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 意见反馈
 */
public class IdeaRequest {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
