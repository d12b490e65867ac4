/*
 * Binds the layout activity_msg_setting to typed references for its FrameLayout root and twelve
 * child views: three SwitchCompat toggles, six text views, one RelativeLayout and two plain Views.
 * The inflate methods inflate the layout and hand the root to bind. bind finds each child by ID in
 * a fixed order and either builds the instance or throws naming the first missing ID.
 */
package com.mellalia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellalia.family.R;

/**
 * Instances come only from bind through the private constructor, so all twelve public fields are
 * non-null once built.
 */
public final class ActivityMsgSettingBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, because bind casts the root to that type. getRoot returns it with the
   * same narrowed type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * line and line1 are typed only as View, so bind accepts any view carrying these IDs, and
   * callers get no subclass methods on them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * The three switches are bound as plain references. The binding neither reads nor sets their
   * checked state, so that stays whatever the layout or the caller sets.
   */
  @NonNull
  public final SwitchCompat noticeMsgSwitch;

  @NonNull
  public final RelativeLayout syncContactTipLayout;

  @NonNull
  public final SwitchCompat syncContactTipSwitch;

  @NonNull
  public final SwitchCompat syncMsgSwitch;

  @NonNull
  public final AppCompatTextView tvMsgNotice;

  @NonNull
  public final AppCompatTextView tvMsgNoticeDesc;

  @NonNull
  public final TextView tvSyncContactDesc;

  @NonNull
  public final TextView tvSyncContactTip;

  @NonNull
  public final AppCompatTextView tvSyncMsg;

  @NonNull
  public final AppCompatTextView tvSyncMsgDesc;

  /**
   * Stores the references unchecked. Its parameter order must match the argument order of the call
   * in bind, or views land in the wrong fields.
   */
  private ActivityMsgSettingBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull View line1, @NonNull SwitchCompat noticeMsgSwitch,
      @NonNull RelativeLayout syncContactTipLayout, @NonNull SwitchCompat syncContactTipSwitch,
      @NonNull SwitchCompat syncMsgSwitch, @NonNull AppCompatTextView tvMsgNotice,
      @NonNull AppCompatTextView tvMsgNoticeDesc, @NonNull TextView tvSyncContactDesc,
      @NonNull TextView tvSyncContactTip, @NonNull AppCompatTextView tvSyncMsg,
      @NonNull AppCompatTextView tvSyncMsgDesc) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
    this.noticeMsgSwitch = noticeMsgSwitch;
    this.syncContactTipLayout = syncContactTipLayout;
    this.syncContactTipSwitch = syncContactTipSwitch;
    this.syncMsgSwitch = syncMsgSwitch;
    this.tvMsgNotice = tvMsgNotice;
    this.tvMsgNoticeDesc = tvMsgNoticeDesc;
    this.tvSyncContactDesc = tvSyncContactDesc;
    this.tvSyncContactTip = tvSyncContactTip;
    this.tvSyncMsg = tvSyncMsg;
    this.tvSyncMsgDesc = tvSyncMsgDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and root
    // layout attributes that need a parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. The parent only supplies layout
    // params here, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_msg_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at addView, so callers must pass a parent
      // whenever they ask for attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Example: if sync_contact_tip_switch is absent, the first four lookups succeed, id holds
    // R.id.sync_contact_tip_switch at the break, and the exception names that resource.
    missingId: {
      id = R.id.line;
      // Lookups search the views below rootView, and a null result for any one of the twelve ends
      // the block.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.notice_msg_switch;
      SwitchCompat noticeMsgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noticeMsgSwitch == null) {
        break missingId;
      }

      id = R.id.sync_contact_tip_layout;
      RelativeLayout syncContactTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncContactTipLayout == null) {
        break missingId;
      }

      id = R.id.sync_contact_tip_switch;
      SwitchCompat syncContactTipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncContactTipSwitch == null) {
        break missingId;
      }

      id = R.id.sync_msg_switch;
      SwitchCompat syncMsgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncMsgSwitch == null) {
        break missingId;
      }

      id = R.id.tv_msg_notice;
      AppCompatTextView tvMsgNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNotice == null) {
        break missingId;
      }

      id = R.id.tv_msg_notice_desc;
      AppCompatTextView tvMsgNoticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNoticeDesc == null) {
        break missingId;
      }

      id = R.id.tv_sync_contact_desc;
      TextView tvSyncContactDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncContactDesc == null) {
        break missingId;
      }

      id = R.id.tv_sync_contact_tip;
      TextView tvSyncContactTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncContactTip == null) {
        break missingId;
      }

      id = R.id.tv_sync_msg;
      AppCompatTextView tvSyncMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncMsg == null) {
        break missingId;
      }

      id = R.id.tv_sync_msg_desc;
      AppCompatTextView tvSyncMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncMsgDesc == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires a FrameLayout root and throws
      // ClassCastException for any other type.
      return new ActivityMsgSettingBinding((FrameLayout) rootView, line, line1, noticeMsgSwitch,
          syncContactTipLayout, syncContactTipSwitch, syncMsgSwitch, tvMsgNotice, tvMsgNoticeDesc,
          tvSyncContactDesc, tvSyncContactTip, tvSyncMsg, tvSyncMsgDesc);
    }
    // Converts the ID from the failed lookup into its resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
