/*
 * Stand-in for the session replay SDK's shrunk owner type (A2.v_2) that app/replay/IdentifiedRef holds.
 */
package A2

open class v_2
