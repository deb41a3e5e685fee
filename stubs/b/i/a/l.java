// Stand-in for the fragment library's host: the activity that fragments are attached to.
package b.i.a;

import android.app.Activity;

public class l {
    public final Activity a;

    public l(Activity activity) {
        a = activity;
    }
}
