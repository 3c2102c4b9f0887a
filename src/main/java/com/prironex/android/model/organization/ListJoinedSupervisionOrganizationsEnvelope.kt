/*
 * Serializable response wrapper carrying a list of supervision organizations.
 */
package com.prironex.android.model.organization

import java.io.Serializable

object ListJoinedSupervisionOrganizationsEnvelope {
    data class Response(val organizations: List<SupervisionOrganization>) : Serializable
}
