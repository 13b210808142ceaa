package channels

/**
 * Receives the events of a stream.
 */
interface EventEmitter {
    fun success(event: Any?)
}

/**
 * Starts and stops an event stream.
 */
interface EventStreamHandler {
    fun listen(arguments: Any?, emitter: EventEmitter)

    fun cancel()
}
