package tracking

import android.app.Activity
import android.content.pm.PackageManager

/**
 * The activity's label from the manifest, or null where the package manager doesn't know it.
 */
fun screenName(activity: Activity): String? =
    try {
        val packageManager = activity.packageManager
        packageManager.getActivityInfo(activity.componentName, 0).loadLabel(packageManager).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
