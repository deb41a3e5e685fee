// Stand-in for the fragment library's Fragment: the members that the app overrides and reads.
package b.i.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class g {
    /** Set once the attach callback has run. */
    public boolean I;
    /** The host that the fragment is attached to, null before. */
    public l u;

    /** Called when the fragment is attached to its host. */
    public void a(Context context) {
        I = true;
    }

    /** Creates the fragment's view; none by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
