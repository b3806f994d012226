package P

/** Ends a data class's text form: the prefix, the value, then the suffix. */
object ToStringFormatter {
    @JvmStatic
    fun format(prefix: StringBuilder, value: Int, suffix: String): String = prefix.append(value).append(suffix).toString()
}
