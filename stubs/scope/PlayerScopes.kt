/* Stand-in for the Bitmovin player SDK's asset loader and player coroutine scope (package scope), as the player graphs call them. */
package scope

class AssetLoader
class CoroutineScope
