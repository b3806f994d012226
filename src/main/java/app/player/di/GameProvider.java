/*
 * Contract exposing a scope builder, a session handle and a player.
 */
package app.player.di;

import app.collect.DefaultPlayer;
import disposable.ServiceHandle;
import builder.ComponentBuilder;

public interface GameProvider {
  ComponentBuilder scope();

  ServiceHandle session();

  DefaultPlayer world();
}
