/*
 * Stores Java-serialized objects as files in a named folder under the app cache directory, and
 * reads or removes them again. getFile turns a folder name and key into a File and creates the
 * folder if needed. write and read then work on that File, and delete by name also goes through
 * getFile. Errors come back as false or null instead of exceptions.
 */
package com.prironex.android.utils

import android.content.Context
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object FileObjectCache {
    @JvmStatic
    fun getFile(context: Context, dirName: String, key: String): File {
        val dir = File(context.cacheDir, dirName)
        if (!dir.exists()) {
            // Creating the folder here means write can open a stream on the returned file without
            // its parent being absent.
            dir.mkdirs()
        }
        return File(dir, key)
    }

    @JvmStatic
    fun write(file: File, obj: Serializable): Boolean {
        return try {
            ObjectOutputStream(FileOutputStream(file)).use { oos ->
                oos.writeObject(obj)
                true
            }
        } catch (e: Exception) {
            // Any exception deletes the partly written file, so a later read does not meet a
            // truncated stream. This includes a NotSerializableException thrown by a member of
            // obj.
            if (file.exists()) {
                file.delete()
            }
            false
        }
    }

    @JvmStatic
    fun read(file: File): Serializable? {
        if (!file.exists()) {
            return null
        }
        try {
            // The as? cast returns null for a stored object that is not Serializable. A corrupt
            // stream or an unknown class is caught below and also gives null.
            ObjectInputStream(FileInputStream(file)).use { ois -> return ois.readObject() as? Serializable }
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    fun delete(context: Context, dirName: String, fileName: String) {
        // An empty file name is ignored, so nothing is deleted.
        if (!TextUtils.isEmpty(fileName)) {
            delete(getFile(context, dirName, fileName))
        }
    }

    @JvmStatic
    fun delete(file: File) {
        if (!file.exists()) {
            return
        }
        file.delete()
    }
}
