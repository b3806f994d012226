/*
 * Stand-in for the Bitmovin player SDK's ad model (com.bitmovin.player.api.advertising), under the
 * shrunk names the app uses: a_2 is an ad, b_2 an ad item that the app only checks by type; h_2 an ad source, j_2 its type.
 */
package z7

open class a_2(val id: String?)

interface b_2

/** An ad configuration base, serialized polymorphically by the SDK's serializer factory. */
interface e_2

class m

/** An ad source's type (j_2) and an ad source with its URL and type (h_2). */
enum class j_2 { Ima, Vast, Progressive, Unknown }

class h_2(val url: String?, val type: j_2)
