// Stand-in for the ad library's initialiser; there is no ad service behind it.
package c.b.b.a.e.a;

import android.content.Context;

public class A {
    private static final A instance = new A();

    public static A a() {
        return instance;
    }

    /** Initialises ads for appId; the stand-in has nothing to initialise. */
    public void a(Context context, String appId, Object settings, Object listener) {
    }
}
