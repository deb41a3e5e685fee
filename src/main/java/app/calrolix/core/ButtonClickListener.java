/*
 * Starts a speed test when the test button is tapped, unless one is already running. The button's
 * enabled state serves as the busy flag: it is cleared here and set again by
 * MainActivity.onMeasurement when results arrive.
 */
package app.calrolix.core;

import android.view.View;

import com.sollevo.a_calrolix.MainActivity;

public class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.testButton.isEnabled()) {
            activity.animation.start();
            activity.animation.setOneShot(false);
            activity.testButton.setEnabled(false);

            try {
                CalroLix.getInstance().startTest();
            } catch(CalroLix.DataPresenterInitException err) {
                err.printStackTrace();
            }
        }
    }
}
