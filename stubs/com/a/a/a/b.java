/* Stand-in for a colour picker library that no registry serves: a dialog of colour swatches around the hue circle. */
package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.c;
import com.a.a.d;

/** Builds the picker: {@code density} swatches, the first one the initial colour. */
public class b {
    private final AlertDialog.Builder builder;
    private final Context context;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private int highlightColor = Color.BLACK;
    private int selectedColor;
    private d selectionListener;
    private View selectedSwatch;

    private b(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    public b a(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public b a(c.a wheelType) {
        return this;
    }

    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(d listener) {
        this.selectionListener = listener;
        return this;
    }

    public b a(String text, final a listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.a(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public b a(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /** The colour of the border around the selected swatch. */
    public b c(int color) {
        this.highlightColor = color;
        return this;
    }

    public AlertDialog a() {
        selectedColor = initialColor;
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        LinearLayout row = new LinearLayout(context);
        int size = context.getResources().getDisplayMetrics().widthPixels / (density + 2);
        for (int i = 0; i < density; i++) {
            final int color = i == 0 ? initialColor
                    : Color.HSVToColor(new float[]{(hsv[0] + 360f * i / density) % 360f, 1f, 1f});
            View swatch = new View(context);
            swatch.setTag(color);
            swatch.setBackground(swatchDrawable(color, i == 0));
            if (i == 0) {
                selectedSwatch = swatch;
            }
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSwatch.setBackground(swatchDrawable((Integer) selectedSwatch.getTag(), false));
                    selectedSwatch = v;
                    selectedColor = color;
                    v.setBackground(swatchDrawable(color, true));
                    if (selectionListener != null) {
                        selectionListener.a(color);
                    }
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        builder.setView(row);
        return builder.create();
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(selected ? 6 : 1, highlightColor);
        return drawable;
    }
}
