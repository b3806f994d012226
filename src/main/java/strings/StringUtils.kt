package strings

/** String helpers as compiled code calls them. */
object StringUtils {
    /** The text with the prefix in front of it, once: "971" and "+971" both give "+971". */
    @JvmStatic
    fun adjustPrefix(text: String, prefix: String): String = if (text.startsWith(prefix)) text else prefix + text
}
