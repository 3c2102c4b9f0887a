/*
 * Derives a device identifier by joining whichever of the IMEI, Android ID, serial and a
 * Build-based UUID can be read, then hashing the joined text with SHA-1 into uppercase hex. Each
 * source catches its own exceptions and returns an empty string, so an unreadable source drops
 * only its part. getResolution does not take part in the hash.
 */
package com.prironex.android.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics

import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

import okhttp3.internal.and

/**
 * @Description 设备唯一标识获取
 */
object DeviceIdUtil {
    fun getDeviceId(context: Context): String {
        val sb = StringBuilder()
        val imei: String = getIMEI(context)
        val androidId: String = getAndroidId(context)
        val serial: String = getSerial()
        val uuid: String = getDeviceUUID()
        // Non-empty parts are joined with '|' in a fixed order; the UUID goes last and gets no
        // separator after it.
        if (imei.isNotEmpty()) {
            sb.append(imei)
            sb.append("|")
        }
        if (androidId.isNotEmpty()) {
            sb.append(androidId)
            sb.append("|")
        }
        if (serial.isNotEmpty()) {
            sb.append(serial)
            sb.append("|")
        }
        if (uuid.isNotEmpty()) {
            sb.append(uuid)
        }
        // A failed digest yields an empty array and therefore an empty hex string, which falls
        // through to return "".
        if (sb.isNotEmpty()) {
            try {
                val hash = getHashByString(sb.toString())
                val sha1 = bytesToHex(hash)
                if (sha1.isNotEmpty()) {
                    return sha1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // 'and 0xff' turns a signed byte into 0..255, so -1 becomes ff, and single-digit
            // values such as 10 ("a") get a leading 0; 20 SHA-1 bytes give 40 characters.
            var hex = Integer.toHexString(b and 0xff)
            if (hex.length == 1) {
                sb.append("0")
            }
            sb.append(hex)
        }
        return sb.toString().uppercase(Locale.CHINA)
    }

    private fun getSerial(): String {
        var serial = ""
        try {
            serial = Build.getSerial()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return serial
    }

    fun getResolution(context: Context): String {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // Returns text such as "1080 * 1920", with width first.
        return "${metrics.widthPixels} * ${metrics.heightPixels}"
    }

    private fun getDeviceUUID(): String {
        @Suppress("DEPRECATION") val devIDShort = "9527" +
                Build.ID + Build.DEVICE +
                Build.BOARD + Build.BRAND +
                Build.HARDWARE + Build.PRODUCT +
                Build.MODEL + Build.SERIAL
        // Each Int hashCode is widened to Long with sign extension, and with the dashes removed
        // the result is 32 hex digits.
        @Suppress("DEPRECATION") val uniqueDeviceId = UUID(
            devIDShort.hashCode().toLong(), Build.SERIAL.hashCode().toLong()
        )
        return uniqueDeviceId.toString().replace("-", "")
    }

    private fun getHashByString(message: String): ByteArray {
        var digest: ByteArray = "".toByteArray()
        try {
            val messageDigest = MessageDigest.getInstance("SHA1")
            messageDigest.reset()
            messageDigest.update(message.toByteArray(charset("UTF-8")))
            digest = messageDigest.digest()
        } catch (e: Exception) {
        }
        return digest
    }


    fun getAndroidId(context: Context): String {
        var id = ""
        try {
            id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id
    }

    fun getIMEI(context: Context): String {
        return try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A null deviceId throws at !!, and like any other exception here that returns an
            // empty string.
            telephonyManager.deviceId!!
        } catch (e: Exception) {
            ""
        }
    }
}
