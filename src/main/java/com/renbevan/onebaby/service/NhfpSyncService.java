package com.renbevan.onebaby.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.NhfpcInfoRequest;
import com.renbevan.onebaby.storage.SessionManager;
import com.renbevan.onebaby.util.NetworkUtils;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

public class NhfpSyncService extends Service {
    FinalDb database;

    public void syncCityInfo() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        Header header = new Header();
        header.setMsgNo(Header.MessageNo.childUniq);
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setPageCode(RequestHeader.PageCode.login);
        Request<NhfpcInfoRequest> cityRequest = new Request(header, requestHeader);
        NhfpcInfoRequest deal = new NhfpcInfoRequest();
        deal.setDownLoadTime(SessionManager.getCityDownloadTime(getApplicationContext()));
        cityRequest.setDeal(deal);
        String json = new Gson().toJson(cityRequest);
        AjaxParams params = new AjaxParams();
        params.put("ebData", json);
        HttpClient.post("http://app.service.example/mobile/common.do?citycode", params, new CityCodeCallback(this));
    }

    public void syncNhfpcInfo(String s) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        Header header = new Header();
        header.setMsgNo(Header.MessageNo.childUniq);
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setPageCode(RequestHeader.PageCode.login);
        Request<NhfpcInfoRequest> request = new Request(header, requestHeader);
        NhfpcInfoRequest deal = new NhfpcInfoRequest();
        deal.setDownLoadTime(SessionManager.getNhfpcDownloadTime(this));
        request.setDeal(deal);
        String json = new Gson().toJson(request);
        AjaxParams params = new AjaxParams();
        params.put("ebData", json);
        HttpClient.post("http://app.service.example/mobile/common.do?nhfpcInfo", params, new NhfpcInfoCallback(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        database = ((OneBabyApplication) getApplication()).getDb();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        syncCityInfo();
        return result;
    }
}
