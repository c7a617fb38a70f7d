/*
 * Empty class with no fields or methods; it adds nothing beyond Object.
 */
package com.renbevan.onebaby.bean;

public class ResponseBean {

}
