/* Stand-in for the Bitmovin player SDK's cast-session buffering parts (package buffering), as the player graphs call it. */
package buffering

class BufferPolicy
class ChunkPolicy
class SeekController
class PlayerStateHolder
class BufferConfig
