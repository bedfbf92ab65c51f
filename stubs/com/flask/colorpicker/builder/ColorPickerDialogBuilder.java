/* Stand-in for a colour picker library that no registry serves: a dialog of colour swatches around the hue circle. */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/** Builds the picker: {@code density} swatches, the first one the initial colour. */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final Context context;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;
    private int selectedColor;
    private OnColorSelectedListener selectionListener;
    private View selectedSwatch;
    private EditText colorEdit;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored in this stub, so every type gives the same row of swatches; the
     * library uses it to choose how its colour wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.selectionListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // allColors holds only the selected colour in this stub; in the library it carries
                // the colours of its colour preview slots.
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Adds a field under the swatches that shows the selected colour as #AARRGGBB and takes a typed one. */
    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        this.colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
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
                        selectionListener.onColorSelected(color);
                    }
                    if (colorEdit != null) {
                        colorEdit.setText(String.format("#%08X", color));
                    }
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(row);
        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setTextColor(colorEditTextColor);
            colorEdit.setText(String.format("#%08X", selectedColor));
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        selectedColor = Color.parseColor(s.toString());
                    } catch (IllegalArgumentException e) {
                        // Not a colour yet: the last valid one stays selected.
                    }
                }
            });
            column.addView(colorEdit);
        }
        builder.setView(column);
        return builder.create();
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(selected ? 6 : 1, Color.BLACK);
        return drawable;
    }
}
