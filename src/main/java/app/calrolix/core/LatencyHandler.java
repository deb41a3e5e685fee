/*
 * Turns the what-1 message that the test thread posts through CalroLix.handler into a Measurement
 * of display strings, and hands it to the registered listener on the main thread.
 */
package app.calrolix.core;

import android.os.Handler;
import android.os.Message;

public class LatencyHandler implements Handler.Callback {
    public final CalroLix calroLix;

    public LatencyHandler(CalroLix calroLix) {
        this.calroLix = calroLix;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 1) {
            CalroLix.Measurement measurement = calroLix.new Measurement();
            // For example, arg1 of 2500 becomes "2.50".
            measurement.speed = String.format("%.2f",msg.arg1/1000.0);
            measurement.latency = String.format("LATENCY: %d ms",msg.arg2);
            if(calroLix.listener != null)
                calroLix.listener.onMeasurement(measurement);
        }
        return false;
    }
}
