// Stand-in for the measurement service: it keeps what a task hands it.
package c.b.b.a.e.d;

import android.os.Bundle;

public class c_2 implements a_2 {
    public Bundle bundle;
    public long time;

    public void a(Bundle bundle, long time) {
        this.bundle = bundle;
        this.time = time;
    }
}
