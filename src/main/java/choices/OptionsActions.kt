package choices

/** What the options screen asks of its view model; the screen keys its callbacks on it (serializable, as its other keys). */
interface OptionsActions : java.io.Serializable {
    fun refresh()

    fun select(option: String)
}
