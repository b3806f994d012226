/* Stand-in for the Bitmovin player SDK's IMA ad state parts (package imastate), as the player graphs call it. */
package imastate

class ImaAdStateHolder {
    var eventEmitter: Any? = null
    var timeService: Any? = null
    var state: ima.ImaAdState? = null
}
