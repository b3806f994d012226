// Stand-in for the Bitmovin player SDK's low-latency API when none is configured.
package latency

class EmptyLowLatencyApi
