/*
 * Renders text as a 512×512 black-on-white QR code bitmap. It returns null for null or empty text
 * and when ZXing fails to encode.
 */
package com.prironex.android.utils

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeUtil {

    fun generateQRCode(text: String?): Bitmap? {
        if (text.isNullOrEmpty()) return null
        val qrCodeWriter = QRCodeWriter()

        return try {
            // The matrix is requested at the same 512×512 size as the bitmap, so the pixel loop
            // below copies each module cell to the matching pixel.
            val bitMatrix: BitMatrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, 512, 512)
            val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
            for (x in 0 until 512) {
                for (y in 0 until 512) {
                    bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }
}
