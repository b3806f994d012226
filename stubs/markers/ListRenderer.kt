/* Stand-in for a library's list renderer whose parent's target a merged collector reads. */
package markers

class RendererParent(val target: Any?)

class ListRenderer(val parent: RendererParent)
