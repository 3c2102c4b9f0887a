/*
 * Serializable organization record pairing an employee name with lists of department and group
 * names.
 */
package com.prironex.android.model.organization

import java.io.Serializable

data class SupervisionOrganization(
    val id: String,
    val name: String,
    val employeeName: String,
    val departmentNames: List<String>,
    val groupNames: List<String>
) :
    Serializable
