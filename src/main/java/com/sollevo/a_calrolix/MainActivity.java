/*
 * Hosts the main screen. onCreate registers the activity as the CalroLix listener, finds the bar
 * buttons, test button, result views and meter animation, and routes test taps to
 * ButtonClickListener. The meter bar button calls k().d() once per entry in its back-stack list,
 * while the network bar button adds a NetworkFragment in a committed transaction. Results come
 * back through onMeasurement on the main thread, which stops the animation, shows the numbers and
 * re-enables the test button. onPause and onResume drop and restore the animation reference, so
 * onMeasurement reloads it if it is null.
 */
package com.sollevo.a_calrolix;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.a.m;
import b.i.a.a_2;
import b.i.a.t;
import b.i.a.z;

import c.b.b.a.e.a.A;
import app.calrolix.core.ButtonClickListener;
import app.calrolix.core.CalroLix;
import app.calrolix.core.NetworkFragment;

import com.google.android.gms.ads.AdView;

import java.io.PrintWriter;
import java.util.ArrayList;

public class MainActivity extends m implements View.OnClickListener,
        CalroLix.DataPresenterObserver {

    public Buttonbar meterButton;
    public Buttonbar networkButton;

    public Button testButton;
    public TextView speedNumber;
    public TextView latencyView;

    public ImageView animationView;
    public AnimationDrawable animation;

    public AdView adView;

    @Override
    public void onClick(View v) {
        // Clearing both first means only the tapped bar button stays selected.
        deselectButtons();

        if(v == meterButton) {
            meterButton.setSelected(true);

            popAllBackStack();

        } else if(v == networkButton) {
            networkButton.setSelected(true);
            NetworkFragment networkFragment = new NetworkFragment();

            z fragmentTransaction = k().a();
            fragmentTransaction.a(R.id.screenContainer,networkFragment,
                    "NetworkFragment");

            // put the transaction on the back stack and commit it
            a_2 record = (a_2) fragmentTransaction;
            // Fails fast when record.j is false, before any field of the record is set.
            if (!record.j) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            // i is set to true here, so the branch below always takes m from record.a.a(record).
            record.i = true;
            record.k = "Simulator";
            if (record.l) {
                throw new IllegalStateException("commit already called");
            }
            if (t.a) {
                Log.v("FragmentManager", "Commit: " + record);
                b.f.g.b_2 logWriter = new b.f.g.b_2("FragmentManager");
                PrintWriter writer = new PrintWriter(logWriter);
                record.a("  ", null, writer, null);
                writer.close();
            }
            // Set after the check above, so a second commit of the same record throws "commit
            // already called".
            record.l = true;
            if (record.i) {
                record.m = record.a.a(record);
            } else {
                record.m = -1;
            }
            record.a.a(record, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String appId = getString(R.string.admob_app_id);
        A.a().a(this, appId, null, null);

        Log.d("APPLIFECYCLE","MainActivity OnCreate");
        setContentView(R.layout.activity_main);
        hideSystemUi();

        adView = findViewById(R.id.uniqueAd);
        c.b.b.a.a.d_2.Builder adRequest = new c.b.b.a.a.d_2.Builder();
        adView.a(new c.b.b.a.a.d_2(adRequest, null));

        // Registers for measurements; throws if the Application has not created the CalroLix
        // instance.
        try {
            // Set before the test button can be tapped, so the first result already has a
            // receiver.
            CalroLix.getInstance().listener = this;
        } catch(CalroLix.DataPresenterInitException err) {
            err.printStackTrace();
        }
        meterButton = findViewById(R.id.ibMeter);
        networkButton = findViewById(R.id.ibNetwork);
        testButton = findViewById(R.id.testButton);

        meterButton.setOnClickListener(this);
        networkButton.setOnClickListener(this);
        testButton.setOnClickListener(this);

        speedNumber = findViewById(R.id.speedNumber);
        latencyView = findViewById(R.id.latency);

        animationView = findViewById(R.id.animation);
        // The meter frames are the view's background, so animation is read back from getBackground
        // rather than created here.
        animationView.setBackgroundResource(R.drawable.meter_animation);
        animation = (AnimationDrawable)animationView.
                getBackground();

        Typeface expletusSans =Typeface.createFromAsset(getAssets(),
                "ExpletusSans-Regular.ttf");

        speedNumber.setTypeface(expletusSans);

        // Replaces the listener assigned to testButton above, so test taps go to
        // ButtonClickListener and not to onClick.
        testButton.setOnClickListener(new ButtonClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d("APPLIFECYCLE","MainActivity OnPause");

        animationView.setImageDrawable(null);
        animation = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("APPLIFECYCLE","MainActivity OnResume");

        // Restores the reference cleared in onPause from the same background drawable.
        animation = (AnimationDrawable) animationView.getBackground();
    }

    public void popAllBackStack() {
        t fragmentManager = k();
        // The list is read directly and may be null, which counts as zero.
        ArrayList<a_2> backStack = fragmentManager.j;
        int count;
        if(backStack != null)
            count = backStack.size();
        else
            count = 0;
        // The count is taken once before the loop, so the number of calls is fixed even if the
        // list shrinks during them.
        for(int i = 0; i < count; i++)
            k().d();
    }

    @Override
    public void onMeasurement(CalroLix.Measurement measurement) {
        // Re-enables the button that ButtonClickListener disabled, allowing another test.
        testButton.setEnabled(true);
        // onPause clears the field, and a result may arrive after it.
        if(animation == null)
            animation = (AnimationDrawable) animationView.getBackground();
        animation.stop();
        animation.selectDrawable(11);

        speedNumber.setText(measurement.speed);
        latencyView.setText(measurement.latency);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

       Log.d("APPLIFECYCLE","MainActivity OnConfigurationChange");
    }
    public void hideSystemUi() {
        View decorView = getWindow().getDecorView();

        // Only the fullscreen flag is set, replacing any earlier flags on the decor view.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }
    public void deselectButtons() {
        // Skips the work if the bar buttons have not been looked up yet.
        if(meterButton != null && networkButton != null) {
            meterButton.setSelected(false);
            networkButton.setSelected(false);
        }
    }
}
