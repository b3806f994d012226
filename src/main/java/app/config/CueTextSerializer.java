/*
 * Hands out the shared PlayerWarningCodeSerializer instance as this type's serializer.
 */
package app.config;

import serialization.ValueSerializer;
import serializers.PlayerWarningCodeSerializer;

public final class CueTextSerializer {
  public final kotlinx.serialization.KSerializer serializer() {
    return PlayerWarningCodeSerializer.INSTANCE;
  }
}
