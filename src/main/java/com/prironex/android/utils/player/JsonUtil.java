/*
 * Reads a UTF-8 JSON file from a path and parses it into a ConfigModel with Gson. It returns null
 * when the path is empty, when the file does not exist or when the read buffer was never
 * allocated.
 */
package com.prironex.android.utils.player;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    public static ConfigModel parseConfigModel(String path) {
        InputStreamReader inputStreamReader = null;
        FileInputStream fileInputStream = null;
        char[] buffer = null;
        int length = 0;

        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!(new File(path)).exists()) {
            return null;
        }
        if (path.endsWith(File.separator)) {

        }
        if (!(new File(path)).exists()) {
            return null;
        }

        try {
            fileInputStream = new FileInputStream(path);
            inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            // The buffer holds as many chars as available() reports bytes. UTF-8 never decodes to
            // more chars than bytes, so the whole text fits when available() covers the entire
            // file.
            buffer = new char[fileInputStream.available()];
            int n;
            // A read may return fewer chars than requested, so the loop advances length until the
            // buffer is full or the stream ends. For example, 10 bytes holding two 3-byte
            // characters and four ASCII characters give a length of 6.
            while (length < buffer.length
                    && (n = inputStreamReader.read(buffer, length, buffer.length - length)) != -1) {
                length += n;
            }
            inputStreamReader.close();
            fileInputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "parse: " + e.toString());
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }

                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "parse: " + e.toString());
            }
        }

        if (buffer == null) {
            return null;
        }

        // Only the first length chars are used, which drops unused buffer slots; malformed JSON
        // makes Gson throw, and that exception is not caught here.
        String tokenData = new String(buffer, 0, length);
        Gson build = new Gson();
        return build.fromJson(tokenData, ConfigModel.class);
    }
}
