/*
 * A one-argument function that always returns a value; DispatchFunction implements it.
 */
package functions

typealias ActionFunction = (Any?) -> Any?
