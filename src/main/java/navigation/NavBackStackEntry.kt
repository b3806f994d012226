// androidx.navigation.NavBackStackEntry under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package navigation

typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
