package W

import androidx.compose.runtime.Composer

/** Composer.Empty under its shrunk name: the value of a slot nothing was remembered in. */
object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}
