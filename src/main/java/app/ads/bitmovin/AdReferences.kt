/*
 * Holds the ad consumer and the event emitter weakly. AdEventDispatcher's click branch drops a
 * click once either one has been collected.
 */
package app.ads.bitmovin

import adevents.ManifestSource
import emitter.EventEmitter2
import java.lang.ref.WeakReference

class AdReferences(adEventConsumer: ManifestSource, eventEmitter: EventEmitter2) {
    val adEventConsumerRef: WeakReference<ManifestSource> = WeakReference(adEventConsumer)
    val eventEmitterRef: WeakReference<EventEmitter2> = WeakReference(eventEmitter)
}
