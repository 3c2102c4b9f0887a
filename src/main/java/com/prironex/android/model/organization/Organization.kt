/*
 * Serializable organization record with an id, a name and a supervisory flag.
 */
package com.prironex.android.model.organization

import java.io.Serializable

data class Organization(val id: String, val name: String, val isSupervisory: Boolean) :
    Serializable
