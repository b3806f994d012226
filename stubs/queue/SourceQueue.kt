// Stand-in for the Bitmovin player SDK's cast queue: the sources loaded on the receiver, and where a queue starts.
package queue

class SourceQueue(val sources: List<*>)

enum class QueueStartMode { First, Last }
