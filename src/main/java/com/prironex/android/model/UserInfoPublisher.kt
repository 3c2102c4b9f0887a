/*
 * Holds user and VIP state as one immutable snapshot in a StateFlow, copied from DataCenter
 * whenever publishFromDataCenter is called. Callers must call it again after DataCenter changes,
 * because nothing here reads DataCenter on its own. Observers collect in the owner's
 * lifecycleScope, so they stop when that scope is cancelled.
 */
package com.prironex.android.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.prironex.android.model.user.UserDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Single-source publisher for user and VIP state, fed from [DataCenter].
 */
object UserInfoPublisher {

    data class Snapshot(
        val userDetail: UserDetail?,
        val isVip: Boolean,
        val isLongVip: Boolean,
        val vipExpireTimestamp: Int
    ) {
        companion object {
            /**
             * Initial value, and the value clear restores.
             */
            val EMPTY = Snapshot(
                userDetail = null,
                isVip = false,
                isLongVip = false,
                vipExpireTimestamp = 0
            )
        }
    }

    private val _snapshot = MutableStateFlow(Snapshot.EMPTY)
    val snapshot: StateFlow<Snapshot> = _snapshot.asStateFlow()

    @JvmStatic
    fun publishFromDataCenter() {
        val data = DataCenter.getInstance()
        // StateFlow compares snapshots with data-class equality and skips equal ones, so
        // republishing unchanged data does not notify collectors.
        _snapshot.value = Snapshot(
            userDetail = data.user,
            isVip = data.isVip,
            isLongVip = data.isLongVip,
            vipExpireTimestamp = data.vipExpireTimestamp
        )
    }

    @JvmStatic
    fun clear() {
        _snapshot.value = Snapshot.EMPTY
    }

    @JvmStatic
    fun observe(owner: LifecycleOwner, listener: Listener) {
        // A StateFlow replays its current value, so the listener fires once right away.
        owner.lifecycleScope.launch {
            snapshot.collect {
                listener.onUserInfoChanged(it)
            }
        }
    }

    /**
     * Notifies only when the VIP-related fields change, passing the current full snapshot.
     */
    @JvmStatic
    fun observeVip(owner: LifecycleOwner, listener: Listener) {
        owner.lifecycleScope.launch {
            snapshot
                .map { Triple(it.isVip, it.isLongVip, it.vipExpireTimestamp) }
                .distinctUntilChanged()
                .collect {
                    // Passes the latest full snapshot, not the triple. A change to userDetail
                    // alone never triggers this.
                    listener.onUserInfoChanged(_snapshot.value)
                }
        }
    }

    fun interface Listener {
        fun onUserInfoChanged(snapshot: Snapshot)
    }
}
