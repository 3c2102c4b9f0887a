/*
 * One server-sent event; failed is true when thr is non-null.
 */
package retrofit2

data class Event(val id: String?, val type: String?, val data: String, val thr: Throwable? = null) {
    val failed = thr != null
}
