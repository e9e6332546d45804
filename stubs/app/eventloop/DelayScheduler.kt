// Stand-in for kotlinx.coroutines' default executor (internal there): runs a delayed task on
// Dispatchers.Default once its time has come, counted from the given now.
package app.eventloop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DelayScheduler {
    fun schedule(nowMillis: Long, task: DelayedTask) {
        CoroutineScope(Dispatchers.Default).launch {
            delay(task.dueMillis - nowMillis)
            task.run()
        }
    }
}
