/*
 * Pairs a paged list request with its response, which holds list metadata and the matching orders.
 */
package com.prironex.android.model.market

import com.prironex.android.model.ListRequest
import com.prironex.android.model.bean.ListResponse
import java.io.Serializable

object ListChestnutScoreOrdersEnvelope {
    data class Request(
        val listRequest: ListRequest
    ) : Serializable

    /**
     * With both fields defaulted, this yields an empty ListResponse and no orders.
     */
    data class Response(
        val listResponse: ListResponse = ListResponse(),
        val orders: List<ChestnutScoreOrder> = emptyList()
    ) : Serializable
}
