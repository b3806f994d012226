/*
 * Hands out the shared CueRegionValueSerializer instance as this type's serializer.
 */
package app.config;

import serialization.ValueSerializer;
import serializers.CueRegionValueSerializer;

public final class CueRegionSerializer {
  public final ValueSerializer serializer() {
    return CueRegionValueSerializer.INSTANCE;
  }
}
