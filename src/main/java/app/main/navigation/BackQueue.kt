/*
 * MainNavigator reads navController.backQueue, which navigation 2.8 keeps private: the same entries
 * (graphs included, bottom first) are public as currentBackStack.
 */
package app.main.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

val NavController.backQueue: List<NavBackStackEntry>
    get() = currentBackStack.value
