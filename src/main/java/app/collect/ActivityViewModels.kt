package app.collect

import app.cast.CastDelegate
import app.event.AppViewModel
import mobile.app.Mobile1001Activity
import mobile.app.castLink

/** The activity's main view model under the name that the media launch (EventCollector kind 20) reads. */
val Mobile1001Activity.mainViewModel: AppViewModel get() = viewModel

/** The activity's link to the Cast framework, the media launch's cast view model. */
val Mobile1001Activity.castViewModel: CastDelegate get() = castLink
