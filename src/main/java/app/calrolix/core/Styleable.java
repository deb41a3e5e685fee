package app.calrolix.core;

import com.sollevo.a_calrolix.R;

/**
 * The Buttonbar attributes as aapt numbers them: icon at index 0, text at 1.
 */
public final class Styleable {
    public static final int[] Buttonbar = R.styleable.Buttonbar;
}
