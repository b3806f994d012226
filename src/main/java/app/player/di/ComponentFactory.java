/*
 * Single-method factory producing a GameProvider from a given ContextHolder.
 */
package app.player.di;

import holder.ContextHolder;

public interface ComponentFactory {

  GameProvider create(ContextHolder configProvider);
}
