/*
 * Combines an icon and a label into one menu entry whose clicks are passed on only while it is
 * enabled. Construction inflates the item layout into this view, then applies the MenuItem XML
 * attributes for image, background, text color, text and enabled flag. An empty or absent text
 * hides the label. The enabled state is kept in isEnable and pushed to the icon and label, and the
 * click wrapper installed by setOnMenuItemClickListenr checks that flag on each click.
 */
package com.zalnolio.a2a.lib.ui.view.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolio.a2a.lib.R;

public class MenuItemView extends LinearLayout {
    private ImageView mImage;
    private TextView mText;
    /**
     * Gates click delivery; starts true and may be set false by the enabled attribute or by
     * setEnabled.
     */
    private boolean isEnable = true;

    public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MenuItemView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        isEnable = true;
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_menu_item, this);
        mImage = (ImageView) contentView.findViewById(R.id.iv_image);
        mText = (TextView) contentView.findViewById(R.id.tv_text);

        // Must run after the views are found, since it writes into mImage and mText.
        parseStyle(context, attrs);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);
            Drawable image = ta.getDrawable(R.styleable.MenuItem_image);
            Drawable background = ta.getDrawable(R.styleable.MenuItem_background);
            ColorStateList textColor = ta.getColorStateList(R.styleable.MenuItem_textColor);
            String text = ta.getString(R.styleable.MenuItem_text);
            boolean isChecked = ta.getBoolean(R.styleable.MenuItem_checked, false);
            boolean isEnabled = ta.getBoolean(R.styleable.MenuItem_enabled, true);

            if (image != null) {
                mImage.setImageDrawable(image);
            }
            if (background != null) {
                this.setBackgroundDrawable(background);
            }
            if (textColor != null) {
                mText.setTextColor(textColor);
            }
            if (textColor != null) {
                mText.setTextColor(textColor);
            }
            if (!TextUtils.isEmpty(text)) {
                mText.setText(text);
            } else {
                mText.setVisibility(GONE);
            }
            setEnabled(isEnabled);
            // Releases the typed array once every attribute has been read.
            ta.recycle();
        }
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    public void setImage(int imageResid) {
        mImage.setImageResource(imageResid);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass is not called, so the view itself stays clickable; the disabled look
        // shows on the icon and label, and isEnable blocks the listener.
        isEnable = enabled;
        mImage.setEnabled(enabled);
        mText.setEnabled(enabled);
    }

    public void setOnMenuItemClickListenr(final OnMenuItemClickListenr l) {
        // Replaces any earlier click listener on this view; a null listener is allowed and makes
        // clicks do nothing.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnable) {
                    if (l != null) {
                        l.onMenuItemClick(v);
                    }
                }
            }
        });
    }

    public interface OnMenuItemClickListenr {
        void onMenuItemClick(View v);
    }
}
