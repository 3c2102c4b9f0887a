/*
 * Keeps a most-recent-first list of looked-up English words, capped at MAX_CACHE_SIZE, both as
 * LiveData and as JSON in shared preferences. The list loads once when the object is first used,
 * and every change goes through persist, which updates both copies.
 */
package com.prironex.android.model.vocabulary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prironex.android.MyApplication
import com.prironex.android.utils.SharedPrefsUtil
import com.prironex.android.utils.isEnglishWord
import java.util.Locale

object WordLookupHistoryStore {
    const val MAX_CACHE_SIZE = 30

    data class Item(
        val wordId: String?,
        val word: String,
        val explainPreview: String?
    ) {
        /**
         * Identity for de-duplication: the non-empty word id, otherwise the lowercased word.
         */
        val id: String
            get() = wordId?.takeIf { it.isNotEmpty() } ?: word.lowercase(Locale.ROOT)

    }

    private const val CACHE_KEY = "AppSource.wordLookupHistory"
    private val gson = Gson()

    private val _items = MutableLiveData(load())
    val items: LiveData<List<Item>> = _items

    fun currentItems(): List<Item> = _items.value.orEmpty()

    fun save(from: Word) {
        val normalizedWord = from.word?.trim().orEmpty()
        if (normalizedWord.isEmpty()) return
        // Words that fail isEnglishWord are dropped without saving.
        if(!normalizedWord.isEnglishWord()){
            return
        }

        save(
            Item(
                wordId = from.id,
                word = normalizedWord,
                explainPreview = from.explains?.firstOrNull()
            )
        )
    }

    fun save(item: Item) {
        val normalizedWord = item.word.trim()
        if (normalizedWord.isEmpty()) return

        // Drops entries that match by id or by word ignoring case, then puts the item first and
        // trims the list; saving Apple when apple sits third moves it to the top, and a new 31st
        // item evicts the oldest.
        val next = currentItems()
            .filterNot { it.id == item.id || it.word.equals(normalizedWord, ignoreCase = true) }
            .toMutableList()
            .apply {
                add(
                    0,
                    item.copy(word = normalizedWord)
                )
            }
            .take(MAX_CACHE_SIZE)

        persist(next)
    }

    fun clearAll() {
        persist(emptyList())
    }

    private fun persist(next: List<Item>) {
        // Assigning value directly requires calling from the main thread.
        _items.value = next

        val context = MyApplication.getInstance().baseContext
        SharedPrefsUtil.putValue(context, CACHE_KEY, gson.toJson(next))
    }

    private fun load(): List<Item> {
        val context = MyApplication.getInstance().baseContext
        val cached = SharedPrefsUtil.getValue(context, CACHE_KEY, null)
        // Missing, empty or unparsable stored data all yield an empty history.
        if (cached.isNullOrEmpty()) return emptyList()

        return try {
            val type = object : TypeToken<List<Item>>() {}.type
            gson.fromJson<List<Item>>(cached, type).orEmpty()
        } catch (_: Exception) {
            emptyList()
        }
    }
}
