/* Stand-in for the Bitmovin player SDK's asset resolution parts (package assetresolution), as the player graphs call it. */
package assetresolution

class AssetIndex
class AssetResolver(val source: playlist.AssetSource, val index: AssetIndex, val mediaHelper: helpers.MediaHelper)
