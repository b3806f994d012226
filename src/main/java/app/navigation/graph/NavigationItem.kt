package app.navigation.graph

/** A navigation entry that a button leads back through: what pressing it does. */
class NavigationItem(val onClick: () -> Unit)
