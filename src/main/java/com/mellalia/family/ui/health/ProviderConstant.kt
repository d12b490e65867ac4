/*
 * Holds the string keys for Intent extras and two integer codes, kept in a companion object so
 * they are read as ProviderConstant.NAME.
 */
package com.mellalia.family.ui.health

class ProviderConstant {
    companion object {

        const val INTENT_SAFETY = "INTENT_SAFETY"
        const val INTENT_MEMBER = "INTENT_MEMBER"
        const val INTENT_GENDER = "INTENT_GENDER"
        const val INTENT_PHOTO_PREVIEW = "INTENT_PHOTO_PREVIEW"
        const val INTENT_PHOTO_PREVIEW_MODE = "INTENT_PHOTO_PREVIEW_MODE"
        const val INTENT_PHOTO_PREVIEW_POSITION = "INTENT_PHOTO_PREVIEW_POSITION"
        const val INTENT_UPLOAD_PHOTO = "INTENT_UPLOAD_PHOTO"
        const val INTENT_PHONE = "INTENT_PHONE"
        const val INTENT_PHONE_NAME = "INTENT_PHONE_NAME"
        const val INTENT_PHOTO_UID = "INTENT_PHOTO_UID"
        const val INTENT_PHOTO_NAME = "INTENT_PHOTO_NAME"
        const val INTENT_LOCATION = "INTENT_LOCATION"
        const val INTENT_Time = "INTENT_Time"
        /**
         * These key strings use different casing from the constant names, and key lookups are
         * case-sensitive.
         */
        const val INTENT_BLUETOOTH_ADDRESS = "INTENT_Bluetooth_Address"
        const val INTENT_BLUETOOTH_DEVICE = "INTENT_Bluetooth_Device"

        /**
         * In decimal, 0x100 is 256 and 0x500 is 1280.
         */
        const val INTENT_REQUEST_CODE = 0x100
        const val INTENT_RESULT_CODE = 0x500
    }
}
