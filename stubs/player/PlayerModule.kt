/* Stand-in for the player SDK's module class, whose class loader LazyConstants reads its build config through. */
package player

class PlayerModule
