/*
 * Starts and drives a remote desktop session, then opens the screens that offer, ask for or report
 * an unreachable remote connection. connectRemote starts the A2ASDKDecorator with one shared
 * RemoteListenerProxy. That proxy passes each SDK callback on to whichever OnRemoteListener is
 * currently set, and can report a finished start to the server once. The three screen launchers
 * each fill a RequestInfo with the target's DesktopInfo and, in two of them, the sender's
 * DesktopInfo. They then pass it under the "REQUEST_INFO" extra. initA2a, forceStop and isInited
 * wrap the A2a instance tied to AppConst.application.
 */
package com.mellalia.family.ext

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.zalnolio.a2a.lib.sdk.A2ASDKDecorator
import com.zalnolio.a2a.lib.ui.A2a
import com.zalnolio.a2a.lib.ui.C
import com.zalnolio.a2a.lib.ui.DeskopOfflineActivity
import com.zalnolio.a2a.lib.ui.DesktopAskerActivity
import com.zalnolio.a2a.lib.ui.DesktopOfferActivity
import com.zalnolio.a2a.lib.ui.model.AvatarInfo
import com.zalnolio.a2a.lib.ui.model.DesktopInfo
import com.zalnolio.a2a.lib.ui.model.RequestInfo
import com.zalnolio.a2a.sdk.base.StartCallback
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.ManageService
import com.mellalia.basiclibrary.api.bean.GetUserTypeByUidRep
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.bean.Upload
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.constant.AppConst
import com.mellalia.basiclibrary.ext._getDefaultImageType
import com.mellalia.basiclibrary.net.client._apiService
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.basiclibrary.util.ExtraUtil

import io.reactivex.schedulers.Schedulers

object RemoteUtil {
    /**
     * Log tag taken from the object's own class name, shared by the proxy's log lines.
     */
    private val TAG = javaClass.simpleName
    /**
     * One proxy serves every start, so only the listener most recently set through
     * setOnRemoteListener gets callbacks.
     */
    private val mListener = RemoteListenerProxy()

    interface OnRemoteListener : StartCallback

    /**
     * Forwards each StartCallback event to onRemoteListener after logging it; with no listener
     * set, events are only logged.
     */
    class RemoteListenerProxy : StartCallback {
        var onRemoteListener: OnRemoteListener? = null
        /**
         * One-shot flag set by connectRemote; it is cleared before uploadInitSuccess runs, so a
         * repeated success or already-started callback reports only once per connect.
         */
        var upload = false
        override fun onSuccess() {
            "RemoteListener-onSuccess"._logd(TAG)
            onRemoteListener?.onSuccess()
            if (upload) {
                upload = false
                uploadInitSuccess()
            }
        }

        override fun onFailed() {
            "RemoteListener-onFailed"._logd(TAG)
            onRemoteListener?.onFailed()
        }

        override fun onDisconnected() {
            "RemoteListener-onDisconnected"._logd(TAG)
            onRemoteListener?.onDisconnected()
        }

        override fun onAlreadyStart() {
            "RemoteListener-onAlreadyStart"._logd(TAG)
            onRemoteListener?.onAlreadyStart()
            if (upload) {
                upload = false
                uploadInitSuccess()
            }
        }

        /**
         * Sends memberLtsdkInitFinish on the io scheduler; a failure is only printed and logged,
         * not retried, and callers are not told.
         */
        fun uploadInitSuccess() {
            _apiService(ManageService::class.java).memberLtsdkInitFinish()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    "memberLtsdkInitFinish result: $it"._logd(TAG)
                }, {
                    it.printStackTrace()
                    "memberLtsdkInitFinish error: ${it?.message}"._logd(TAG)
                })
        }
    }

    /**
     * Passing null detaches the current listener; later SDK events are then only logged.
     */
    fun setOnRemoteListener(listener: OnRemoteListener?) {
        mListener.onRemoteListener = listener
    }


    @JvmStatic
    fun connectRemote(desktopId: String, upload: Boolean) {
        // Set before any start call so the callback it triggers already sees the flag.
        mListener.upload = upload
        AccountUtil.updateDesktopId(desktopId)
        if (!A2ASDKDecorator.getInstance().isStart) {
            A2ASDKDecorator.getInstance().start(desktopId, "desktop", mListener)
        } else {
            val oldDesktopId = C.getDesktopId()
            // The running session is reused only for a non-empty stored id equal to the requested
            // one; the proxy's onAlreadyStart is then called directly, without restarting.
            if (!TextUtils.isEmpty(oldDesktopId) && desktopId == oldDesktopId) {
                mListener.onAlreadyStart()
            } else {
                // A different or empty stored id stops the running session before starting again
                // with the new id.
                A2ASDKDecorator.getInstance().stop()
                A2ASDKDecorator.getInstance().start(desktopId, "desktop", mListener)
            }
        }
    }

    @JvmStatic
    fun startRemoteId(
        activity: Activity,
        desktopId: String,
        id: String,
        avatar: Upload?,
        avatarDefaultType: Int,
        name: String,
        remarkB: String,
        userInfo: UserInfo,
        remoteUserInfo: GetUserTypeByUidRep
    ) {
        // decktopInfo describes the remote target; a null avatar becomes empty folder, name and
        // path strings, plus the given default image type.
        val requestInfo = RequestInfo()
        val decktopInfo = DesktopInfo()
        decktopInfo.setId(id)
        var avatarInfo = AvatarInfo()
        avatarInfo.setFolder(avatar?.folder ?: "")
        avatarInfo.setName(avatar?.name ?: "")
        avatarInfo.setPath(avatar?.path ?: "")
        avatarInfo.setDefaultImageType(avatarDefaultType)
        decktopInfo.avatar = avatarInfo
        decktopInfo.setNickName(name)
        decktopInfo.token = AccountUtil.getToken()
        // Extra is built by hand as "uid=<remote uid>", whereas the sender's extra below goes
        // through ExtraUtil.
        decktopInfo.extra = "uid=${remoteUserInfo.uid}"
        "startRemoteId decktopInfo=${decktopInfo}"._logd(TAG)
        requestInfo.decktopInfo = decktopInfo

        val info = DesktopInfo()
        info.setNickName(remarkB)
        avatarInfo = AvatarInfo()
        // Unlike the target, a missing headPhoto leaves these avatar fields null, but the default
        // image type is still set from gender and user type.
        avatarInfo.setName(userInfo.headPhoto?.name)
        avatarInfo.setPath(userInfo.headPhoto?.path)
        avatarInfo.setFolder(userInfo.headPhoto?.folder)
        avatarInfo.setDefaultImageType(_getDefaultImageType(userInfo.gender, userInfo.userType))
        info.avatar = avatarInfo
        info.setId(desktopId)
        // LinkedHashMap keeps insertion order for mapToExtraString; here it holds only the local
        // uid.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["uid"] = userInfo.uid.toString()
        info.extra = ExtraUtil.mapToExtraString(map)
        "startRemoteId senderInfo=$info"._logd(TAG)
        requestInfo.senderInfo = info
        requestInfo.isForce = false
        requestInfo.quality = 1
        requestInfo.requestIdentity = 1
        // An id of "" or "-1" counts as offline. For example, id "42" opens the offer screen for
        // result, while id "-1" opens the offline screen without a result.
        if (!TextUtils.isEmpty(id) && id != "-1") {
            val i = Intent()
            i.setClass(activity, DesktopOfferActivity::class.java)
            i.putExtra("REQUEST_INFO", requestInfo)
            i.putExtra("phone", remoteUserInfo.phone ?: "")
            // Request code 200 is the value the calling activity must match in onActivityResult.
            activity.startActivityForResult(i, 200)
        } else {
            val i = Intent(activity, DeskopOfflineActivity::class.java)
            i.putExtra("REQUEST_INFO", requestInfo)
            i.putExtra("phone", remoteUserInfo.phone ?: "")
            activity.startActivity(i)
        }
    }

    /**
     * Always opens the offline screen for a member and sets no id, sender info or request flags;
     * only the token, nickname and avatar of the target are filled.
     */
    fun startCallPhoneActivity(
        activity: Activity,
        member: Member
    ) {
        val i = Intent()
        i.setClass(activity, DeskopOfflineActivity::class.java)
        val requestInfo = RequestInfo()
        val decktopInfo = DesktopInfo()
        decktopInfo.token = AccountUtil.getToken()
        val nameStr = member.name()
        // With name "X" and relation "Y" the nickname becomes "X\n(Y)"; an empty relation leaves
        // just "X".
        val nickName = if (!TextUtils.isEmpty(member.relation)) {
            "$nameStr\n(${member.relation})"
        } else {
            nameStr
        }
        decktopInfo.setNickName(nickName)
        val avatarInfo = AvatarInfo()
        avatarInfo.setName(member.user.headPhoto?.name)
        avatarInfo.setPath(member.user.headPhoto?.path)
        avatarInfo.setFolder(member.user.headPhoto?.folder)
        avatarInfo.setDefaultImageType(_getDefaultImageType(member.user.gender, member.user.userType))
        decktopInfo.avatar = avatarInfo
        requestInfo.decktopInfo = decktopInfo
        i.putExtra("REQUEST_INFO", requestInfo)
        i.putExtra("phone", member.user.phone ?: "")
        activity.startActivity(i)
    }


    /**
     * Builds the same two-sided request as startRemoteId but always opens DesktopAskerActivity for
     * result with code 200, whatever the id, and passes no phone extra.
     */
    fun startRemoteBeControl(
        activity: Activity,
        desktopId: String,
        id: String,
        avatar: Upload?,
        avatarDefaultType: Int,
        name: String,
        remarkB: String,
        userInfo: UserInfo,
        remoteUserInfo: GetUserTypeByUidRep
    ) {
        val requestInfo = RequestInfo()
        var avatarInfo = AvatarInfo()
        avatarInfo.setFolder(avatar?.folder ?: "")
        avatarInfo.setName(avatar?.name ?: "")
        avatarInfo.setPath(avatar?.path ?: "")
        avatarInfo.setDefaultImageType(avatarDefaultType)
        val info = DesktopInfo()
        info.setId(id)
        info.avatar = avatarInfo
        info.setNickName(name)
        info.token = AccountUtil.getToken()
        info.extra = "uid=${remoteUserInfo.uid}"
        "startRemoteBeControl:info=$info"._logd(TAG)
        requestInfo.decktopInfo = info
        val sendDesktopInfo = DesktopInfo()
        avatarInfo = AvatarInfo()
        sendDesktopInfo.setNickName(remarkB)
        // Without a headPhoto the sender's AvatarInfo stays freshly constructed, with no name,
        // path, folder or default image type set.
        userInfo.headPhoto?.let {
            avatarInfo.setName(it.name ?: "")
            avatarInfo.setPath(it.path ?: "")
            avatarInfo.setFolder(it.folder ?: "")
            avatarInfo.setDefaultImageType(_getDefaultImageType(userInfo.gender, userInfo.userType))
        }
        sendDesktopInfo.avatar = avatarInfo
        sendDesktopInfo.setId(desktopId)
        // The sender's uid here comes from AccountUtil rather than from userInfo.
        sendDesktopInfo.extra = "uid=${AccountUtil.getUid()}"
        "startRemoteBeControl:sendDesktopInfo=${sendDesktopInfo}"._logd(TAG)
        requestInfo.senderInfo = sendDesktopInfo
        requestInfo.isForce = false
        requestInfo.quality = 1
        requestInfo.requestIdentity = 1
        val intent = Intent()
        intent.setClass(activity, DesktopAskerActivity::class.java)
        intent.putExtra("REQUEST_INFO", requestInfo)
        activity.startActivityForResult(intent, 200)
    }


    @JvmStatic
    fun initA2a() {
        "initA2a isLogined:${AccountUtil.isLogined()},userType:${AccountUtil.getUserType()}"._logd(TAG)
        // Nothing is initialised when logged out, or when the user type is anything other than 1
        // or 2; both of those types pass A2a.UserType.PARENT.
        if (AccountUtil.isLogined()) {
            if (AccountUtil.getUserType() == 1) {
                A2a.getInstance(AppConst.application).init(A2a.UserType.PARENT)
            } else if (AccountUtil.getUserType() == 2) {
                A2a.getInstance(AppConst.application).init(A2a.UserType.PARENT)
            }
        }
    }

    @JvmStatic
    fun forceStop() {
        // Stops the A2a instance regardless of which launcher or connect call started the session.
        A2a.getInstance(AppConst.application).stop()
    }

    @JvmStatic
    fun isInited(): Boolean {
        return A2a.getInstance(AppConst.application).isInited
    }

}
