/*
 * Stand-in for Firebase Cloud Messaging: no Firebase project or Play services can be reached here,
 * so asking for the registration token fails, as it does on a device without them.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.io.IOException

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Task.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
