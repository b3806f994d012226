// Stand-in for the Bitmovin analytics SDK's session: its context (id, sending samples), sample factory and state machine.
package app.session

import app.analyticsdata.ErrorDetails

class AnalyticsSample {
    var state: String? = null
    var duration = 0L
    var subtitleEnabled = false
    var subtitleLanguage: String? = null
    var videoTimeStart = 0L
    var videoTimeEnd = 0L
}

class AnalyticsContext(private val id: String) {
    val sent = mutableListOf<AnalyticsSample>()

    fun sessionId(): String = id

    /**
     * This stub only keeps samples in sent, whereas the analytics SDK sends them to its backend.
     */
    fun send(sample: AnalyticsSample) {
        sent.add(sample)
    }
}

class SampleFactory {
    fun createSample(): AnalyticsSample = AnalyticsSample()
}

class StateMachine(val currentState: Enum<*>) {
    var videoTimeStart = 0L
    var videoTimeEnd = 0L
}

class AnalyticsSession(val context: AnalyticsContext) {
    val sampleFactory = SampleFactory()

    fun handleError(@Suppress("UNUSED_PARAMETER") stateMachine: StateMachine, @Suppress("UNUSED_PARAMETER") errorDetails: ErrorDetails?) {}
}

class SubtitleChangeEvent(val newSubtitle: Any?)
