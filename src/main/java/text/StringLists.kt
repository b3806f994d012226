/*
 * Splits a DASH-IF thumbnail tile value such as "10x5" into its parts.
 */
package text

object StringLists {
    fun split(value: String): List<String> = value.split("x")
}
