/*
 * Application object that holds the cast device chosen for the casting screens, and sets up
 * LitePal and the RxHttp base URL when the process starts.
 */
package com.prileno.daygo.onbo;

import android.app.Application;
import android.content.Context;

import com.prileno.daygo.onbo.entity.ApiConfig;

import device.cast.CastDevice;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {

    /**
     * Set in onCreate; getInstance and getContext return null before that.
     */
    private static App instance;
    /**
     * Set once a cast device is chosen in MainActivity.connectDevice.
     */
    public boolean deviceConnected;
    /**
     * Read by TPActivity; null until a device is picked.
     */
    public CastDevice castDevice;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        RxHttp.setBaseUrl(ApiConfig.baseUrl);
    }
}
