package W0

/** ImeAction under its shrunk name. */
typealias l_2 = androidx.compose.ui.text.input.ImeAction

/** ImeAction's equality on its values. */
object n_2 {
    @JvmStatic
    fun a(first: Int, second: Int): Boolean = first == second
}
