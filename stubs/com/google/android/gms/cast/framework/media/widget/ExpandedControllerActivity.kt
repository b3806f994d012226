/*
 * Stand-in for the Google Cast framework's expanded controller screen (a Cast device can't be
 * had here): a plain activity that app subclasses extend.
 */
package com.google.android.gms.cast.framework.media.widget

import androidx.activity.ComponentActivity

open class ExpandedControllerActivity : ComponentActivity()
