package c.b.b.a.e.d;

import android.os.Bundle;
import android.os.RemoteException;

public final class z extends h.zzb {
    public final h f;
    public final Bundle e;

    public z(h host, Bundle bundle) {
        // An inner superclass needs its enclosing instance named, so host is given explicitly.
        host.super(true);
        f = host;
        e = bundle;
    }

    /**
     * Passes the bundle from construction and the inherited field a to the object returned by
     * h.b(f).
     */
    @Override
    public final void a() throws RemoteException {
        a_2 service = h.b(f);
        ((c_2) service).a(e, this.a);
    }
}
