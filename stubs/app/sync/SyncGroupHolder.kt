// Stand-in for the Bitmovin player SDK's holder (merged by kind) of a pending surface sync group.
package app.sync

class SyncGroupHolder(val kind: Int) {
    var group: Any? = null
}
