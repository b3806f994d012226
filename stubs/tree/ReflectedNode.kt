/* Stand-in for the session replay SDK's reflected Compose node (renamed package), as app/mapping/SwitchLambda.kt kind 27 reads it. */
package tree

class ReflectedNode(val node: Any?)
