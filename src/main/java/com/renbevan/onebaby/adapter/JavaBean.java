/*
 * Holds one mutable text value with a getter and setter.
 */
package com.renbevan.onebaby.adapter;

public class JavaBean {
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
