/* Stand-in for a Compose value holder (shrunk w2.r_2) whose value app/replay/ActionInvoker.kt kind 13 scales. */
package w2

class r_2(val a: Float)
