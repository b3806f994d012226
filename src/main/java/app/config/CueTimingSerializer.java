/*
 * Hands out the shared CueTimingValueSerializer instance as this type's serializer.
 */
package app.config;

import serialization.ValueSerializer;
import serializers.CueTimingValueSerializer;

public final class CueTimingSerializer {
  public final ValueSerializer serializer() {
    return CueTimingValueSerializer.INSTANCE;
  }
}
