/* Stand-in for the Bitmovin player SDK's the player's async parts (package async), as the player graphs call it. */
package async

class PlayerScope
class AssetLoader
