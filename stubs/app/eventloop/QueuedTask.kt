// Stand-in for kotlinx.coroutines' dispatched task (internal there): a task the loop runs.
package app.eventloop

typealias QueuedTask = Runnable
