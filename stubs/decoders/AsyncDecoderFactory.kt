/* Stand-in for the player SDK's asynchronous decoder factory, built with the engine config's enabled flag. */
package decoders

import codecs.DecoderFactory

class AsyncDecoderFactory(val enabled: Boolean) : DecoderFactory
