package Rf

/** kotlin.text's string functions under their shrunk names: e0 is contains (other, ignoreCase). */
object n_2 {
    fun e0(text: String, other: String, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
