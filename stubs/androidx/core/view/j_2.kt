/*
 * Stand-in for a shrunk AndroidX core-view type (androidx.core.view.j_2) that the app's dispatchers
 * only check their receiver against; none of its members is called.
 */
package androidx.core.view

interface j_2
