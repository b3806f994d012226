package pagetype

/** The general text pages and their routes. */
enum class GeneralPage(val route: String) {
    Help("help"),
    Privacy("privacy"),
    Terms("terms"),
}
