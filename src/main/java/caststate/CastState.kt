package caststate

/** The cast receiver's playback state, under the name CastPlaybackSource keeps it by. */
typealias CastState = castevent.PrivateCastEvent.ReceiverState
