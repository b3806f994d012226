/*
 * The session replay recorder's names for classes that app/replay holds under others: its view
 * cache is ViewMaskResolver (the mask entries by view, and the privacy config), a node is
 * ReplayNode, an added node is NodeLink.
 */
package replay

import app.replay.ViewMaskResolver

typealias ViewCache = ViewMaskResolver
typealias Node = app.replay.ReplayNode
typealias AddedNode = app.replay.NodeLink
