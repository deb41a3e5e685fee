/*
 * Robolectric checks of the launched app. The manifest's launcher activity registers itself as
 * CalroLix's listener and shows its labels, icon and font. A landscape configuration change keeps
 * the same activity instance. A task built on a client around the service c_2 hands that service
 * its bundle and its field a when run.
 */
package com.sollevo.a_calrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import app.calrolix.core.CalroLix;
import c.b.b.a.e.d.c_2;
import c.b.b.a.e.d.h;
import c.b.b.a.e.d.z;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsFromManifest() throws Exception {
        MainActivity activity = (MainActivity) Launch.launch().get();

        assertSame(activity, CalroLix.getInstance().listener);
        assertEquals("Meter", activity.meterButton.textView.getText().toString());
        assertEquals("Network", activity.networkButton.textView.getText().toString());
        assertNotNull(activity.networkButton.imageView.getDrawable());
        // The shadow exposes the name of the font file the typeface was created from.
        ShadowTypeface typeface = Shadow.extract(activity.speedNumber.getTypeface());
        assertEquals("ExpletusSans-Regular.ttf", typeface.getFontDescription().getFamilyName());
    }

    @Test
    public void rotationReachesTheSameActivity() throws Exception {
        ActivityController<? extends Activity> controller = Launch.launch();
        Activity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        controller.configurationChange(landscape);

        // configurationChange recreates the activity unless it declares that it handles the change
        // itself, so getting the same instance back shows that it does.
        assertSame(activity, controller.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE,
                activity.getResources().getConfiguration().orientation);
    }

    @Test
    public void measurementTaskHandsItsBundleAndTimeToTheService() throws Exception {
        c_2 service = new c_2();
        Bundle bundle = new Bundle();
        z task = new z(new h(service), bundle);

        task.a();

        assertSame(bundle, service.bundle);
        assertEquals(task.a, service.time);
    }
}
