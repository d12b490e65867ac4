/*
 * Turns an SMS-received broadcast Intent into parsed messages and extracts a six-digit
 * verification code from them. getVCode drives the flow: getMessagesFromIntent decodes each raw
 * PDU, the message bodies are joined into one string, and getYzmFromSms runs only when that string
 * holds one of three fixed name keywords plus both the login and verification-code keywords. In
 * every other case the result is an empty string.
 */
package com.mellalia.family.util

import android.content.Intent
import android.telephony.SmsMessage
import com.mellalia.basiclibrary._loge
import java.util.regex.Matcher
import java.util.regex.Pattern

object SMSUtil {
    fun getMessagesFromIntent(intent: Intent): Array<SmsMessage?> {
        // The "pdus" extra must be an array whose elements are byte arrays; a missing extra or any
        // other element type makes these casts throw instead of returning an empty result.
        val objects = intent.getSerializableExtra("pdus") as Array<Any>
        val byteArrayMessages = arrayOfNulls<ByteArray>(objects.size)
        for (i in objects.indices) {
            byteArrayMessages[i] = objects[i] as ByteArray
        }
        val uintMessages = arrayOfNulls<ByteArray>(byteArrayMessages.size)
        val value = arrayOfNulls<SmsMessage>(uintMessages.size)
        // Output index i always matches input PDU i, so multipart order is kept.
        for (i in uintMessages.indices) {
            uintMessages[i] = byteArrayMessages[i]
            value[i] = SmsMessage.createFromPdu(uintMessages[i])
        }
        return value
    }

    // Extracts the first six-digit code from the message text
    private fun getYzmFromSms(smsBody: String): String {
        var s = ""
        try {
            val regEx = "\\d{6}"
            val p: Pattern = Pattern.compile(regEx)
            val m: Matcher = p.matcher(smsBody)
            // Only the first run of six digits is taken, so a longer run such as "12345678" yields
            // "123456".
            if (m.find()) {
                s = m.group()
            }
            return s
        } catch (e: Exception) {
            e.printStackTrace()
            _loge("错误：", "aaa", e)
        }
        return ""
    }

    fun getVCode(intent: Intent): String {
        val messages = getMessagesFromIntent(intent)
        val all = ArrayList<String?>(messages.size)
        for (m in messages) {
            all.add(m?.messageBody)
        }
        // ArrayList.toString joins the bodies as "[a, b]" and writes null bodies as "null". A code
        // split across two parts, such as "12" and "3456", becomes "12, 3456" and no longer
        // matches six digits.
        val body = all.toString()
        if ((body.contains("陪伴助手") || body.contains("好儿女") || body.contains("小达人")) && (body.contains(
                "正在登陆"
            ) && body.contains("验证码"))
        )
            return getYzmFromSms(body)
        return ""
    }
}
