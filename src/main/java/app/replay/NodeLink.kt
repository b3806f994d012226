/*
 * A Gson-serialisable record that pairs a replay node with nullable parentId and nextId values.
 */
package app.replay

import com.google.gson.annotations.SerializedName

class NodeLink(
    @SerializedName("node") private val node: ReplayNode,
    @SerializedName("parentId") private val parentId: Int?,
    @SerializedName("nextId") private val nextId: Int?
)
