/*
 * Wraps the complete list of welfare entries returned together.
 */
package com.prironex.android.model.welfare

data class GetAllWelfareResponse(val welfare: List<Welfare>)
