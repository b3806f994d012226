/*
 * The names app/ui/grid/CallbackDispatcher reads under others: a channel pick's index
 * (SelectChannel.channelIndex) and the items a player source holds (its registry's components).
 */
package app.ui.grid

import app.channel.SelectChannel
import app.collect.SourceController

val SelectChannel.index: Int get() = channelIndex

val SourceController.items: List<Any?> get() = registry.components.values.toList()
