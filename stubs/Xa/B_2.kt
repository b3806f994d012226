/*
 * Stand-in for the session replay SDK's shrunk scheduler type (Xa.B_2) that app/replay/ReplayContext holds.
 */
package Xa

open class B_2
