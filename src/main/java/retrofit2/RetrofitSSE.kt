package retrofit2

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

import okhttp3.sse.EventSource

/**
 * Creates services whose @ServerSendEvents methods open an EventSource: the request comes from
 * the method's Retrofit annotations and arguments, and an EventSourceAdapter turns the source into
 * the declared return type (Flow<Event> by default). Other methods go to retrofit unchanged.
 */
class RetrofitSSE @JvmOverloads constructor(
  val retrofit: Retrofit,
  private val eventSourceFactory: EventSource.Factory,
  private val adapterFactories: List<EventSourceAdapter.Factory> = listOf(EventSourceAdapter.FlowAdapter.factory)
) {
  @Suppress("UNCHECKED_CAST")
  fun <T> create(service: Class<T>): T {
    val delegate = retrofit.create(service)
    return Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service)) { proxy, method, args ->
      val arguments = args ?: emptyArray()
      if (method.isAnnotationPresent(ServerSendEvents::class.java)) {
        val request = RequestFactory.parseAnnotations(retrofit, service, method).create(proxy, arguments)
        eventSourceAdapter(method).adapt(request, eventSourceFactory)
      } else {
        try {
          method.invoke(delegate, *arguments)
        } catch (e: InvocationTargetException) {
          throw e.targetException
        }
      }
    } as T
  }

  private fun eventSourceAdapter(method: Method): EventSourceAdapter<*> {
    // Kotlin sees the method's annotations as kotlin.Annotation; the factories take the Java type.
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    val annotations = Array<java.lang.annotation.Annotation?>(method.annotations.size) {
      method.annotations[it] as java.lang.annotation.Annotation
    }
    for (factory in adapterFactories) {
      val adapter = factory[method.genericReturnType, annotations, this]
      if (adapter != null) return adapter
    }
    throw Utils.methodError(method, "Unable to create an EventSource adapter for %s", method.genericReturnType)
  }
}
