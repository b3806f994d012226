/*
 * Exposes a Player2 together with a ComponentFactory for building GameProviders.
 */
package app.player.di;

import playerapi.Player2;

public interface PlayerProvider {
  Player2 getPlayer();

  ComponentFactory factory();
}
