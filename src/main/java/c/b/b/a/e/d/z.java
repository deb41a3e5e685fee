package c.b.b.a.e.d;

import android.os.Bundle;
import android.os.RemoteException;

public final class z extends h.zzb {
    public final h host;
    public final Bundle bundle;

    public z(h host, Bundle bundle) {
        // An inner superclass needs its enclosing instance named, so host is given explicitly.
        host.super(true);
        this.host = host;
        this.bundle = bundle;
    }

    /**
     * Passes the bundle from construction and the inherited field a to the object returned by
     * h.b(host).
     */
    @Override
    public final void a() throws RemoteException {
        a_2 service = h.b(host);
        ((c_2) service).a(bundle, this.a);
    }
}
