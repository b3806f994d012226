package mobile.app

import app.cast.CastDelegate
import java.util.WeakHashMap

private val castLinks = WeakHashMap<Mobile1001Activity, CastDelegate>()

/** The activity's link to the Cast framework, one for each activity. */
val Mobile1001Activity.castLink: CastDelegate get() = synchronized(castLinks) { castLinks.getOrPut(this) { CastDelegate(this) } }
