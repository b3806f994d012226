/*
 * Stand-in for a shrunk AndroidX core-view type (androidx.core.view.j_2) that the app's dispatchers
 * only check their receiver against; none of its members is called.
 */
package androidx.core.view

interface j_2

/** A shrunk AndroidX core-view iterator (a merged class); kind 7 walks the list it is given. */
class i0_2(items: Iterable<*>, kind: Int) : Iterator<Any?> by items.iterator()
