/*
 * Request body for ConfigApi's push status call, carrying whether notifications are enabled.
 */
package com.prironex.android.network

data class DevicePushEnabledStatusRequest(
  val isEnabled: Boolean
)
