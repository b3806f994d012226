// Stand-in for the Bitmovin player SDK's holder of the IMA ad state (guarded by its lock) and the emitter it reports on.
package app.mpeg

class CastStateHolder(var state: Any? = ads.ima.ImaAdState.None, val eventEmitter: Any = event.EventEmitter())
