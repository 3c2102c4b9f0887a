/*
 * Opens an OkHttp call for a server-sent event stream, parses its events and forwards them to an
 * EventSourceListener, reporting every failure first through the onError lambda and then to the
 * listener. createFactory builds each instance, adding Accept and Cache-Control headers when the
 * request has no Accept header, and then calls connect, which sets call and so must run before
 * cancel. connect enqueues the call with this object as its callback, and onResponse passes the
 * response to processResponse. processResponse checks the status and content type, feeds the body
 * to ServerSentEventReader, which calls back into onEvent, and ends in onClosed or onFailure.
 */
package retrofit2.sse

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.EventListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.connection.RealCall
import okhttp3.internal.sse.ServerSentEventReader
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

import retrofit2.HttpException

/**
 * Every failure path calls onError before listener.onFailure.
 */
class CustomRealEventSource(
  private val request: Request,
  private val listener: EventSourceListener,
  private val onError: (throwable: Throwable, response: Response?) -> Unit
) : EventSource, ServerSentEventReader.Callback, Callback {
  /**
   * Set only by connect; reading it earlier, as cancel or processResponse would, throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var call: RealCall

  fun connect(client: OkHttpClient) {
    // The copied client uses EventListener.NONE, so the client's own event listener sees nothing
    // for this call; the cast to RealCall is needed for timeoutEarlyExit.
    call = client.newBuilder()
      .eventListener(EventListener.NONE)
      .build()
      .newCall(request) as RealCall
    call.enqueue(this)
  }

  @Throws(IOException::class)
  override fun onResponse(call: Call, response: Response) {
    processResponse(response)
  }

  @Throws(IOException::class)
  fun processResponse(response: Response) {
    response.use {
      when {
        response.isSuccessful -> {
          val body = response.body!!
          if (!body.isEventStream()) {
            val throwable = IllegalStateException("Invalid content-type: ${body.contentType()}")
            onError(throwable, response)
            listener.onFailure(this, throwable, response)
            return
          }

          // This is a long-lived response. Cancel full-call timeouts.
          call.timeoutEarlyExit()

          // Replace the body with an empty one so the callbacks get a real response but we can still
          // read the data.
          val readResponse = response.newBuilder()
            .body(EMPTY_RESPONSE)
            .build()

          // The reader parses the original body's source and calls onEvent once per event;
          // processNextEvent returns false at the end of the stream.
          val reader = ServerSentEventReader(body.source(), this)
          try {
            listener.onOpen(this, readResponse)
            while (reader.processNextEvent()) {
            }
          } catch (throwable: Exception) {
            onError(throwable, readResponse)
            listener.onFailure(this, throwable, readResponse)
            return
          }

          // Text left after the event stream is treated as an error body.
          val line = body.source().readUtf8Line()
          // A clean end of the stream gives null here, so it counts as a normal close.
          if (line.isNullOrEmpty()) {
            listener.onClosed(this)
          } else {
            // Leftover text, such as a JSON error object, is wrapped as a 500 error response so
            // that both receivers get an HttpException.
            val retrofitResponse = retrofit2.Response.error<Any>(
              500,
              line.toResponseBody("application/json; charset=utf-8".toMediaType())
            )
            onError(HttpException(retrofitResponse), readResponse)
            listener.onFailure(this, HttpException(retrofitResponse), readResponse)
          }
        }
        else -> {
          // onError and the listener receive an HttpException with the error body.
          val error = HttpException(retrofit2.Response.error<Any>(
            response.peekBody(Long.MAX_VALUE),
            response
          ))
          // The error holds a peeked copy of the body, so its text stays readable after use closes
          // the response.
          onError(error, response)
          listener.onFailure(this, error, response)
        }
      }
    }
  }

  private fun ResponseBody.isEventStream(): Boolean {
    // A body with no content type fails the check and is reported as an invalid content-type.
    val contentType = contentType() ?: return false
    return "text" == contentType.type &&
      "event-stream" == contentType.subtype
  }

  /**
   * Connection-level failures have no response, so both receivers get null for it.
   */
  override fun onFailure(call: Call, e: IOException) {
    onError(e, null)
    listener.onFailure(this, e, null)
  }

  override fun onEvent(
    id: String?,
    type: String?,
    data: String
  ) {
    listener.onEvent(this, id, type, data)
  }

  override fun onRetryChange(timeMs: Long) {
    // 这里不使用
  }

  override fun request(): Request = request

  override fun cancel() {
    call.cancel()
  }

  companion object {
    @JvmStatic
    fun createFactory(
      client: OkHttpClient,
      onError: (request: Request, throwable: Throwable, response: Response?) -> Unit
    ): EventSource.Factory {
      return EventSource.Factory { originalRequest, listener ->
        var request = originalRequest
        // Headers are added only when Accept is absent, so a caller-set Accept also means no
        // Cache-Control header is added.
        if (request.header("Accept") == null) {
          request = request.newBuilder()
            .addHeader("Accept", "text/event-stream")
            .addHeader("Cache-Control", "no-cache")
            .build()
        }
        val finalRequest = request

        return@Factory CustomRealEventSource(request, listener) { throwable, response ->
          onError(finalRequest, throwable, response)
        }.apply {
          connect(client)
        }
      }
    }
  }
}
