// Stand-in for the fragment library's FragmentTransaction: it records the fragments to add.
package b.i.a;

import android.view.View;

import java.util.ArrayList;

public abstract class z {
    final ArrayList<Op> ops = new ArrayList<>();

    /** Adds fragment, under tag, into the container whose id is containerViewId. */
    public z a(int containerViewId, g fragment, String tag) {
        ops.add(new Op(containerViewId, fragment, tag));
        return this;
    }

    static final class Op {
        final int containerViewId;
        final g fragment;
        final String tag;
        /** The view that the fragment created once the add has run. */
        View view;

        Op(int containerViewId, g fragment, String tag) {
            this.containerViewId = containerViewId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }
}
