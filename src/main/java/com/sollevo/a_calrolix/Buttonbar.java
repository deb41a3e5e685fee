/*
 * Compound view that reads text and icon attributes from XML and inflates the button_bar layout as
 * its single child. Once inflation of its own XML finishes, it puts the text and icon into that
 * child's text and image views.
 */
package com.sollevo.a_calrolix;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Buttonbar extends LinearLayout {
    public View layout;
    public TextView textView;
    public ImageView imageView;

    public String text;
    public Drawable icon;

    public Buttonbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs,
                R.styleable.Buttonbar,0 , 0);

        try {
            text = typedArray.getString(R.styleable.Buttonbar_text);
            icon = typedArray.getDrawable(R.styleable.Buttonbar_icon);
        } finally {
            // Recycled in finally, so the typed array is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        // With attachToRoot false, inflate returns the inflated root rather than this view, so
        // layout holds the child that addView then attaches.
        layout = LayoutInflater.from(context).inflate(R.layout.button_bar,
                this, false);
        addView(layout);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        imageView = layout.findViewById(R.id.imageView);
        textView = layout.findViewById(R.id.textView);

        // An empty text attribute leaves whatever text the layout defines.
        if(!text.isEmpty())
            textView.setText(text);

        imageView.setImageDrawable(icon);
    }
}
