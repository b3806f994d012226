// A core-view callback interface under its shrunk name; app1001/ui/compose/ComposeUtils.kt implements
// its two callbacks, both as no-ops.
package androidx.core.view

interface o0_2 {
    fun a()

    fun onAnimationCancel()
}
