/*
 * Holds the app's custom permission name for push messages as a string constant.
 */
package com.renbevan.onebaby;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.renbevan.onebaby.permission.JPUSH_MESSAGE";
    }
}
