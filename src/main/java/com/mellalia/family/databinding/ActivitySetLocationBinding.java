/*
 * Gives typed access to the location-setting screen of R.layout.activity_set_location: a map view,
 * a next button, a toolbar with its image and title, a tip text, a frame layout and two included
 * sub-layouts. bind looks the views up in field order and throws with the resource name of the
 * first id it cannot find. The two sub-layouts are found as plain views and then handed to their
 * own binding classes, so the fields searchLayout and setScopeLayoutRoot hold bindings rather than
 * views. The root must be a ConstraintLayout, because bind casts it.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivitySetLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentLayout1;

    /**
     * A map view from the com.amap.api.maps package; the binding only stores the reference and
     * calls none of its methods.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final AnimButton nextStepBt;

    /**
     * Holds a nested binding, not a View; the views inside the included layout are reached through
     * this object.
     */
    @NonNull
    public final ViewSearchLocationBinding searchLayout;

    @NonNull
    public final ViewSetScopeBinding setScopeLayoutRoot;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final ImageView toolbarImgLeft;

    @NonNull
    public final TextView toolbarLeftTitle;

    @NonNull
    public final TextView tvTip;

    private ActivitySetLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentLayout1, @NonNull MapView mapView,
            @NonNull AnimButton nextStepBt, @NonNull ViewSearchLocationBinding searchLayout,
            @NonNull ViewSetScopeBinding setScopeLayoutRoot, @NonNull LinearLayout toolbar,
            @NonNull ImageView toolbarImgLeft, @NonNull TextView toolbarLeftTitle,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.contentLayout1 = contentLayout1;
        this.mapView = mapView;
        this.nextStepBt = nextStepBt;
        this.searchLayout = searchLayout;
        this.setScopeLayoutRoot = setScopeLayoutRoot;
        this.toolbar = toolbar;
        this.toolbarImgLeft = toolbarImgLeft;
        this.toolbarLeftTitle = toolbarLeftTitle;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetLocationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.contentLayout1;
            FrameLayout contentLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout1 == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.nextStepBt;
            AnimButton nextStepBt = ViewBindings.findChildViewById(rootView, id);
            if (nextStepBt == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            // Looked up as a plain View because this step only checks that the included layout
            // exists; its inner views are bound in the next step.
            View searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind passes straight out of this method. It does
            // not reach the throw at the end, so this method's message is not used for it.
            ViewSearchLocationBinding binding_searchLayout = ViewSearchLocationBinding.bind(searchLayout);

            // The scope layout is looked up only after the search layout was found and bound, so a
            // failure there stops the method before this point.
            id = R.id.setScopeLayoutRoot;
            View setScopeLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (setScopeLayoutRoot == null) {
                break missingId;
            }
            ViewSetScopeBinding binding_setScopeLayoutRoot = ViewSetScopeBinding.bind(setScopeLayoutRoot);

            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Ids such as toolbar_img_left and tv_tip are snake case, and a failure message shows
            // them in that form.
            id = R.id.toolbar_img_left;
            ImageView toolbarImgLeft = ViewBindings.findChildViewById(rootView, id);
            if (toolbarImgLeft == null) {
                break missingId;
            }

            id = R.id.toolbar_left_title;
            TextView toolbarLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLeftTitle == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only after all nine lookups and both nested binds succeed. The cast throws
            // ClassCastException for a root that is not a ConstraintLayout.
            return new ActivitySetLocationBinding((ConstraintLayout) rootView, contentLayout1,
                    mapView, nextStepBt, binding_searchLayout, binding_setScopeLayoutRoot, toolbar,
                    toolbarImgLeft, toolbarLeftTitle, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
