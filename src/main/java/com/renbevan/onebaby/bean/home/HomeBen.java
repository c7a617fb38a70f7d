/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.renbevan.onebaby.bean.home;

public class HomeBen {
}
