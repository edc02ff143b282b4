/*
 * Gets the device location once and posts it on RxFlowableBus under the tag "updateCityCode". The
 * constructor only stores the context, and initLocation must then be called to register this
 * object with the location manager. The first callback with ERROR_OK removes that registration.
 */
package com.hr.manniu.utils;

import android.content.Context;

import com.hr.manniu.rxjavamanager.RxFlowableBus;
import com.socks.library.KLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationUtils implements TencentLocationListener {
    Context mContext;
    TencentLocationManager locationManager;
    /**
     * The same object as this, kept so removeUpdates receives the instance that was registered.
     */
    TencentLocationListener listener ;
    // 初始化定位
    public void initLocation() {
        // 创建 TencentLocationRequest
        TencentLocationRequest request = TencentLocationRequest.create();
        // 设置定位周期(位置监听器回调周期)为100s
        request.setInterval(100000).setRequestLevel(3).setAllowCache(true).setAllowGPS(true);
        // 获取　TencentLocationManager 实例
        listener = this;
        locationManager = TencentLocationManager.getInstance(mContext);
        // A return of 0 counts as success; any other code is only logged, and no location will
        // arrive.
        int error = locationManager.requestLocationUpdates(request, listener);
        if(error == 0){
            KLog.i("this","注册位置监听器成功！");

        }else {
            KLog.i("this","注册位置监听器失败！" + error);
        }
    }

    public LocationUtils(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if(error == TencentLocation.ERROR_OK) {
            RxFlowableBus.getInstance().post("updateCityCode",tencentLocation);
            // Removing the listener after the first good fix means the 100 s interval matters only
            // while fixes keep failing.
            locationManager.removeUpdates(listener);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
