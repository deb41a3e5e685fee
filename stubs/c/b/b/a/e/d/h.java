// Stand-in for the measurement client: it holds its service and the tasks that run against it.
package c.b.b.a.e.d;

import android.os.RemoteException;

public class h {
    private final a_2 service;

    public h(a_2 service) {
        this.service = service;
    }

    public static a_2 b(h client) {
        return client.service;
    }

    /** A task for the service, stamped with its creation time. */
    public abstract class zzb {
        public final long a;

        public zzb(boolean flag) {
            a = System.currentTimeMillis();
        }

        public abstract void a() throws RemoteException;
    }
}
