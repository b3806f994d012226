package app.ui.theme

/** The fixed colours under this package's name (app/ui/screens/ButtonLambda's top bar title). */
object AppPalette {
    val TitleColor = theme.AppPalette.titleText
}
