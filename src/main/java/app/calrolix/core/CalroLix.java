/*
 * Gathers network details and runs a latency and download test. collectInfo reads Wi-Fi, telephony
 * and connectivity state from static managers, which must be assigned before it is called.
 * startTest runs the probes on a new background thread. That thread averages the results and posts
 * them through a Handler on the main looper to LatencyHandler, which passes a Measurement to the
 * listener.
 */
package app.calrolix.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.UnknownHostException;

import app.speedtest.client.NetProbe;

public class CalroLix {
    /**
     * Single shared instance, read through getInstance.
     */
    public static CalroLix instance = null;

    public static ConnectivityManager connectivityManager;
    public static TelephonyManager telephonyManager;
    public static WifiManager wifiManager;

    public DataPresenterObserver listener;

    public Handler handler;

    /**
     * instance is null until CalroLixApp.onCreate sets it; callers get the exception before that.
     */
    public static CalroLix getInstance() throws DataPresenterInitException {
        if(instance == null)
            throw new DataPresenterInitException();
        return instance;
    }

    public CalroLix() {
        // The handler is bound to the main looper, so messages sent from the test thread are
        // handled on the main thread, where the listener may update views.
        handler = new Handler(Looper.getMainLooper(), new LatencyHandler(this));
    }

    public CalroLixInfo collectInfo() {
        CalroLixInfo info = new CalroLixInfo();

        info.ssid = wifiManager.getConnectionInfo().getSSID();

        int ip = wifiManager.getConnectionInfo().getIpAddress();

        // The address int holds its lowest byte first, so that byte goes to index 0; for example,
        // 0x0100A8C0 gives bytes C0, A8, 00, 01, which is 192.168.0.1.
        byte[] ipByteArray = new byte[4];
        ipByteArray[3] = (byte) ((ip & 0xFF000000) >> 24);
        ipByteArray[2] = (byte) ((ip & 0x00FF0000) >> 16);
        ipByteArray[1] = (byte) ((ip & 0x0000FF00) >> 8);
        ipByteArray[0] = (byte) ((ip & 0x000000FF));

        try {
            // getByAddress rejects only arrays of the wrong length, so with four bytes the branch
            // that leaves an empty address is not expected to run.
            Inet4Address ipAddress = (Inet4Address) Inet4Address.getByAddress(ipByteArray);
            info.ipAddress = ipAddress.getHostAddress();
        } catch (UnknownHostException uhe) {
            uhe.printStackTrace();
            info.ipAddress = "";
        }
        info.macAddress = wifiManager.getConnectionInfo().getMacAddress();
        if(wifiManager.isWifiEnabled())
            info.wifiState = "ENABLED";
        else
            info.wifiState = "DISABLED";

        info.networkOperator = telephonyManager.getNetworkOperatorName();
        info.simOperator = telephonyManager.getSimOperatorName();

        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();

        // If several entries are named "MOBILE", the last one wins; with none, mobileType and
        // mobileState stay null.
        for(NetworkInfo returnInfo : networkInfos) {
            if(returnInfo.getTypeName().equals("MOBILE")) {
                info.mobileType = returnInfo.getSubtypeName();

                if(returnInfo.isConnected())
                    info.mobileState = "ENABLED";
                else
                    info.mobileState = "DISABLED";
            }
        }

        return info;
    }

    /**
     * Each call starts another thread; ButtonClickListener keeps calls from overlapping by
     * disabling the test button until a result arrives.
     */
    public void startTest() {
        new DataRunnable("DataThread").start();
    }

    public interface DataPresenterObserver {
        void onMeasurement(Measurement measurement);
    }

    public static class DataPresenterInitException extends Exception {
    }

    class CalroLixInfo {
        public String ssid;
        public String ipAddress;
        public String macAddress;
        public String wifiState;
        public String networkOperator;
        public String simOperator;
        public String mobileType;
        public String mobileState;

        public CalroLixInfo() {}
    }

    /**
     * Inner (non-static) class, so instances are made through an outer object, as LatencyHandler
     * does with calroLix.new Measurement().
     */
    public class Measurement {
        public String latency;
        public String speed;
    }

    class DataRunnable extends HandlerThread {
        public DataRunnable(String name) { super(name); }

        /**
         * Because run is overridden, this HandlerThread never prepares a looper; it runs the
         * probes once and ends.
         */
        public void run() {
            int avgPing = 0;
            int avgSpeed = 0;

            int pings = 0;

            // Failed hosts are skipped and left out of the count, so the average covers only
            // successful pings; with none, it stays 0.
            for(int index = 0; index < NetProbe.pingHosts.length; index++) {
                try {
                    avgPing += NetProbe.ping(NetProbe.pingHosts[index]);
                    pings++;
                } catch(NetProbe.CalroLixException err) {
                    err.printStackTrace();
                }
            }

            if(pings > 0)
                avgPing /= pings;

            System.out.println(String.format("Ping: %d ms",avgPing));

            pings = 0;

            for(int index = 0; index < NetProbe.downloadUrls.length; index++) {
                try {
                    avgSpeed += NetProbe.download(NetProbe.downloadUrls[index]);
                    pings++;
                } catch(NetProbe.CalroLixException err) {
                    err.printStackTrace();
                }
            }

            // Integer division truncates; for example, readings of 1000 and 1501 average to 1250.
            if(pings > 0)
                avgSpeed /= pings;
            System.out.println(String.format("Average Download speed: %d kbps",
                    avgSpeed));

            // arg1 carries the download average and arg2 the ping average; what 1 is the only code
            // LatencyHandler acts on.
            handler.obtainMessage(1,avgSpeed,avgPing).sendToTarget();
        }
    }
}
