/*
 * Builds a remote-control menu bar from a layout of MenuItemView keys and ToggleButton switches,
 * and forwards each press to one OnDesktopMenuListener. Key presses arrive through onMenuItemClick
 * and are turned into the integer codes of OnDesktopMenuListener. The graffiti, mute and pause
 * toggles report their new on/off state through their own callbacks. setIdentity decides which
 * controls are shown, while setEventType and changeBtnUIEnabled decide which of the keys are
 * enabled. changeBtnUIEnabled reads the eventType and isServiceEvent left by the last setEventType
 * call, so the event type should be set before video state changes are applied.
 */
package com.zalnolio.a2a.lib.ui.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnolio.a2a.lib.R;

public class DesktopMenu extends RelativeLayout implements MenuItemView.OnMenuItemClickListenr {
    private MenuItemView mMenuBackKey;
    private MenuItemView mMenuHomeKey;
    private MenuItemView mMenuMenuKey;
    private MenuItemView mMenuPowerKey;
    private MenuItemView mMenuVolumeMinus;
    private MenuItemView mMenuVolumePlus;
    private MenuItemView mMenuClose;
    /**
     * The three toggles keep their own on/off state; this class learns it through their callbacks
     * and sets graffiti through setGraffiti.
     */
    private ToggleButton mMenuVoiceMute;
    private ToggleButton mMenuGraffiti;
    private ToggleButton mMenuDesktopPause;
    /**
     * May stay null; every callback checks it first, so clicks before setOnDesktopMenuListener are
     * dropped.
     */
    private OnDesktopMenuListener mDsMenuListener;
    /**
     * Starts as offer, but control visibility only follows an identity once setIdentity is called;
     * until then the layout's own visibility applies.
     */
    private Identity identity = Identity.offer;

    /**
     * Video states accepted by changeBtnUIEnabled; UI_STARTING_VIDEO has no case there, so passing
     * it changes nothing.
     */
    public static final int UI_NORMAL = 0;
    public static final int UI_STARTING_VIDEO = 1;
    public static final int UI_STARTED_VIDEO = 2;
    public static final int UI_RESUME_VIDEO = 3;
    public static final int UI_PAUSE_VIDEO = 4;
    /**
     * Public and assigned by setEventType; changeBtnUIEnabled checks it for EVENT_TYPE_NONE, in
     * which case only the graffiti toggle is changed for pause, resume and started.
     */
    public EventType eventType = EventType.EVENT_TYPE_APP;
    /**
     * True after setEventType(EVENT_TYPE_SERVICE), false after EVENT_TYPE_APP, and left as it was
     * by EVENT_TYPE_NONE; only the resume case reads it.
     */
    private boolean isServiceEvent;

    public DesktopMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DesktopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DesktopMenu(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflates the layout with this view as parent, so the children are attached here; every
        // id below must exist in that layout, since the listener calls that follow dereference
        // each result.
        View contentView = inflate(getContext(), R.layout.view_desktop_menu, this);
        RelativeLayout menu = (RelativeLayout) contentView.findViewById(R.id.rl_menu);
        mMenuBackKey = (MenuItemView) contentView.findViewById(R.id.menu_back);
        mMenuHomeKey = (MenuItemView) contentView.findViewById(R.id.menu_home);
        mMenuMenuKey = (MenuItemView) contentView.findViewById(R.id.menu_menukey);
        mMenuPowerKey = (MenuItemView) contentView.findViewById(R.id.menu_power);
        mMenuVolumePlus = (MenuItemView) contentView.findViewById(R.id.menu_volume_plus);
        mMenuVolumeMinus = (MenuItemView) contentView.findViewById(R.id.menu_volume_minus);
        mMenuGraffiti = (ToggleButton) contentView.findViewById(R.id.menu_graffiti);
        mMenuVoiceMute = (ToggleButton) contentView.findViewById(R.id.menu_voice_mute);
        mMenuDesktopPause = (ToggleButton) contentView.findViewById(R.id.menu_desktop_pause);
        mMenuClose = (MenuItemView) contentView.findViewById(R.id.menu_close);

        // This view is the single click receiver for all seven keys; onMenuItemClick tells them
        // apart by view id.
        mMenuBackKey.setOnMenuItemClickListenr(this);
        mMenuHomeKey.setOnMenuItemClickListenr(this);
        mMenuMenuKey.setOnMenuItemClickListenr(this);
        mMenuPowerKey.setOnMenuItemClickListenr(this);
        mMenuClose.setOnMenuItemClickListenr(this);
        mMenuVolumePlus.setOnMenuItemClickListenr(this);
        mMenuVolumeMinus.setOnMenuItemClickListenr(this);
        // The toggles bypass onMenuItemClick: each reports the state it just flipped to through
        // its own listener method.
        mMenuGraffiti.setOnClickToggleListenter(new ToggleButton.onClickToggleListener() {
            @Override
            public void onClick(View v, boolean toggle) {
                if (mDsMenuListener != null) {
                    mDsMenuListener.onGraffiti(toggle);
                }
            }
        });
        mMenuVoiceMute.setOnClickToggleListenter(new ToggleButton.onClickToggleListener() {
            @Override
            public void onClick(View v, boolean toggle) {
                if (mDsMenuListener != null) {
                    mDsMenuListener.onVoiceMute(toggle);
                }
            }
        });
        mMenuDesktopPause.setOnClickToggleListenter(new ToggleButton.onClickToggleListener() {
            @Override
            public void onClick(View v, boolean toggle) {
                if (mDsMenuListener != null) {
                    mDsMenuListener.onGraphicPaused(toggle);
                }
            }
        });
    }

    /**
     * asker shows only the pause toggle; offer shows back, volume, graffiti and mute and hides
     * home, menu, power and pause. The close item keeps its layout visibility in both cases, and
     * visibility is set independently of the enabled states chosen elsewhere.
     */
    public void setIdentity(Identity identity) {
        this.identity = identity;
        if (identity == Identity.asker) {
            mMenuBackKey.setVisibility(GONE);
            mMenuHomeKey.setVisibility(GONE);
            mMenuMenuKey.setVisibility(GONE);
            mMenuPowerKey.setVisibility(GONE);
            mMenuVolumePlus.setVisibility(GONE);
            mMenuVolumeMinus.setVisibility(GONE);
            mMenuGraffiti.setVisibility(GONE);
            mMenuVoiceMute.setVisibility(GONE);
            mMenuDesktopPause.setVisibility(VISIBLE);
        } else {
            mMenuBackKey.setVisibility(VISIBLE);
            mMenuHomeKey.setVisibility(GONE);
            mMenuMenuKey.setVisibility(GONE);
            mMenuPowerKey.setVisibility(GONE);
            mMenuVolumePlus.setVisibility(VISIBLE);
            mMenuVolumeMinus.setVisibility(VISIBLE);
            mMenuGraffiti.setVisibility(VISIBLE);
            mMenuVoiceMute.setVisibility(VISIBLE);
            mMenuDesktopPause.setVisibility(GONE);
        }
    }

    public void setOnDesktopMenuListener(OnDesktopMenuListener l) {
        this.mDsMenuListener = l;
    }

    /**
     * Goes through setToggle, which updates text and selection without firing the click listener,
     * so onGraffiti is not called for this change.
     */
    public void setGraffiti(boolean isGraffiti) {
        mMenuGraffiti.setToggle(isGraffiti);
    }

    @Override
    public void onMenuItemClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_power) {
            if (mDsMenuListener != null) {
                mDsMenuListener.onItemClick(v, OnDesktopMenuListener.POWER_KEY);
            }
        } else if (id == R.id.menu_back) {
            if (mDsMenuListener != null) {
                mDsMenuListener.onItemClick(v, OnDesktopMenuListener.BACK_KEY);
            }
        } else if (id == R.id.menu_home) {
            if (mDsMenuListener != null) {
                mDsMenuListener.onItemClick(v, OnDesktopMenuListener.HOMW_KEY);
            }
        } else if (id == R.id.menu_menukey) {
            if (mDsMenuListener != null) {
                mDsMenuListener.onItemClick(v, OnDesktopMenuListener.MENU_KEY);
            }
        } else if (id == R.id.menu_volume_minus) {
            if (mDsMenuListener != null) {
                mDsMenuListener.onItemClick(v, OnDesktopMenuListener.VOLUME_MINUS);
            }
        } else if (id == R.id.menu_volume_plus) {
            if (mDsMenuListener != null) {
                mDsMenuListener.onItemClick(v, OnDesktopMenuListener.VOLUME_PLUS);
            }
        } else if (id == R.id.menu_close) {
            if (mDsMenuListener != null) {
                mDsMenuListener.onItemClick(v, OnDesktopMenuListener.CLOSE);
            }
        }

    }

    /**
     * Applies enabled states for a video state; the close item and the mute and pause toggles are
     * never touched here.
     */
    public void changeBtnUIEnabled(int type) {
        switch (type) {
            // With no event type only graffiti is disabled; otherwise every key except close is
            // disabled as well.
            case UI_PAUSE_VIDEO:
                if (eventType == EventType.EVENT_TYPE_NONE) {
                    mMenuGraffiti.setEnabled(false);
                } else {
                    mMenuBackKey.setEnabled(false);
                    mMenuHomeKey.setEnabled(false);
                    mMenuMenuKey.setEnabled(false);
                    mMenuPowerKey.setEnabled(false);
                    mMenuVolumeMinus.setEnabled(false);
                    mMenuVolumePlus.setEnabled(false);
                    mMenuGraffiti.setEnabled(false);
                }
                break;
            case UI_RESUME_VIDEO:
                if (eventType == EventType.EVENT_TYPE_NONE) {
                    mMenuGraffiti.setEnabled(true);
                } else {
                    // On resume, an app event enables back but keeps home, menu and power disabled,
                    // and only a service event re-enables them. This matches setEventType.
                    if (!isServiceEvent) {
                        mMenuBackKey.setEnabled(true);
                        mMenuHomeKey.setEnabled(false);
                        mMenuMenuKey.setEnabled(false);
                        mMenuPowerKey.setEnabled(false);
                    } else {
                        mMenuBackKey.setEnabled(true);
                        mMenuHomeKey.setEnabled(true);
                        mMenuMenuKey.setEnabled(true);
                        mMenuPowerKey.setEnabled(true);
                    }

                    mMenuVolumeMinus.setEnabled(true);
                    mMenuVolumePlus.setEnabled(true);
                    mMenuGraffiti.setEnabled(true);
                }
                break;
            // Unlike resume, starting enables home, menu and power whatever isServiceEvent holds.
            // Example: after setEventType(EVENT_TYPE_APP), UI_STARTED_VIDEO enables home,
            // UI_PAUSE_VIDEO disables it, and UI_RESUME_VIDEO leaves it disabled because
            // isServiceEvent is false.
            case UI_STARTED_VIDEO:
                if (eventType == EventType.EVENT_TYPE_NONE) {
                    mMenuGraffiti.setEnabled(true);
                } else {
                    mMenuBackKey.setEnabled(true);
                    mMenuHomeKey.setEnabled(true);
                    mMenuMenuKey.setEnabled(true);
                    mMenuPowerKey.setEnabled(true);
                    mMenuVolumeMinus.setEnabled(true);
                    mMenuVolumePlus.setEnabled(true);
                    mMenuGraffiti.setEnabled(true);
                }
                break;
            // Disables every key except close, and graffiti, whatever the event type.
            case UI_NORMAL:
                mMenuBackKey.setEnabled(false);
                mMenuHomeKey.setEnabled(false);
                mMenuMenuKey.setEnabled(false);
                mMenuPowerKey.setEnabled(false);
                mMenuVolumeMinus.setEnabled(false);
                mMenuVolumePlus.setEnabled(false);
                mMenuGraffiti.setEnabled(false);
                break;

        }
    }

    /**
     * Key codes passed as the second argument of onItemClick, alongside the clicked view.
     */
    public interface OnDesktopMenuListener {
        public static final int BACK_KEY = 0;
        public static final int HOMW_KEY = 1;
        public static final int MENU_KEY = 2;
        public static final int POWER_KEY = 3;
        public static final int VOLUME_MINUS = 7;
        public static final int VOLUME_PLUS = 6;
        public static final int CLOSE = 8;

        void onItemClick(View v, int key);

        void onGraffiti(boolean isGraffiti);

        void onVoiceMute(boolean isVoiceMute);

        void onGraphicPaused(boolean isPaused);
    }


    /**
     * Chooses which keys setEventType enables; EVENT_TYPE_NONE also narrows changeBtnUIEnabled's
     * pause, resume and started cases to the graffiti toggle.
     */
    public enum EventType {
        EVENT_TYPE_APP,
        EVENT_TYPE_SERVICE,
        EVENT_TYPE_NONE
    }

    /**
     * Stores the type for changeBtnUIEnabled and at once sets the keys' enabled state; graffiti
     * and close are not changed. App events allow back and volume only, service events allow every
     * key, and none disables them all.
     */
    public void setEventType(EventType eventType) {
        this.eventType = eventType;
        switch (eventType) {
            case EVENT_TYPE_APP:
                isServiceEvent = false;
                mMenuPowerKey.setEnabled(false);
                mMenuMenuKey.setEnabled(false);
                mMenuHomeKey.setEnabled(false);
                mMenuBackKey.setEnabled(true);
                mMenuVolumePlus.setEnabled(true);
                mMenuVolumeMinus.setEnabled(true);

                break;
            case EVENT_TYPE_SERVICE:
                isServiceEvent = true;
                mMenuHomeKey.setEnabled(true);
                mMenuMenuKey.setEnabled(true);
                mMenuPowerKey.setEnabled(true);
                mMenuBackKey.setEnabled(true);
                mMenuVolumePlus.setEnabled(true);
                mMenuVolumeMinus.setEnabled(true);
                break;
            case EVENT_TYPE_NONE:
                mMenuPowerKey.setEnabled(false);
                mMenuBackKey.setEnabled(false);
                mMenuHomeKey.setEnabled(false);
                mMenuMenuKey.setEnabled(false);
                mMenuVolumePlus.setEnabled(false);
                mMenuVolumeMinus.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Selects the control set shown by setIdentity.
     */
    public enum Identity {
        /**
         * Offering side
         */
        offer,
        /**
         * Asking party
         */
        asker
    }
}
