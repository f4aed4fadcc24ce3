// Stand-in for the atools library's ArcButton (not served by any registry): a TextView on a rounded background of its colour.
package com.gushenge.atools.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ArcButton extends AppCompatTextView {

    private GradientDrawable shape;

    public ArcButton(Context context) {
        this(context, null);
    }

    public ArcButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ArcButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) background).getColor());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // May run from the super constructor, before the field is set.
        if (shape == null) {
            shape = new GradientDrawable();
        }
        shape.setColor(color);
        shape.setCornerRadius(getHeight() / 2f);
        setBackground(shape);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shape != null) {
            shape.setCornerRadius(h / 2f);
        }
    }
}
