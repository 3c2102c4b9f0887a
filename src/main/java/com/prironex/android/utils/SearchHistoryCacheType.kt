/*
 * Captures the List<String> type so Gson can rebuild cached search history.
 */
package com.prironex.android.utils

import com.google.gson.reflect.TypeToken

class SearchHistoryCacheType : TypeToken<List<String>>()
