/*
 * Shows a snapshot of network details. When its view is built, it inflates the network layout,
 * looks up eight text views and fills them from CalroLix.collectInfo. The values are read once per
 * view creation and are not refreshed while the fragment is shown.
 */
package app.calrolix.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.i.a.g;
import b.i.a.l;

import com.sollevo.a_calrolix.R;

public class NetworkFragment extends g {
    public TextView ssidView;
    public TextView ipView;
    public TextView macView;
    public TextView wifiView;

    public TextView netView;
    public TextView simView;
    public TextView typeView;
    public TextView mobileView;

    public CalroLix.CalroLixInfo info;

    @Override
    public void a(Context context) {
        I = true;
        l host = this.u;
        if ((host == null ? null : host.a) != null) {
            I = false;
            I = true;
        }

        // Logs the attach event under the same APPLIFECYCLE tag that the application and activity
        // use, so lifecycle order can be followed in the log.
        Log.d("APPLIFECYCLE","Fragment OnAttach");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_network, container, false);

        ssidView = view.findViewById(R.id.ssidView);
        ipView = view.findViewById(R.id.ipView);
        macView = view.findViewById(R.id.macView);
        wifiView = view.findViewById(R.id.wifiView);
        netView = view.findViewById(R.id.netView);
        simView = view.findViewById(R.id.simView);
        typeView = view.findViewById(R.id.typeView);
        mobileView = view.findViewById(R.id.mobileView);

        try {
            // collectInfo reads the static managers that CalroLixApp assigns, so this relies on
            // the application having started first; a failure leaves only a stack trace.
            info = CalroLix.getInstance().collectInfo();
        } catch(CalroLix.DataPresenterInitException err) {
            err.printStackTrace();
        }

        // If CalroLix is not set up, info stays as before, and when it is null the views keep the
        // layout's text.
        if(info != null) {
            // Any field that collectInfo left null, such as mobileType when there is no mobile
            // network, shows as empty text.
            ssidView.setText(info.ssid);
            ipView.setText(info.ipAddress);
            macView.setText(info.macAddress);
            wifiView.setText(info.wifiState);
            netView.setText(info.networkOperator);
            simView.setText(info.simOperator);
            typeView.setText(info.mobileType);
            mobileView.setText(info.mobileState);
        }

        return view;
    }
}
