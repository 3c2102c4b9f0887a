/*
 * Persists two attribution datasets as JSON files in an "attribution" folder under the app's files
 * directory: a list of tracking events, and a map from an owner key to its open exposure segment
 * snapshots. Loads run on the caller's thread and return an empty collection when the file is
 * missing, unreadable or unparseable. Saves are queued on one background thread, so writes run in
 * submission order. Each dataset carries a generation number, so a snapshot queued with a lower
 * generation than one already written is dropped.
 */
package com.prironex.android.utils.attribution

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prironex.android.model.statistics.TrackingClientEvent
import java.io.File
import java.util.concurrent.Executors

object AttributionIO {

    private const val TRACKING_FILE = "attribution_tracking_queue.json"
    private const val EXPOSURE_FILE = "attribution_open_exposure_segments.json"

    private val gson = Gson()
    /**
     * A single thread keeps writes to both files from overlapping, and it lets the generation
     * check and update below run without locking.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Highest generation written so far per file, starting at 0. It is only read and set inside
     * executor tasks.
     */
    @Volatile private var appliedTrackingGeneration = 0
    @Volatile private var appliedExposureGeneration = 0

    fun loadTrackingEvents(context: Context): MutableList<TrackingClientEvent> {
        return try {
            val f = file(context, TRACKING_FILE)
            if (!f.exists()) mutableListOf()
            else gson.fromJson(f.readText(), object : TypeToken<MutableList<TrackingClientEvent>>() {}.type)
                ?: mutableListOf()
        } catch (_: Exception) { mutableListOf() }
    }

    fun saveTrackingEvents(context: Context, events: List<TrackingClientEvent>, generation: Int) {
        executor.execute {
            // Never let an older snapshot overwrite one of a newer generation.
            if (generation < appliedTrackingGeneration) return@execute
            appliedTrackingGeneration = generation
            write(context, TRACKING_FILE, events)
        }
    }

    fun loadOpenExposureSegments(
        context: Context,
    ): MutableMap<String, MutableList<ExposureOpenSegmentStore.Snapshot>> {
        return try {
            val f = file(context, EXPOSURE_FILE)
            if (!f.exists()) mutableMapOf()
            else gson.fromJson(
                f.readText(),
                object : TypeToken<MutableMap<String, MutableList<ExposureOpenSegmentStore.Snapshot>>>() {}.type,
            ) ?: mutableMapOf()
        } catch (_: Exception) { mutableMapOf() }
    }

    fun saveOpenExposureSegments(
        context: Context,
        byOwner: Map<String, List<ExposureOpenSegmentStore.Snapshot>>,
        generation: Int,
    ) {
        executor.execute {
            // Same stale-snapshot guard as tracking.
            if (generation < appliedExposureGeneration) return@execute
            appliedExposureGeneration = generation
            write(context, EXPOSURE_FILE, byOwner)
        }
    }

    private fun file(context: Context, name: String): File {
        // Uses the application context, so every Context maps to the same folder. The folder is
        // created on first use.
        val dir = File(context.applicationContext.filesDir, "attribution")
        if (!dir.exists()) dir.mkdirs()
        return File(dir, name)
    }

    private fun write(context: Context, name: String, value: Any?) {
        // The whole value is serialized and replaces the file's content. Any exception is
        // discarded.
        try { file(context, name).writeText(gson.toJson(value)) } catch (_: Exception) {}
    }
}
