/* Stand-in for the Bitmovin player SDK's parsers (package parser), as the player graphs call it. */
package parser

class VttParser
