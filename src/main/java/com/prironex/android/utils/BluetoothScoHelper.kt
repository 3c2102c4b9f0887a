/*
 * Routes recording audio to a Bluetooth headset over SCO and puts the audio mode back to normal
 * afterwards. On Android S and later it first tries setCommunicationDevice, and otherwise falls
 * back to startBluetoothSco with a short wait for a CONNECTED broadcast. A successful start sets
 * active and registers a broadcast receiver and a device callback; these tear the route down if
 * the headset drops and raise a flag for consumeUnexpectedDisconnect. The object's monitor guards
 * the shared references, while active and unexpectedDisconnect are atomics that can be read
 * without it. Callers pair startIfNeeded with stop, and call ensureNormalModeForMediaPlayback
 * before playback.
 */
package com.prironex.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 蓝牙 SCO 音频路由管理器。
 * 录音前 [startIfNeeded]，录音结束后 [stop]。
 */
object BluetoothScoHelper {

    private const val TAG = "BluetoothScoHelper"
    /**
     * Upper bound on the legacy path's wait for the CONNECTED broadcast; after it the start counts
     * as failed and the route is torn down.
     */
    private const val SCO_CONNECT_TIMEOUT_MS = 300L

    /**
     * Kept from startIfNeeded until clearRefs; unregisterDisconnectMonitor needs both this and
     * appContext, so they must outlive the monitor.
     */
    private var audioManager: AudioManager? = null
    private var appContext: Context? = null
    /**
     * Records which start path won, so stopInternal calls clearCommunicationDevice only for the S+
     * route.
     */
    private var usedCommunicationDevice = false
    private var scoStateReceiver: BroadcastReceiver? = null
    private var deviceCallback: AudioDeviceCallback? = null
    /**
     * Set only by handleUnexpectedDisconnect; consumeUnexpectedDisconnect reads and clears it, and
     * each new start and each active stop reset it.
     */
    private val unexpectedDisconnect = AtomicBoolean(false)

    /**
     * True from a successful start until stop or a disconnect; both use getAndSet(false), so only
     * the first one runs the teardown.
     */
    internal val active = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun startIfNeeded(context: Context): Boolean {
        // A repeat call while active reroutes nothing and returns true, so starts do not nest and
        // a single stop ends the session.
        if (active.get()) return true
        unexpectedDisconnect.set(false)

        // Receivers are registered and later unregistered on this same application context, not on
        // the caller's context.
        val ctx = context.applicationContext
        val am = ctx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        appContext = ctx
        audioManager = am

        return try {
            // Example: on API 31 with a BLE headset the communication-device path succeeds; on API
            // 30, or when setCommunicationDevice returns false, the legacy SCO path is tried.
            val started = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (startWithCommunicationDevice(am)) {
                    true
                } else {
                    startWithLegacySco(ctx, am)
                }
            } else {
                startWithLegacySco(ctx, am)
            }
            if (started) {
                registerDisconnectMonitor(ctx, am)
            } else {
                // A failed start has registered no monitor, and each start path restores the mode
                // itself, so only the references are dropped.
                clearRefs()
            }
            started
        } catch (e: Exception) {
            L.e(TAG, "startIfNeeded failed: ${e.message}")
            // The exception may come after the mode changed or the monitor was registered, so
            // rollback unwinds both and resets the flags.
            rollback(am)
            false
        }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        // Falls back to a fresh AudioManager when the references were already cleared, so a
        // leftover mode can still be reset.
        val am = audioManager ?: appContext?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Not active, for example after a failed start: only leftover mode and SCO are reset, and
        // any monitor and references are cleared.
        if (!active.getAndSet(false)) {
            forceNormalMode(am)
            unregisterDisconnectMonitor()
            clearRefs()
            return
        }
        try {
            am?.let { stopInternal(it) }
        } catch (e: Exception) {
            L.e(TAG, "stop failed: ${e.message}")
        } finally {
            // The monitor is unregistered before clearRefs because unregistering reads appContext
            // and audioManager.
            unregisterDisconnectMonitor()
            clearRefs()
            unexpectedDisconnect.set(false)
        }
    }

    /**
     * 媒体播放前调用：若 SCO 仍处于活动状态则先停止，并将音频模式恢复为 NORMAL。
     */
    @JvmStatic
    fun ensureNormalModeForMediaPlayback(context: Context) {
        // A live session is fully stopped first so its monitor and flags are cleaned up;
        // forceNormalMode then clears communication mode or SCO left by any other cause.
        if (active.get()) {
            L.w(TAG, "ensureNormalMode: SCO still active, stopping before media playback")
            stop()
        }
        val am = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        // Taken under the lock so the mode reset cannot interleave with a start or stop changing
        // the mode.
        synchronized(this) {
            forceNormalMode(am)
        }
    }

    @JvmStatic
    fun isActive(): Boolean = active.get()

    @JvmStatic
    fun consumeUnexpectedDisconnect(): Boolean = unexpectedDisconnect.getAndSet(false)

    private fun startWithCommunicationDevice(am: AudioManager): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false
        // With no SCO or BLE headset device this returns false before touching the mode.
        val device = findBluetoothScoDevice(am) ?: return false
        am.mode = AudioManager.MODE_IN_COMMUNICATION
        am.isSpeakerphoneOn = false
        if (!am.setCommunicationDevice(device)) {
            L.e(TAG, "setCommunicationDevice failed type=${device.type}")
            // The mode was switched before the device request, so a refusal switches it back
            // rather than leaving communication mode behind.
            am.mode = AudioManager.MODE_NORMAL
            return false
        }
        usedCommunicationDevice = true
        active.set(true)
        L.i(TAG, "SCO via setCommunicationDevice type=${device.type}")
        return true
    }

    private fun startWithLegacySco(context: Context, am: AudioManager): Boolean {
        // Returns false before any mode change when off-call SCO is unsupported or no headset
        // device is found.
        if (!am.isBluetoothScoAvailableOffCall()) return false
        if (findBluetoothScoDevice(am) == null) return false

        am.mode = AudioManager.MODE_IN_COMMUNICATION
        am.isSpeakerphoneOn = false

        // The await result is not used; this flag alone decides success after the wait.
        val connected = AtomicBoolean(false)
        val latch = CountDownLatch(1)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                if (intent != null && intent.action == AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) {
                    val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED)
                    L.i(TAG, "SCO connect wait state=$state")
                    // Intermediate states such as connecting are ignored; only CONNECTED releases
                    // the latch.
                    if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        connected.set(true)
                        latch.countDown()
                    }
                }
            }
        }

        val filter = IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        // On Android 13 and later the receiver is registered with the not-exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }

        try {
            am.startBluetoothSco()
            am.isBluetoothScoOn = true
            // Blocks the calling thread for up to 300 ms.
            latch.await(SCO_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } finally {
            try {
                // This receiver serves only the connect wait and is removed even if starting SCO
                // throws; the monitor registers its own.
                context.unregisterReceiver(receiver)
            } catch (_: Exception) {}
        }

        if (!connected.get()) {
            L.e(TAG, "SCO connect timeout")
            // On timeout stopInternal turns SCO off and puts the mode back to NORMAL.
            stopInternal(am)
            return false
        }
        usedCommunicationDevice = false
        active.set(true)
        L.i(TAG, "SCO via startBluetoothSco connected=${connected.get()} scoOn=${am.isBluetoothScoOn}")
        return true
    }

    private fun findBluetoothScoDevice(am: AudioManager): android.media.AudioDeviceInfo? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On S and later the communication-device list is searched first, since
            // setCommunicationDevice takes a device from it; otherwise the first SCO or BLE
            // headset among all devices is used.
            for (device in am.availableCommunicationDevices) {
                if (isBluetoothScoType(device.type)) return device
            }
        }
        return am.getDevices(AudioManager.GET_DEVICES_ALL).firstOrNull { isBluetoothScoType(it.type) }
    }

    private fun registerDisconnectMonitor(context: Context, am: AudioManager) {
        // Drops any earlier receiver and callback so only one pair is ever registered.
        unregisterDisconnectMonitor()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                if (intent == null || intent.action != AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) return
                // The sticky last state replayed on registering (DISCONNECTED after a
                // communication-device start) is no drop of this session.
                if (isInitialStickyBroadcast) return
                val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED)
                // The active check ignores DISCONNECTED broadcasts that arrive after the session
                // ended.
                if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED && active.get()) {
                    L.i(TAG, "SCO disconnected during recording")
                    handleUnexpectedDisconnect()
                }
            }
        }
        val filter = IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        scoStateReceiver = receiver

        val callback = object : AudioDeviceCallback() {
            override fun onAudioDevicesRemoved(removedDevices: Array<out android.media.AudioDeviceInfo>) {
                if (!active.get()) return
                // Removing an A2DP device also ends the session, which is a wider match than
                // isBluetoothScoType.
                val bt = removedDevices.any {
                    it.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        it.type == android.media.AudioDeviceInfo.TYPE_BLE_HEADSET ||
                        it.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                }
                if (bt) {
                    L.i(TAG, "Bluetooth audio device removed during recording")
                    handleUnexpectedDisconnect()
                }
            }
        }
        // Removal callbacks are delivered on the main thread.
        am.registerAudioDeviceCallback(callback, Handler(Looper.getMainLooper()))
        deviceCallback = callback
    }

    internal fun handleUnexpectedDisconnect() {
        synchronized(this) {
            // If the broadcast and the device callback both fire for one headset drop, the second
            // sees active already false and returns.
            if (!active.getAndSet(false)) return
            // References are left in place; a later stop() finds active false, resets any leftover
            // mode and clears them.
            unexpectedDisconnect.set(true)
            try {
                audioManager?.let { am ->
                    stopInternal(am)
                }
            } finally {
                unregisterDisconnectMonitor()
            }
            L.i(TAG, "unexpected SCO disconnect handled")
        }
    }

    private fun unregisterDisconnectMonitor() {
        // Failures are swallowed so the other handle is still released and both fields are nulled.
        scoStateReceiver?.let { rx ->
            try {
                appContext?.unregisterReceiver(rx)
            } catch (_: Exception) {}
        }
        scoStateReceiver = null
        deviceCallback?.let { cb ->
            try {
                audioManager?.unregisterAudioDeviceCallback(cb)
            } catch (_: Exception) {}
        }
        deviceCallback = null
    }

    private fun stopInternal(am: AudioManager) {
        try {
            // The communication device is cleared only for the S+ route, while the SCO check
            // covers the legacy route.
            if (usedCommunicationDevice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                am.clearCommunicationDevice()
            }
            if (am.isBluetoothScoOn) {
                am.isBluetoothScoOn = false
                am.stopBluetoothSco()
            }
        } catch (e: Exception) {
            L.e(TAG, "stopInternal sco: ${e.message}")
        }
        // Kept in a separate try so the mode goes back to NORMAL even if SCO teardown throws.
        try {
            am.mode = AudioManager.MODE_NORMAL
        } catch (e: Exception) {
            L.e(TAG, "stopInternal mode: ${e.message}")
        }
        usedCommunicationDevice = false
        L.i(TAG, "SCO stopped, mode=NORMAL")
    }

    /** 仅在非 active 时调用：清理上次异常残留（MODE_IN_COMMUNICATION / MODE_IN_CALL / SCO）。 */
    private fun forceNormalMode(am: AudioManager?) {
        if (am == null) return
        try {
            val mode = am.mode
            val scoOn = am.isBluetoothScoOn
            // Example: mode NORMAL with SCO off needs no reset, so the method returns without
            // changing anything.
            val needReset = mode == AudioManager.MODE_IN_COMMUNICATION ||
                mode == AudioManager.MODE_IN_CALL || scoOn
            if (!needReset) return
            L.w(TAG, "forceNormalMode leftover mode=$mode scoOn=$scoOn")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Called unconditionally on S and later, since usedCommunicationDevice no longer
                // says which route was used.
                try { am.clearCommunicationDevice() } catch (_: Exception) {}
            }
            if (scoOn) {
                try {
                    am.isBluetoothScoOn = false
                    am.stopBluetoothSco()
                } catch (_: Exception) {}
            }
            am.mode = AudioManager.MODE_NORMAL
        } catch (e: Exception) {
            L.e(TAG, "forceNormalMode failed: ${e.message}")
        }
    }

    private fun rollback(am: AudioManager) {
        try {
            unregisterDisconnectMonitor()
            stopInternal(am)
        } catch (_: Exception) {}
        // Flags and references are reset even if the teardown above threw.
        active.set(false)
        unexpectedDisconnect.set(false)
        clearRefs()
    }

    private fun clearRefs() {
        audioManager = null
        appContext = null
    }

    private fun isBluetoothScoType(type: Int): Boolean {
        // Only SCO and BLE headset types are chosen as the route; A2DP, which the removal callback
        // also watches, is not.
        return type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
            type == android.media.AudioDeviceInfo.TYPE_BLE_HEADSET
    }
}
