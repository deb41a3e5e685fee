// Stand-in for the fragment library's BackStackRecord: a transaction with its back-stack state.
package b.i.a;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class a_2 extends z {
    /** The manager that runs this record. */
    public final t a;
    /** Whether the record goes on the back stack. */
    public boolean i;
    /** Whether the record may go on the back stack. */
    public boolean j = true;
    /** The back-stack entry's name. */
    public String k;
    /** Set once the record is committed. */
    public boolean l;
    /** The back-stack index, -1 when it has none. */
    public int m = -1;

    public a_2(t manager) {
        a = manager;
    }

    /** Writes the record's state and its operations, each line after prefix. */
    public void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + "mName=" + k + " mIndex=" + m + " mCommitted=" + l);
        for(Op op : ops)
            writer.println(prefix + "  add " + op.fragment + " tag=" + op.tag
                    + " container=#" + Integer.toHexString(op.containerViewId));
    }
}
