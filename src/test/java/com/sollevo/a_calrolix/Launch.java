/*
 * Robolectric harness that launches the app the way the device launcher would. start gives the
 * device an emulator-like network state and launches the app. It then taps each view id named in
 * the comma-separated system property taps, prints every shown TextView that has an id, and writes
 * the drawn screen to target/screen.png using native graphics. launch, tap and device are helpers
 * shared with the other tests; their callers run device before launch and tap only after launch.
 */
package com.sollevo.a_calrolix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import app.calrolix.core.CalroLix;

/** The start: the app on an emulator's network state, tapped as the property taps lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        device("AndroidWifi", "10.0.2.16", "02:00:00:00:00:00", true, "Android", "Android", "LTE");
        Activity activity = launch().get();
        // With the property unset, split gives one empty string, which the check below skips, so
        // no tap happens.
        for(String name : System.getProperty("taps", "").split(","))
            if(!name.isEmpty())
                tap(activity, name);

        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try(FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Starts the manifest's launcher activity, as the launcher would. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // This is null when the manifest declares no launcher activity, and then getComponent
        // below throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Taps the view with that id name and waits for what the tap started. */
    static void tap(Activity activity, String idName) throws InterruptedException {
        // An unknown name gives 0, so findViewById returns null and performClick throws.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        activity.findViewById(id).performClick();
        // Joins every live thread named DataThread so background work from the tap finishes; a
        // thread that has already ended is not in the set and is not waited for. Only after that
        // does idling the main looper run what that thread posted back.
        for(Thread thread : Thread.getAllStackTraces().keySet())
            if(thread.getName().equals("DataThread"))
                thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the device the network state that CalroLix reads; a null mobileSubtype leaves the
     * device without a mobile network.
     */
    static void device(String ssid, String ip, String mac, boolean wifiEnabled, String operator,
                       String sim, String mobileSubtype) throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf(wifi).setInetAddress(InetAddress.getByName(ip));
        shadowOf(wifi).setMacAddress(mac);
        shadowOf(CalroLix.wifiManager).setConnectionInfo(wifi);
        CalroLix.wifiManager.setWifiEnabled(wifiEnabled);

        shadowOf(CalroLix.telephonyManager).setNetworkOperatorName(operator);
        shadowOf(CalroLix.telephonyManager).setSimOperatorName(sim);

        // With no active network, a query for it gets null; the type-specific infos set below stay
        // queryable.
        shadowOf(CalroLix.connectivityManager).setActiveNetworkInfo(null);
        network(ConnectivityManager.TYPE_WIFI, "WIFI", "", wifiEnabled);
        if(mobileSubtype != null)
            network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobileSubtype, true);
    }

    private static void network(int type, String typeName, String subtypeName, boolean connected) {
        // newInstance takes no type or subtype names, so they are written into NetworkInfo's
        // private fields below.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected
                ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        shadowOf(CalroLix.connectivityManager).setNetworkInfo(type, info);
    }

    /**
     * Walks the tree depth first; Button extends TextView, so button labels print too.
     */
    private static void print(View view) {
        if(view instanceof TextView && view.isShown() && view.getId() != View.NO_ID)
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText());
        if(view instanceof ViewGroup)
            for(int index = 0; index < ((ViewGroup) view).getChildCount(); index++)
                print(((ViewGroup) view).getChildAt(index));
    }
}
