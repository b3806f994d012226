/* Stand-in for the Bitmovin player SDK's handling results (package app.handling), as the player graphs call it. */
package app.handling

class Response(val code: Int)
