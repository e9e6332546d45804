/*
 * A coroutine dispatcher base that keeps its own queue of tasks in a growable ring buffer and a
 * packed use counter; subclasses supply the thread and the shutdown action. enqueue writes at the
 * tail and doubles the buffer when full, while processQueuedTask takes one task from the head and
 * runs it. incrementCount and decrementCount move the counter, and shutdown fires once it drops to
 * zero or below after a non-unconfined use has been counted.
 */
package app.eventloop

import kotlinx.coroutines.CoroutineDispatcher

abstract class EventLoop : CoroutineDispatcher() {

    abstract val thread: Thread?
    var pendingCount = 0L
    var isClosed = false
    var taskQueue: ArrayQueue? = null
    abstract fun shutdown()

    open fun scheduleDelayed(timeMillis: Long, continuation: DelayedTask) {
        DelayScheduler.schedule(timeMillis, continuation)
    }

    fun enqueue(task: QueuedTask) {
        // The queue is created lazily on the first enqueue, so processQueuedTask reports false
        // until then.
        val queue = taskQueue ?: ArrayQueue().also { taskQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking wraps the index only if the array length is a power of two; with length 16, tail
        // 15 becomes 0, and doubling keeps the length a power of two.
        val newTail = (tail + 1) and (elements.size - 1)
        queue.tail = newTail
        val head = queue.head
        if (newTail == head) {
            // ring buffer is full: double it and unwrap it so it starts at index 0
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // Unwrapping example with length 8 and head 3: slots 3..7 move to 0..4, slots 0..2
            // move to 5..7, and tail becomes 8.
            elements.copyInto(grown, startIndex = head)
            elements.copyInto(grown, size - head, endIndex = head)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun processQueuedTask(): Boolean {
        val queue = taskQueue ?: return false
        var next: QueuedTask? = null
        val head = queue.head
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            // Clearing the slot drops the queue's reference to the taken task.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            next = element as QueuedTask
        }
        if (next == null) return false
        next.run()
        return true
    }

    // unconfined uses are counted in the upper 32 bits
    fun incrementCount(unconfined: Boolean) {
        pendingCount += if(unconfined) (1L shl 32) else 1L
        if (!unconfined) isClosed = true
    }

    fun decrementCount(unconfined: Boolean){
        pendingCount -= if(unconfined) (1L shl 32) else 1L
        // Only triggers once isClosed has been set by a non-unconfined increment, even if the
        // count reaches zero earlier.
        if (pendingCount <=0L && isClosed)
            shutdown()
    }


}
