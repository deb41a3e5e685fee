// Stand-in for the fragment library's FragmentManager: runs adds at once and keeps the back stack.
package b.i.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class t {
    /** Debug logging of commits. */
    public static boolean a;

    /** The records on the back stack, oldest first; null until the first one is kept. */
    public ArrayList<a_2> j;

    private final l host;

    public t(Activity activity) {
        host = new l(activity);
    }

    /** Begins a transaction. */
    public z a() {
        return new a_2(this);
    }

    /** The back-stack index that record will take. */
    public int a(a_2 record) {
        if(j == null)
            j = new ArrayList<>();
        return j.size();
    }

    /** Runs the record's adds: attach, create the view, add it to its container. */
    public void a(a_2 record, boolean allowStateLoss) {
        for(z.Op op : record.ops) {
            ViewGroup container = host.a.findViewById(op.containerViewId);
            op.fragment.u = host;
            op.fragment.a(host.a);
            op.view = op.fragment.a(LayoutInflater.from(host.a), container, null);
            if(op.view != null)
                container.addView(op.view);
        }
        if(record.i)
            j.add(record);
    }

    /** Pops the last record off the back stack and removes the views that it added. */
    public void d() {
        if(j == null || j.isEmpty())
            return;
        a_2 record = j.remove(j.size() - 1);
        for(z.Op op : record.ops) {
            if(op.view != null)
                ((ViewGroup) op.view.getParent()).removeView(op.view);
            op.fragment.u = null;
        }
    }
}
