/*
 * Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase; Firebase is not
 * served): the receiver that the products' extensions hang on.
 */
package com.google.firebase.ktx

object Firebase
