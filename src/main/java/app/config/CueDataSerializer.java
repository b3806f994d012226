/*
 * Hands out the shared CueDataValueSerializer instance as this type's serializer.
 */
package app.config;

import serialization.ValueSerializer;
import serializers.CueDataValueSerializer;

public final class CueDataSerializer {
  public final ValueSerializer serializer() {
    return CueDataValueSerializer.INSTANCE;
  }
}
