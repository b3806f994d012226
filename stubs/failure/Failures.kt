// Stand-in for the Bitmovin player SDK's player and source error exceptions, each carrying its error event.
package failure

import event.PlayerErrorEvent
import event.SourceErrorEvent

class PlayerErrorException(val errorEvent: PlayerErrorEvent) : Exception(errorEvent.message)

class SourceErrorException(val sourceId: String, val event: SourceErrorEvent) : Exception(event.message)
