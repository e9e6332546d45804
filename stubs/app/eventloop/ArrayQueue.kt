// Stand-in for kotlinx.coroutines' ArrayQueue (internal there): a ring buffer with its head, tail and
// elements, whose length stays a power of two.
package app.eventloop

class ArrayQueue {
    var head = 0
    var tail = 0
    var elements = arrayOfNulls<Any>(16)
}
