// Stand-in for kotlinx.coroutines' ArrayQueue: a ring buffer with head a, tail b and elements c,
// whose length stays a power of two.
package p0

class b_2 {
    var a = 0
    var b = 0
    var c = arrayOfNulls<Any>(16)
}
