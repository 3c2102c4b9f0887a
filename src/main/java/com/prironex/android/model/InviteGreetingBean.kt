/*
 * Wrapper holding a plain list of greeting strings.
 */
package com.prironex.android.model

data class InviteGreetingBean(
    var greetings: List<String>
)
