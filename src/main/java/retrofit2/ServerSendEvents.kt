package retrofit2

/**
 * Marks a service method whose response is a server-sent event stream. RetrofitSSE builds its
 * request the usual way and hands it to an EventSource instead of a Call.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerSendEvents
