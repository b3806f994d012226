/*
 * Hands out the shared CueBoxValueSerializer instance as this type's serializer.
 */
package app.config;

import serialization.ValueSerializer;
import serializers.CueBoxValueSerializer;

public final class CueBoxSerializer {
  public final ValueSerializer serializer() {
    return CueBoxValueSerializer.INSTANCE;
  }
}
