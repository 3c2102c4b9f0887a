package retrofit2

import java.lang.annotation.Annotation
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow

import okhttp3.Request
import okhttp3.sse.EventSource

import retrofit2.sse.FlowAdapterEventListener

interface EventSourceAdapter<T> {
  fun adapt(request: Request, factory: EventSource.Factory): T

  abstract class Factory {
    /**
     * Returns an adapter for interface methods that return `returnType`, or null if it cannot
     * be handled by this factory.
     */
    abstract operator fun get(
      returnType: Type,
      annotations: Array<Annotation?>,
      retrofitSSE: RetrofitSSE
    ): EventSourceAdapter<*>?

    companion object {
      /**
       * Extract the upper bound of the generic parameter at `index` from `type`. For example,
       * index 1 of `Map<String, ? extends Runnable>` returns `Runnable`.
       */
      protected fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
        return Utils.getParameterUpperBound(index, type)
      }

      /** Extract the raw class type from `type`. For example, the type representing `List<? extends Runnable>` returns `List.class`.  */
      @JvmStatic
      protected fun getRawType(type: Type): Class<*> {
        return Utils.getRawType(type)
      }
    }
  }

  class FlowAdapter : EventSourceAdapter<Flow<Event>> {
    override fun adapt(request: Request, factory: EventSource.Factory): Flow<Event> {
      // Rendezvous channel: each send in the listener suspends until the flow takes the event.
      val eventChannel = Channel<Event>()
      // The event source is created when adapt is called, before any collector exists.
      val realEventSource = factory.newEventSource(request, FlowAdapterEventListener(eventChannel))
      return eventChannel.receiveAsFlow()
        .buffer()
        .onCompletion { throwable ->
          if (throwable != null) {
            realEventSource.cancel()
            eventChannel.cancel()
          }
        }
    }

    companion object {
      /**
       * One shared, stateless factory. Each get returns a new FlowAdapter.
       */
      private val Factory = object : Factory() {
        override operator fun get(
          returnType: Type,
          annotations: Array<Annotation?>,
          retrofitSSE: RetrofitSSE
        ): EventSourceAdapter<*>? {
          // Matches any raw type assignable to Flow. The element type argument is not inspected.
          return if (Flow::class.java.isAssignableFrom(getRawType(returnType)))
            FlowAdapter() else null
        }
      }

      val factory: Factory
        get() = Factory
    }
  }
}
