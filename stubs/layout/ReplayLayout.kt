/* Stand-in for the session replay SDK's Compose layout node handle (renamed package), as app/mapping/SwitchLambda.kt kind 27 passes it. */
package layout

class ViewNode(val node: Any?)
