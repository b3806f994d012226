/*
 * Holds a lower and an upper bound of one type, covariant in that type.
 */
package app.types.approximation

data class ApproximationBounds<out T>(val lower: T, val upper: T)
