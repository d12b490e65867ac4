/*
 * Gives typed access to the views of the reminder-add screen, so an activity can use them without
 * doing its own lookups. Both inflate methods inflate R.layout.activity_remind_add and end in
 * bind, and bind can also be called on a root that was inflated elsewhere. bind looks up seventeen
 * child views in a fixed order and stops at the first id it cannot find, throwing with that id's
 * resource name. It builds the binding only when every lookup succeeds. The root has to be a
 * NestedScrollView, because bind casts it to that type.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.basiclibrary.ui.view.AnimButton;
import com.mellalia.family.R;

public final class ActivityRemindAddBinding implements ViewBinding {
    /**
     * The layout's top view is kept private and exposed only through getRoot, so callers always
     * get it typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout cNoteContent;

    @NonNull
    public final ConstraintLayout cRepeatWay;

    @NonNull
    public final EditText edtRemindContent;

    @NonNull
    public final ImageView ivRemindMarkClear;

    @NonNull
    public final LinearLayout lReminderDate;

    @NonNull
    public final LinearLayout lRevoke;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvDefaultWish;

    /**
     * This field is declared as AnimButton, so the layout element with this id must be that class
     * or a subclass. Otherwise the assignment in bind fails with a ClassCastException rather than
     * the missing-view error.
     */
    @NonNull
    public final AnimButton tvDel;

    @NonNull
    public final TextView tvRemindDate;

    @NonNull
    public final TextView tvRemindRule;

    @NonNull
    public final TextView tvRemindTarget;

    @NonNull
    public final TextView tvRemindTime;

    @NonNull
    public final AnimButton tvSubmit;

    @NonNull
    public final TextView tvTIpa;

    @NonNull
    public final View vReminderLine;

    private ActivityRemindAddBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout cNoteContent, @NonNull ConstraintLayout cRepeatWay,
            @NonNull EditText edtRemindContent, @NonNull ImageView ivRemindMarkClear,
            @NonNull LinearLayout lReminderDate, @NonNull LinearLayout lRevoke,
            @NonNull TextView textView6, @NonNull TextView tvCountDown,
            @NonNull TextView tvDefaultWish, @NonNull AnimButton tvDel,
            @NonNull TextView tvRemindDate, @NonNull TextView tvRemindRule,
            @NonNull TextView tvRemindTarget, @NonNull TextView tvRemindTime,
            @NonNull AnimButton tvSubmit, @NonNull TextView tvTIpa, @NonNull View vReminderLine) {
        this.rootView = rootView;
        this.cNoteContent = cNoteContent;
        this.cRepeatWay = cRepeatWay;
        this.edtRemindContent = edtRemindContent;
        this.ivRemindMarkClear = ivRemindMarkClear;
        this.lReminderDate = lReminderDate;
        this.lRevoke = lRevoke;
        this.textView6 = textView6;
        this.tvCountDown = tvCountDown;
        this.tvDefaultWish = tvDefaultWish;
        this.tvDel = tvDel;
        this.tvRemindDate = tvRemindDate;
        this.tvRemindRule = tvRemindRule;
        this.tvRemindTarget = tvRemindTarget;
        this.tvRemindTime = tvRemindTime;
        this.tvSubmit = tvSubmit;
        this.tvTIpa = tvTIpa;
        this.vReminderLine = vReminderLine;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller decides where the root goes,
     * for example by passing getRoot() to setContentView.
     */
    @NonNull
    public static ActivityRemindAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemindAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Here parent only supplies layout parameters,
        // and attaching is done once, below, when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_remind_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated tree: each lookup searches the views under rootView for one id,
     * and the first null result ends the search. For example, if every view up to tvRemindDate is
     * present but tvRemindRule is not, eleven lookups succeed, the twelfth breaks out, and the
     * thrown message ends in the resource name of tvRemindRule.
     */
    @NonNull
    public static ActivityRemindAddBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Every break leaves this block and skips the return, so all seventeen lookups share the
        // single error path after it, with id still set to the view that failed.
        missingId: {
            id = R.id.cNoteContent;
            ConstraintLayout cNoteContent = ViewBindings.findChildViewById(rootView, id);
            if (cNoteContent == null) {
                break missingId;
            }

            id = R.id.cRepeatWay;
            ConstraintLayout cRepeatWay = ViewBindings.findChildViewById(rootView, id);
            if (cRepeatWay == null) {
                break missingId;
            }

            id = R.id.edtRemindContent;
            EditText edtRemindContent = ViewBindings.findChildViewById(rootView, id);
            if (edtRemindContent == null) {
                break missingId;
            }

            id = R.id.ivRemindMarkClear;
            ImageView ivRemindMarkClear = ViewBindings.findChildViewById(rootView, id);
            if (ivRemindMarkClear == null) {
                break missingId;
            }

            id = R.id.lReminderDate;
            LinearLayout lReminderDate = ViewBindings.findChildViewById(rootView, id);
            if (lReminderDate == null) {
                break missingId;
            }

            id = R.id.lRevoke;
            LinearLayout lRevoke = ViewBindings.findChildViewById(rootView, id);
            if (lRevoke == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvDefaultWish;
            TextView tvDefaultWish = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultWish == null) {
                break missingId;
            }

            id = R.id.tvDel;
            AnimButton tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tvRemindDate;
            TextView tvRemindDate = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindDate == null) {
                break missingId;
            }

            id = R.id.tvRemindRule;
            TextView tvRemindRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindRule == null) {
                break missingId;
            }

            id = R.id.tvRemindTarget;
            TextView tvRemindTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindTarget == null) {
                break missingId;
            }

            id = R.id.tvRemindTime;
            TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindTime == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            AnimButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tvTIpa;
            TextView tvTIpa = ViewBindings.findChildViewById(rootView, id);
            if (tvTIpa == null) {
                break missingId;
            }

            id = R.id.vReminderLine;
            // The lookup is typed as a plain View, so any kind of view with this id satisfies it.
            View vReminderLine = ViewBindings.findChildViewById(rootView, id);
            if (vReminderLine == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned a view. The cast throws
            // ClassCastException if rootView is not a NestedScrollView, such as a root taken from
            // another layout.
            return new ActivityRemindAddBinding((NestedScrollView) rootView, cNoteContent,
                    cRepeatWay, edtRemindContent, ivRemindMarkClear, lReminderDate, lRevoke,
                    textView6, tvCountDown, tvDefaultWish, tvDel, tvRemindDate, tvRemindRule,
                    tvRemindTarget, tvRemindTime, tvSubmit, tvTIpa, vReminderLine);
        }
        // Turns the numeric id into its full resource name, in the form package:type/entry, so the
        // message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
