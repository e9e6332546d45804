// Stand-in for kotlinx.coroutines' delayed task (internal there): a task with the time it is due.
package app.eventloop

abstract class DelayedTask(val dueMillis: Long) : Runnable
