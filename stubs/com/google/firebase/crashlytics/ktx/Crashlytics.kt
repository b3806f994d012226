/*
 * Stand-in for Firebase Crashlytics (not served): it keeps the exceptions and log lines that the
 * app records, in memory, instead of sending them.
 */
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
