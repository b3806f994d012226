/* Stand-in for a merged adapter class of the player SDK under its shrunk name (Ya.a_2), over one resolver by kind. */
package Ya

class a_2(val inner: Any?, val kind: Int)
