// Stand-in for the AppCompat activity base: a plain Activity that owns its fragment manager.
package b.a.a;

import android.app.Activity;

import b.i.a.t;

/**
 * A plain Activity: unlike AppCompatActivity, it needs no AppCompat theme and has no support
 * action bar.
 */
public class m extends Activity {
    private final t fragmentManager = new t(this);

    /** The activity's fragment manager. */
    public t k() {
        return fragmentManager;
    }
}
