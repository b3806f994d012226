package onboarding

import androidx.compose.runtime.Composable
import pages.PlainItem
import pages.PlainScreen

/** The on-boarding page: continue into the app, or open a link. Both hand on the link to open ("" for none). */
@Composable
fun OnBoardingRoute(onDone: (String) -> Unit, onLink: (String) -> Unit) {
    PlainScreen("Welcome") {
        PlainItem("Continue") { onDone("") }
    }
}
