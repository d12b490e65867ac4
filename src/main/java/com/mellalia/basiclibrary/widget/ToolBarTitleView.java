package com.mellalia.basiclibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.mellalia.basiclibrary.R;
import com.mellalia.basiclibrary.databinding.ToolbarTitleViewDefBinding;

/**
 * 标题栏: 左侧返回图标和文字、居中标题、右侧图标和文字，点击回调 OnToolBarListener。
 */
public class ToolBarTitleView extends FrameLayout {
    public interface OnToolBarListener {
        default void onLeftClick() {
        }

        default void onLeftTvClick() {
        }

        default void onRightImgClick() {
        }

        default void onRightTvClick() {
        }
    }

    private final ToolbarTitleViewDefBinding binding;
    private OnToolBarListener onToolBarListener;

    public ToolBarTitleView(Context context) {
        this(context, null);
    }

    public ToolBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ToolbarTitleViewDefBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolBarTitleView);
        setTitle(a.getString(R.styleable.ToolBarTitleView_toolbarTitle));
        setRightTitle(a.getString(R.styleable.ToolBarTitleView_toolbarRightText));
        setToolBarLeftTitle(a.getString(R.styleable.ToolBarTitleView_toolbarLeftText));
        if (!a.getBoolean(R.styleable.ToolBarTitleView_toolbarShowBack, true)) {
            binding.toolbarImgLeft.setVisibility(GONE);
        }
        a.recycle();
        binding.toolbarImgLeft.setOnClickListener(v -> {
            if (onToolBarListener != null) onToolBarListener.onLeftClick();
        });
        binding.toolbarLeftTitle.setOnClickListener(v -> {
            if (onToolBarListener != null) onToolBarListener.onLeftTvClick();
        });
        binding.toolbarImgRight.setOnClickListener(v -> {
            if (onToolBarListener != null) onToolBarListener.onRightImgClick();
        });
        binding.toolbarTvRight.setOnClickListener(v -> {
            if (onToolBarListener != null) onToolBarListener.onRightTvClick();
        });
    }

    public OnToolBarListener getOnToolBarListener() {
        return onToolBarListener;
    }

    public void setOnToolBarListener(OnToolBarListener listener) {
        onToolBarListener = listener;
    }

    public void setTitle(String title) {
        binding.toolbarCenterTitle.setText(title);
    }

    public void setToolBarLeftTitle(String title) {
        binding.toolbarLeftTitle.setText(title);
        binding.toolbarLeftTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setRightTitle(String title) {
        binding.toolbarTvRight.setText(title);
        binding.toolbarTvRight.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setToolBarBackgroundColor(@ColorRes int colorResId) {
        binding.toolbarTitleView.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
