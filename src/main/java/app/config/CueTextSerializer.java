/*
 * Hands out the shared CueTextValueSerializer instance as this type's serializer.
 */
package app.config;

import serialization.ValueSerializer;
import serializers.CueTextValueSerializer;

public final class CueTextSerializer {
  public final ValueSerializer serializer() {
    return CueTextValueSerializer.INSTANCE;
  }
}
