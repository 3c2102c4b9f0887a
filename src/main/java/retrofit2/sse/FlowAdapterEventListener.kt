/*
 * Bridges EventSourceListener callbacks into a Channel of Event. Each callback launches a
 * coroutine on one private single-thread dispatcher, so sends and closes run in the order the
 * callbacks arrive. onEvent sends an event, onClosed closes the channel normally and onFailure
 * closes it with the throwable. Both terminal callbacks complete the SupervisorJob, and once its
 * launched coroutines finish, the executor is closed.
 */
package retrofit2.sse

import android.util.Log

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException

import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

import retrofit2.Event

class FlowAdapterEventListener(val channel: Channel<Event>) : EventSourceListener() {

  private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
  /**
   * Completing the job waits for children already launched, such as the final close, before the
   * executor shuts down.
   */
  private val job = SupervisorJob().apply { invokeOnCompletion { singleThreadDispatcher.close() } }
  private val scope =
    CoroutineScope(job + singleThreadDispatcher) + CoroutineName("FlowAdapterEventListener")

  override fun onClosed(eventSource: EventSource) {
    super.onClosed(eventSource)
    scope.launch {
      channel.close()
    }
    job.complete()
  }

  override fun onEvent(
    eventSource: EventSource,
    id: String?,
    type: String?,
    data: String
  ) {
    super.onEvent(eventSource, id, type, data)
    scope.launch {
      try {
        // send suspends on the rendezvous channel until the collector takes the event, and
        // suspended senders are served in launch order.
        channel.send(Event(id, type, data))
      } catch (e: ClosedSendChannelException) {
        // Reached when an event arrives after onClosed or onFailure has closed the channel; the
        // event is dropped.
        Log.d(TAG, "channel already closed, ignore send event")
      } catch (e: Throwable) {
        Log.d(TAG, "channel send event failed: $e")
      }
    }
  }

  override fun onFailure(
    eventSource: EventSource,
    t: Throwable?,
    response: Response?
  ) {
    super.onFailure(eventSource, t, response)
    scope.launch {
      // A null t closes the channel normally.
      channel.close(t)
    }
    job.complete()
  }

  override fun onOpen(eventSource: EventSource, response: Response) {
    super.onOpen(eventSource, response)
  }

  companion object {
    const val TAG = "FlowAdapterEventListener"
  }
}
