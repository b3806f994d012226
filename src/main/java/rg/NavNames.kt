package rg

/** NavController.popBackStack(route, inclusive) under its shrunk name (app/replay/ActionInvoker.kt kind 4). */
fun e_2.g(route: String, inclusive: Boolean): Boolean = popBackStack(route, inclusive)
