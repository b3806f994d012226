/*
 * Hands out the shared CueStyleValueSerializer instance as this type's serializer.
 */
package app.config;

import serialization.ValueSerializer;
import serializers.CueStyleValueSerializer;

public final class CueStyleSerializer {
  public final ValueSerializer serializer() {
    return CueStyleValueSerializer.INSTANCE;
  }
}
