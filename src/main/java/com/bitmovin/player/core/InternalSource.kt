/*
 * The player SDK's own source under the name the metadata manager casts playlist-transition sources to.
 */
package com.bitmovin.player.core

typealias InternalSource = app.collect.SourceListener
