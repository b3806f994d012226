/* Stand-in for a player SDK base type under its shrunk name (T7.g_2), serialized polymorphically by its serializer factory. */
package T7

interface g_2
