/* Stand-in for the player SDK's id generator: the next id to hand out. */
package idgen

class IdGenerator(var nextId: Int = 0)
