package com.renbevan.onebaby.storage;

/** 同 session.SessionManager(A 版本以两个包名调用它) */
public class SessionManager extends com.renbevan.onebaby.session.SessionManager {
}
