/*
 * Holds the NavHostController that MainNavigator is built with; navigateToPremiumContent navigates
 * through it.
 */
package app.di

import androidx.navigation.NavHostController

class AppModule(val navController: NavHostController)
