/*
 * Pairs a string id with a nullable owner of type A2.v_2.
 */
package app.replay

class IdentifiedRef(val owner: A2.v_2?, val id: String)
