/*
 * Converts between JSON strings and objects using one shared Gson instance. tryParseJsonToModel
 * lets parse errors reach the caller. parseJsonToModel wraps it, logs any exception and returns
 * null, so null can mean either bad input or JSON that decodes to null. praseJsonToList does the
 * same for lists and returns an empty list on failure. The serializers pass straight to
 * Gson.toJson.
 */
package com.prironex.android.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 *
 * Gson的jar包部分
 *
 */
object GsonUtil {
    private val TAG = "GsonUtil"
    /**
     * All methods reuse this single Gson, which is thread-safe for fromJson and toJson.
     */
    private val GSON = Gson()

    /**
     * @return 对象
     * @throws JsonSyntaxException
     *
     *
     * 高端的用法
     *
     * 人为控制异常错误
     *
     */
    fun <T> tryParseJsonToModel(json: String, clazz: Class<T>): T {
        return GSON.fromJson(json, clazz)
    }

    /**
     * @return 对象
     *
     * 简单的用法
     *
     * 返回空的时候不一定是解析异常 也要考虑目前无数据
     *
     */
    fun <T> parseJsonToModel(json: String, clazz: Class<T>): T? {
        var t: T? = null
        try {
            t = tryParseJsonToModel(json, clazz)
        } catch (e: Exception) {
            Log.i(TAG, "parseJsonToModel-执行异常->" + e.localizedMessage)
        }
        return t
    }

    /**
     * @return ArrayList<T>
     */
    fun <T> praseJsonToList(json: String, clazz: Class<T>): ArrayList<T> {
        var list: ArrayList<T> = arrayListOf()
        try {
            // Building the runtime type ArrayList<clazz> makes Gson create each element as clazz.
            // With a plain ArrayList class token, erasure would leave the elements as generic
            // maps.
            val type: Type =
                TypeToken.getParameterized(ArrayList::class.java, clazz).type
            list = GSON.fromJson<ArrayList<T>>(json, type)
        } catch (e: Exception) {
            Log.i(TAG, "praseJsonToList-执行异常->" + e.localizedMessage)
        }
        return list
    }

    /**
     * bean转换为json字符串
     *
     * @param obj
     * @return
     */
    fun objectToJson(obj: Any): String {
        return GSON.toJson(obj)
    }

    /**
     * bean转换为json字符串
     *
     * @param list
     * @return
     */
    fun listToJson(list: List<*>): String {
        return GSON.toJson(list)
    }

    fun mapToJson(map: Map<String, Any>): String {
        return GSON.toJson(map)
    }
}
