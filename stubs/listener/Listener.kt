/* Stand-in for the Bitmovin player SDK's listener registries (package listener), as the player graphs call it. */
package listener

class AnalyticsListenerRegistry
class ExoPlayerListenerRegistry
class RenderEventListener
