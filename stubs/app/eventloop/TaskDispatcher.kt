// Stand-in for kotlinx.coroutines' dispatcher base of its event loop: the public CoroutineDispatcher.
package app.eventloop

typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
