/*
 * Stand-in for Google Play services' Task: a result that is already settled, success or failure,
 * handed to its listeners on the main thread, as the real one does.
 */
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> private constructor(private val value: T?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    @Suppress("UNCHECKED_CAST")
    val result: T get() = exception?.let { throw IllegalStateException(it) } ?: value as T

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        if (isSuccessful) post { listener.onSuccess(result) }
        return this
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        post { listener.onComplete(this) }
        return this
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        @JvmStatic
        fun <T> forResult(value: T): Task<T> = Task(value, null)

        @JvmStatic
        fun <T> forException(exception: Exception): Task<T> = Task(null, exception)
    }
}
