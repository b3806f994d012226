// Stand-in for the Bitmovin player SDK's player scope under the app.scope name.
package app.scope

class CoroutineScope
