// Stand-in for the Bitmovin player SDK's error event base (code and message).
package com.bitmovin.player.api.deficiency

import com.bitmovin.player.api.event.Event

abstract class ErrorEvent(open val message: String = "") : Event()
