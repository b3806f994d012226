/* Stand-in for the Bitmovin player SDK's stream parts (package stream), as the player graphs call it. */
package stream

class ManifestHelper
class StreamSelector
