/*
 * Builds and parses the JSON messages exchanged for a remote request and its response.
 * getRequestRelayStr and getRequestRespondRelayStr serialise an account id, a type or result code,
 * and a DesktopInfo with its nested avatar under userinfo. The constructor parses such a string
 * back into fields that the getters expose. The marker under request_discription tells the two
 * kinds apart, and a missing key leaves its field at its default.
 */
package com.zalnolio.a2a.lib.ui.model;

import com.mellalia.a2a.A2aLib;

import org.json.JSONException;
import org.json.JSONObject;

public class RelayInfo {
    /**
     * These are the wire keys. account_id appears both at top level and inside userinfo, where it
     * holds info.getId() instead of the accountId argument.
     */
    private static final String USERINFO = "userinfo";
    private static final String TYPE = "type";
    private static final String RESULT = "result";
    private static final String ACCOUNT_ID = "account_id";
    private static final String REQUEST_DISCRIPTION = "request_discription";
    public static final String REQUEST_DISCRIPTION_REQUEST = "c2c_remote_request";
    public static final String REQUEST_DISCRIPTION_RESPOND = "c2c_remote_response";
    private static final String NICKNAME = "nickname";
    private static final String EXTRA = "extra";
    private static final String AVATAR = "avatar";
    private static final String TOKEN = "token";

    private String requestDiscription;
    private String accountId;
    private int type;
    private int result;
    private DesktopInfo info;

    /**
     * All parsing happens in the constructor. A malformed string leaves every field not yet read
     * at its default: null strings, 0 for type and result, and null info.
     */
    public RelayInfo(String userInfo) {
        parse(userInfo);
    }

    /**
     * Produces the request message, for example {request_discription: c2c_remote_request,
     * account_id, type, userinfo: {nickname, account_id, token, avatar: {...}, extra}}. info and
     * its avatar must be non-null, since both are dereferenced outside the JSONException catch.
     * JSONObject.put drops a null string field, so parse later finds no key and leaves that field
     * null. On JSONException the partly built object is still returned.
     */
    public static String getRequestRelayStr(String accountId,int type,DesktopInfo info){
        JSONObject object = new JSONObject();
        try {
            object.put(REQUEST_DISCRIPTION,REQUEST_DISCRIPTION_REQUEST);
            object.put(ACCOUNT_ID,accountId);
            object.put(TYPE,type);

            JSONObject avatarObj = new JSONObject();
            avatarObj.put(AvatarInfo.PATH,info.getAvatar().getPath());
            avatarObj.put(AvatarInfo.FOLDER,info.getAvatar().getFolder());
            avatarObj.put(AvatarInfo.NAME,info.getAvatar().getName());
            avatarObj.put(AvatarInfo.DEFAULT_IMAGE_TYPE,info.getAvatar().getDefaultImageType());

            JSONObject object2 = new JSONObject();
            object2.put(NICKNAME,info.getNickName());
            object2.put(ACCOUNT_ID,info.getId());
            object2.put(TOKEN,info.getToken());
            object2.put(AVATAR,avatarObj);
            object2.put(EXTRA,info.getExtra());

            object.put(USERINFO,object2);
            // the token is kept out of the log
            A2aLib.log("a2a","getRequestRelayStr:"+accountId+","+type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Uses the same layout as the request message, but is marked c2c_remote_response and carries
     * result instead of type. A parsed RelayInfo therefore has only one of the two set, and the
     * other stays 0.
     */
    public static String getRequestRespondRelayStr(String accountId,int result,DesktopInfo info){
        JSONObject object = new JSONObject();
        try {
            object.put(REQUEST_DISCRIPTION,REQUEST_DISCRIPTION_RESPOND);
            object.put(ACCOUNT_ID,accountId);
            object.put(RESULT,result);

            JSONObject avatarObj = new JSONObject();
            avatarObj.put(AvatarInfo.PATH,info.getAvatar().getPath());
            avatarObj.put(AvatarInfo.FOLDER,info.getAvatar().getFolder());
            avatarObj.put(AvatarInfo.NAME,info.getAvatar().getName());
            avatarObj.put(AvatarInfo.DEFAULT_IMAGE_TYPE,info.getAvatar().getDefaultImageType());

            JSONObject object2 = new JSONObject();
            object2.put(NICKNAME,info.getNickName());
            object2.put(ACCOUNT_ID,info.getId());
            object2.put(TOKEN,info.getToken());
            object2.put(AVATAR,avatarObj);
            object2.put(EXTRA,info.getExtra());

            object.put(USERINFO,object2);
            // the token is kept out of the log
            A2aLib.log("a2a","getRequestRespondRelayStr:"+accountId+","+result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Each key is read only if present, so absent keys keep their defaults. A key present with the
     * wrong type throws JSONException, which stops parsing at that point and keeps whatever was
     * set before.
     */
    private void parse(String userInfo){
        // the raw message carries a token, so it is not logged
        A2aLib.log("a2a","parse");
        try {
            JSONObject json = new JSONObject(userInfo);
            if (json.has(REQUEST_DISCRIPTION)) {
                this.requestDiscription = json.getString(REQUEST_DISCRIPTION);
            }
            if (json.has(ACCOUNT_ID)) {
                this.accountId = json.getString(ACCOUNT_ID);
            }

            if (json.has(TYPE)) {
                this.type = json.getInt(TYPE);
            }

            if (json.has(RESULT)) {
                this.result = json.getInt(RESULT);
            }
            if (json.has(USERINFO)) {
                JSONObject object = json.getJSONObject(USERINFO);
                // info is created as soon as userinfo is an object, even an empty one, so
                // getInfo() is non-null when the message had a userinfo object.
                this.info = new DesktopInfo();
                if (object.has(ACCOUNT_ID)){
                    this.info.setId(object.getString(ACCOUNT_ID));
                }
                if (object.has(NICKNAME)){
                    this.info.setNickName(object.getString(NICKNAME));
                }
                if (object.has(TOKEN)){
                    this.info.setToken(object.getString(TOKEN));
                }
                if (object.has(AVATAR)){
                    // The avatar stays null when the avatar key is missing, so callers must check
                    // getAvatar() before use.
                    JSONObject avatarObj = object.getJSONObject(AVATAR);
                    AvatarInfo avatarInfo = new AvatarInfo();
                    if (avatarObj.has(AvatarInfo.PATH)){
                        avatarInfo.setPath(avatarObj.getString(AvatarInfo.PATH));
                    }
                    if (avatarObj.has(AvatarInfo.FOLDER)){
                        avatarInfo.setFolder(avatarObj.getString(AvatarInfo.FOLDER));
                    }
                    if (avatarObj.has(AvatarInfo.NAME)){
                        avatarInfo.setName(avatarObj.getString(AvatarInfo.NAME));
                    }
                    if (avatarObj.has(AvatarInfo.DEFAULT_IMAGE_TYPE)){
                        avatarInfo.setDefaultImageType(avatarObj.getInt(AvatarInfo.DEFAULT_IMAGE_TYPE));
                    }
                    this.info.setAvatar(avatarInfo);
                }
                if (object.has(EXTRA)){
                    this.info.setExtra(object.getString(EXTRA));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getRequestDiscription() {
        return requestDiscription;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getType() {
        return type;
    }

    public int getResult() {
        return result;
    }

    public DesktopInfo getInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "RelayInfo{" +
                "requestDiscription='" + requestDiscription + '\'' +
                ", accountId='" + accountId + '\'' +
                ", type=" + type +
                ", result=" + result +
                ", info=" + info +
                '}';
    }
}
