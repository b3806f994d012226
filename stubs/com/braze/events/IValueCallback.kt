/*
 * Stand-in for the Braze SDK's value callback: told of the value a request gives.
 */
package com.braze.events

interface IValueCallback<T> {
    fun onSuccess(result: T)
}
