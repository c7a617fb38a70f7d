/*
 * Downloads two region tables in sequence whenever the service is started. syncCityInfo posts a
 * request carrying the stored city download time; CityCodeCallback saves each returned row as a
 * City record, stores the server's download time, then calls syncNhfpcInfo for the second table.
 * NhfpcInfoCallback reuses the same row-saving code, so the second table also lands in City
 * records, but it only stores its own download time, which ends the chain. The callbacks write
 * through the service's database field, which onCreate fills before onStartCommand runs.
 */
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
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import java.util.List;
import com.renbevan.onebaby.db.model.City;
import com.renbevan.onebaby.net.bean.response.NhfpcInfoResponse;

public class NhfpSyncService extends Service {
    /**
     * Set in onCreate and used by both callbacks to save rows.
     */
    FinalDb database;

    public void syncCityInfo() {
        // Without a network only a toast appears and no request is sent, so on this start the
        // second table is not requested either.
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
        // Sends the time stored after the last successful city download;
        // CityCodeCallback.downloaded replaces it with the server's value.
        deal.setDownLoadTime(SessionManager.getCityDownloadTime(getApplicationContext()));
        cityRequest.setDeal(deal);
        String json = new Gson().toJson(cityRequest);
        AjaxParams params = new AjaxParams();
        params.put("ebData", json);
        HttpClient.post("http://app.service.example/mobile/common.do?citycode", params, new CityCodeCallback(this));
    }

    /**
     * Second step, called from CityCodeCallback.downloaded after the city rows are saved; built
     * like syncCityInfo but with the second table's stored time and endpoint.
     */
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
        // Returning null means clients cannot bind; the service only runs through start commands.
        return null;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        database = ((OneBabyApplication) getApplication()).getDb();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command begins a new sync chain, so two starts send two sets of requests.
        int result = super.onStartCommand(intent, flags, startId);
        syncCityInfo();
        return result;
    }


    /** 省市县表: 存进 city 表, 记下下载时间, 接着同步卫计委(社区)表 */
    static class CityCodeCallback extends LoadingCallBack<List<NhfpcInfoResponse>> {
        final NhfpSyncService service;

        CityCodeCallback(NhfpSyncService service) {
            // No loading dialog is passed; the type token describes the response as a Response
            // wrapping a list of NhfpcInfoResponse rows.
            super(service.getApplicationContext(), null, new TypeToken<Response<List<NhfpcInfoResponse>>>() {
            }.getType());
            this.service = service;
        }

        /**
         * Errors are dropped here, so a failed download stores no new time and does not start the
         * next step.
         */
        @Override
        protected void onErrorMessage(String message) {
        }

        @Override
        protected void onDeal(ResponseHeader msgHeader, List<NhfpcInfoResponse> deal) {
            // A null list is treated as empty: no rows are saved, but the download time is still
            // stored and the next step still runs.
            for (NhfpcInfoResponse row : deal == null ? new java.util.ArrayList<NhfpcInfoResponse>() : deal) {
                City city = new City();
                city.setStateCode(row.getStatecode());
                city.setStateName(row.getStatename());
                city.setCityCode(row.getCitycode());
                city.setCityName(row.getCityname());
                city.setCountyCode(row.getCountycode());
                city.setCountyName(row.getCountyname());
                city.setStateFlag(row.getStateflag());
                city.setNhfpcCode(row.getNhfpccode());
                city.setStreetCode(row.getStreetcode());
                city.setStreetName(row.getStreetname());
                city.setVillageCode(row.getVillagecode());
                city.setVillageName(row.getVillagename());
                service.database.save(city);
            }
            downloaded(msgHeader.getDownLoadTime());
        }

        /**
         * Hook for what follows a successful download; this version stores the city time and
         * starts the second table, and NhfpcInfoCallback overrides it.
         */
        void downloaded(String time) {
            SessionManager.setCityDownloadTime(service, time);
            service.syncNhfpcInfo(time);
        }
    }

    static class NhfpcInfoCallback extends CityCodeCallback {
        NhfpcInfoCallback(NhfpSyncService service) {
            super(service);
        }

        @Override
        void downloaded(String time) {
            // Only the time is stored and no further request is made, so the sync chain ends here.
            SessionManager.setNhfpcDownloadTime(service, time);
        }
    }
}
