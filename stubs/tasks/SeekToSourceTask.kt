// Stand-in for the Bitmovin player SDK's cast task that seeks the receiver to a source of its queue (kind picks the task).
package tasks

import castmessaging.CastMessagingService

class SeekToSourceTask(val service: CastMessagingService, val source: Any?, val startMillis: Long, val kind: Int) : Runnable {
    override fun run() {}
}
