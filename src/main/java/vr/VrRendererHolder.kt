/*
 * Holds the current renderer in a kind-1 ObservableValueDelegate, so every assignment, even of the
 * same value, invokes rendererChangedCallback with the old and new renderers.
 */
package vr

import renderapi.Renderer

class VrRendererHolder(renderer: Renderer?) {
    var rendererChangedCallback: ((Renderer?, Renderer?) -> Any?)? = null

    private val rendererProperty = ObservableValueDelegate(1, renderer, this);

    var renderer: Renderer?
        get() = rendererProperty.getValue(this, ::renderer) as Renderer?
        set(value) {
            rendererProperty.setValue(this, ::renderer, value)
        }
}
