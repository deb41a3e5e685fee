// Stand-in for the ad banner: a plain view that keeps the request it was given; no ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.d_2;

public class AdView extends View {
    public d_2 request;

    /**
     * attrs only reach View; the library's AdView also reads adSize and adUnitId from them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for request; the stand-in only keeps it. */
    public void a(d_2 request) {
        this.request = request;
    }
}
