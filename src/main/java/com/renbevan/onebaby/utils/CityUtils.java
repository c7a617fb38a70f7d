package com.renbevan.onebaby.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.renbevan.onebaby.applications.BaseApp;
import com.renbevan.onebaby.bean.CityBean;
import com.renbevan.onebaby.json.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市
 */
public class CityUtils {
    //城市文本名文件
    private static final String CITY_FILE_NAME = "city.txt";

    /**
     * Only static helpers; not instantiable.
     */
    private CityUtils() {
    }

    /**
     * 通过 ID 找到相应的城市信息
     *
     * @param application 应用程序
     * @param id          城市的ID
     * @return 城市信息 city info or null
     */
    public static CityBean findCityById(Application application,
                                        String id) {
        // The application must be a BaseApp, or this cast throws ClassCastException.
        List<CityBean> list =
                ((BaseApp) application).getmOpennedCities();
        // A null or empty city list gives null without searching.
        if (list != null && !list.isEmpty())
            return findCityById(id, list);

        return null;
    }

    private static CityBean findCityById(String id, List<CityBean> list) {
        CityBean temp = null;
        for (CityBean city : list) {
            // The first match wins. With a non-empty list a null id throws NullPointerException.
            if (id.equals(city.getId())) {
                temp = city;
                break;
            }
        }

        return temp;
    }

    /**
     * 通过标题找到相应的城市信息
     * @param application 应用程序
     * @param city  城市名称
     * @return 城市信息 city bean or null
     */
    public static CityBean findCityByTitle(Application application,
                                           String city) {
        // Same BaseApp requirement as findCityById.
        List<CityBean> list =
                ((BaseApp) application).getmOpennedCities();

        if (list != null && !list.isEmpty())
            return findCityByTitle(city, list);

        return null;
    }

    private static CityBean findCityByTitle(String city, List<CityBean> list) {
        CityBean temp = null;
        for (CityBean cityBean : list) {
            // Exact, case-sensitive title match; the first match wins, and a null city throws with
            // a non-empty list.
            if (city.equals(cityBean.getTitle())) {
                temp = cityBean;
                break;
            }
        }

        return temp;
    }

    /**
     * 从 assets下的 city.txt 文件中读取 城市信息
     * @param context 上下文
     * @return city list
     */
    public static List<CityBean> getCities(Context context) {
        String json = CommonUtils.readAssetsJson(context, CITY_FILE_NAME);
        // A missing or empty asset gives null, not an empty list.
        if (TextUtils.isEmpty(json))
            return null;

        // 解析 JSON 数据
        return (ArrayList<CityBean>) JSON.toObject(json,
                CityBean.class);
    }
}
