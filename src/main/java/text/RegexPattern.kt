package text

/** kotlin.text.Regex under the name app/config/LazyConstants.java builds it by. */
class RegexPattern(pattern: String) {
    val regex = Regex(pattern)
}
