// Stand-in for the support library's LogWriter: a Writer that logs each line under its tag.
package b.f.g;

import android.util.Log;

import java.io.Writer;

public class b_2 extends Writer {
    private final String tag;
    private final StringBuilder line = new StringBuilder();

    public b_2(String tag) {
        this.tag = tag;
    }

    @Override
    public void write(char[] buffer, int offset, int count) {
        for(int index = offset; index < offset + count; index++) {
            if(buffer[index] == '\n')
                flush();
            else
                line.append(buffer[index]);
        }
    }

    @Override
    public void flush() {
        if(line.length() > 0) {
            Log.d(tag, line.toString());
            line.setLength(0);
        }
    }

    @Override
    public void close() {
        flush();
    }
}
