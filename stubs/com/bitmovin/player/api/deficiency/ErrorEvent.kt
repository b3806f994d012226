// Stand-in for the Bitmovin player SDK's error event base: an error with a code, data and a message.
package com.bitmovin.player.api.deficiency

import app.config.ErrorCode
import app.config.ErrorInfo
import com.bitmovin.player.api.event.Event

abstract class ErrorEvent(private val errorMessage: String = "", private val errorCode: ErrorCode? = null) : Event(), ErrorInfo {
    override fun getMessage(): String = errorMessage

    override fun getCode(): ErrorCode? = errorCode

    override fun getData(): Any? = null
}
