/*
 * Text button that flips between two states on each click, showing the textOn or textOff attribute
 * and mirroring the state in its selected flag so state-based drawables can follow it. The
 * starting state comes from the toggle attribute. setToggle changes the state without notifying
 * anyone, while clicks change it and then report the new value to the listener.
 */
package com.zalnolio.a2a.lib.ui.view.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalnolio.a2a.lib.R;

public class ToggleButton extends TextView {
    private boolean toggle = false;
    private String on = "";
    private String off = "";

    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseStyle(context, attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseStyle(context, attrs);
    }

    public ToggleButton(Context context) {
        super(context);
        parseStyle(context, null);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);
            toggle = ta.getBoolean(R.styleable.MenuItem_toggle, false);
            on = ta.getString(R.styleable.MenuItem_textOn);
            off = ta.getString(R.styleable.MenuItem_textOff);
            // Applies the starting text and selection the same way setToggle does.
            if (toggle) {
                this.setText(on);
            } else {
                this.setText(off);
            }
            this.setSelected(toggle);
            ta.recycle();
        }
    }

    public void setOnClickToggleListenter(final onClickToggleListener l) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped before the listener is called, so the listener receives the
                // new value.
                if (toggle) {
                    toggle = false;
                } else {
                    toggle = true;
                }
                setToggle(toggle);
                if (l != null) {
                    l.onClick(v, toggle);
                }
            }
        });

        Drawable[] drawable = getCompoundDrawables();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled TextView does not perform clicks, so the state cannot be flipped by the user
        // while disabled.
        super.setEnabled(enabled);
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
        if (toggle) {
            this.setText(on);
        } else {
            this.setText(off);
        }
        this.setSelected(toggle);
    }

    public interface onClickToggleListener {
        void onClick(View v, boolean toggle);
    }

    public void init() {
    }
}
