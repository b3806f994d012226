/*
 * Stand-in for the session replay SDK's shrunk transport type (U5.h_2) that app/replay/ReplayContext holds.
 */
package U5

open class h_2
