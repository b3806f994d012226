/*
 * A text node for replay serialisation; Gson writes textContent and isStyle, which starts as true.
 */
package app.replay

import com.google.gson.annotations.SerializedName

class TextNode(
    id: Int,
    textContent: String
) : ReplayNode(id, NodeType.TEXT) {
    @SerializedName("textContent")
    private var textContent: String = textContent

    @SerializedName("isStyle")
    private var isStyle: Boolean? = true
}
