/*
 * Replacement for the app's backend — the push commands (PushMessage.cmd) the server sends on the
 * p2p topic of a user. The app's code names no cmd values for these events; these are the values
 * its push dispatcher maps to the sinks named below. data is the JSON value given per command.
 */
package backend;

public final class PushCmd {
    private PushCmd() {}

    /** A relative asks to add the user (user/relation); data {id, uid, phone, name}. Sink: LiveEventBus "refresh" (member list). */
    public static final String RELATION_REQUEST = "RELATION_REQUEST";
    /** A relation was accepted, refused, cancelled or deleted by the other side; data {id, state}. Sink: LiveEventBus "refresh". */
    public static final String RELATION_CHANGED = "RELATION_CHANGED";
    /** A relative sent contacts to write (syncContacts); data {taskId, uid}. Sink: SyncContactsLib.startSyncContactService(ctx, ScConfig.FLAG_FROM_PUSH). */
    public static final String SYNC_CONTACTS = "SYNC_CONTACTS";
    /** The receiver reported a sync result (newVersionNoticeSyncOk); data {taskId, flag, errorCode}. Sink: SyncContactsLib.startCheckResultService(ctx, ScConfig.FLAG_FROM_PUSH). */
    public static final String SYNC_CONTACTS_RESULT = "SYNC_CONTACTS_RESULT";
    /** A child asks for the parent's location (position/protection/request/location); data {childUid}. Sink: the parent's OutdoorGuardService locates and POSTs position/protection/location with that childUid. */
    public static final String LOCATION_REQUEST = "LOCATION_REQUEST";
    /** The parent uploaded a location the child waits for; data {parentUid}. Sink: LiveEventBus "p_location_refresh" (true), then GET position/protection/location/{parentUid}. */
    public static final String LOCATION_READY = "LOCATION_READY";
    /** A child asks for the parent's Wi-Fi list (homeGuard/wifi/parent/{uid}); data {childUid}. Sink: HomeGuardService with type_home=1 (TYPE_WIFI) and data=childUid. */
    public static final String WIFI_REQUEST = "WIFI_REQUEST";
    /** The parent's Wi-Fi list (homeGuard/wifi/child/{uid}); data = JSON array of WiFiBean {ssid, level, lock, isSelected}. Sink: LiveEventBus "p_WiFi_refresh" with data as String. */
    public static final String WIFI_LIST = "WIFI_LIST";
    /** A home-guard plan for the parent was added, changed or deleted; data {id}. Sink: HomeGuardService with type_home=2 (reload plans). */
    public static final String HOME_GUARD_CHANGED = "HOME_GUARD_CHANGED";
    /** The parent left home (homeGuard/leave/{id}/false); data {id, uid, scene, text}. Sink: NotificationUtil.showHomeProNotification(ctx, text) and LiveEventBus "home_pro_refresh". */
    public static final String HOME_LEAVE = "HOME_LEAVE";
    /** The parent is back home (homeGuard/leave/{id}/true); data {id, uid, scene, text}. Sink: as HOME_LEAVE. */
    public static final String HOME_BACK = "HOME_BACK";
    /** An outdoor protection for the parent was added, changed or deleted; data {id}. Sink: OutdoorGuardService with type_out=1 (reload protections). */
    public static final String OUT_GUARD_CHANGED = "OUT_GUARD_CHANGED";
    /** The parent left a protected area (position/protection/out/{id}); data {id, uid, text}. Sink: NotificationUtil.showHomeProNotification(ctx, text) and LiveEventBus "pro_refresh". */
    public static final String OUT_LEAVE = "OUT_LEAVE";
    /** The parent is back in the area (position/protection/back/{id}); data {id, uid, text}. Sink: as OUT_LEAVE. */
    public static final String OUT_BACK = "OUT_BACK";
    /** A relative wants remote assistance and the user's desktop is not up (user/getAssistByUid); data {desktopId, uid, name}. Sink: RemoteStartActivity.startRemoteFromPush(ctx, desktopId). */
    public static final String REMOTE_ASSIST = "REMOTE_ASSIST";
}
