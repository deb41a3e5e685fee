/*
 * Prepares the shared CalroLix state when the process starts, before any activity is created.
 */
package com.sollevo.a_calrolix;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.calrolix.core.CalroLix;

public class CalroLixApp extends Application {

    /**
     * Runs before any activity, so MainActivity can rely on CalroLix.getInstance().
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("APPLIFECYCLE","Applicaton OnCreate");

        WifiManager wifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);


        // The managers are assigned before the instance is created, and both must be in place
        // before the activity or fragment calls getInstance or collectInfo.
        CalroLix.wifiManager = wifiManager;
        CalroLix.telephonyManager = telephonyManager;
        CalroLix.connectivityManager = connectivityManager;

        CalroLix.instance = new CalroLix();
    }
}
