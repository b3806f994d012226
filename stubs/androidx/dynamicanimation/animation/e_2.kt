// Stand-in for a shrunk two-component point (not a dynamicanimation class) that the SDK's VR touch handler starts from.
package androidx.dynamicanimation.animation

data class e_2(val x: Float, val y: Float)
