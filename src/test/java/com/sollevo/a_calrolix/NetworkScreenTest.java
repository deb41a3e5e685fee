/*
 * Robolectric checks of the network screen. Each test turns Wi-Fi off on the device, sets an
 * optional mobile subtype, launches, and taps ibNetwork. The screen fields must echo the
 * configured values, and a tap on ibMeter must pop every network screen off the fragment manager's
 * back stack.
 */
package com.sollevo.a_calrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkScreenTest {
    private MainActivity activity;

    private void start(String mobileSubtype) throws Exception {
        Launch.device("HomeNet", "192.168.1.20", "aa:bb:cc:dd:ee:ff", false, "NetOp", "SimOp",
                mobileSubtype);
        activity = (MainActivity) Launch.launch().get();
        Launch.tap(activity, "ibNetwork");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void networkShowsTheDeviceDetails() throws Exception {
        start("HSPA");
        // Wi-Fi is configured as disabled, yet the SSID, IP and MAC are still expected on screen.
        assertEquals("\"HomeNet\"", text(R.id.ssidView));
        assertEquals("192.168.1.20", text(R.id.ipView));
        assertEquals("aa:bb:cc:dd:ee:ff", text(R.id.macView));
        assertEquals("DISABLED", text(R.id.wifiView));
        assertEquals("NetOp", text(R.id.netView));
        assertEquals("SimOp", text(R.id.simView));
        assertEquals("HSPA", text(R.id.typeView));
        assertEquals("ENABLED", text(R.id.mobileView));
        assertTrue(activity.networkButton.isSelected());
    }

    @Test
    public void meterPopsEveryNetworkScreen() throws Exception {
        start("HSPA");
        // A second tap on the open network screen pushes another record, so two are kept.
        Launch.tap(activity, "ibNetwork");
        assertEquals(2, activity.k().j.size());

        Launch.tap(activity, "ibMeter");

        assertTrue(activity.k().j.isEmpty());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.screenContainer)).getChildCount());
        assertNull(activity.findViewById(R.id.ssidView));
        assertTrue(activity.meterButton.isSelected());
        assertFalse(activity.networkButton.isSelected());
    }

    @Test
    public void withoutMobileNetworkTheMobileDetailsStayEmpty() throws Exception {
        start(null);
        // With null there is no mobile network info, and both mobile fields must be empty strings.
        assertEquals("", text(R.id.typeView));
        assertEquals("", text(R.id.mobileView));
    }
}
