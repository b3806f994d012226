/*
 * Stand-in for the player SDK's decoder factories (ComposeUtils.createDecoderFactory): the
 * default factory, with its fallback switch. The stand-in player decodes nothing.
 */
package codecs

interface DecoderFactory

class DefaultDecoderFactory(val flags: Int) : DecoderFactory {
    var fallbackEnabled: Boolean = false
}
