/* Stand-in for the player SDK's display size and its provider (the context the size is read through). */
package util

class DisplaySize(val width: Int, val height: Int)

class DisplaySizeProvider(val context: android.content.Context)
