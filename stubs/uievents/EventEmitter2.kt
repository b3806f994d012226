// Stand-in: the Bitmovin player SDK's UI event emitter under the package that its Web UI bridge imports it from.
package uievents

typealias EventEmitter2 = app.uievents.EventEmitter2
