/* Stand-in for the player SDK's event that the VR stereo mode changed (the new value). */
package playerevent

class ContextStoreEvent(val value: Boolean)
