/*
 * Stand-in for the Braze SDK's activity lifecycle listener: it notes which activity is in the
 * foreground, where the SDK would open and close its session.
 */
package com.braze

import android.app.Activity
import android.app.Application
import android.os.Bundle

class BrazeActivityLifecycleCallbackListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        sessionActivity = activity
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        if (sessionActivity === activity) sessionActivity = null
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        var sessionActivity: Activity? = null
            private set
    }
}
