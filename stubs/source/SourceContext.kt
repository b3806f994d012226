/* Stand-in for the Bitmovin player SDK's per-source context that its subtitle collector is built with. */
package source

class SourceContext(val sourceId: String)
