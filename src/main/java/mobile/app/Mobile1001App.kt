package mobile.app

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.splash.ui.SplashScreens

/**
 * The app's root: the splash first, then the main graph, which the splash does not come back to.
 */
@Composable
fun Mobile1001App(activity: Mobile1001Activity) {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = "splash") {
        composable("splash") {
            SplashScreens.SplashRoute(onComplete = {
                navController.navigate("main") {
                    popUpTo("splash") { inclusive = true }
                    launchSingleTop = true
                }
            })
        }
        composable("main") {
        }
    }
}
