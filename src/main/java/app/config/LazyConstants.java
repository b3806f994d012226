/*
 * Builds one of many lazily needed values, chosen by the kind given at construction; nothing is
 * cached here, so every invoke call computes the value again. Kinds 0 to 5 index an entry list or
 * enum by each entry's key in an insertion-ordered map. Kinds 8 to 17 and 20 to 28 return
 * serializers for subtitle, VR and analytics types. The remaining kinds give a constant, a timer,
 * a regex, a version string or an environment description. Any kind outside 0 to 28 falls through
 * to a string list serializer.
 */
package app.config;

import android.os.Build;

import androidx.core.view.i0_2;

import collections.Iterables;
import collections.Maps;

import com.bitmovin.player.api.vr.VrContentType;

import dtos.DeviceClass;
import dtos.DtoElementSerializer;
import dtos.HttpRequestType;

import enums.EntryList;

import error.ErrorSeverity;

import functions.Producer;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

import outcome.Outcomes;

import player.PlayerModule;

import result.Failure;

import serialization.internal.EnumSerializers;
import serialization.internal.ListValueSerializer;
import serialization.internal.StringValueSerializer;

import text.RegexPattern;

import version.VersionHolder;

import vtt.VttAlign;
import vtt.VttLineAlign;
import vtt.VttPositionAlign;
import vtt.VttVertical;

/**
 * Liefert je nach Art einen verzögert erzeugten Wert.
 */
public final class LazyConstants implements Producer {
    /**
     * Selects the branch in invoke; fixed at construction, so one instance always yields the same
     * kind of value.
     */
    public final int kind;

    public LazyConstants(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Local default for the version in kind 16 and the device model in kind 19; it is reset on
        // every call, so kind 19 always sees "unknown".
        String fallback = "unknown";
        int index = 0;
        // Lower bound for the initial map capacity in kinds 0 to 5.
        int minCapacity = 16;
        switch (kind) {
            case 0:
                {
                    EntryList entries = CueBox.ENTRIES;
                    // The count from sizeOrDefault, given 10 as its default, becomes a capacity
                    // raised to at least 16; a capacity of 7 becomes 16, while 24 stays 24.
                    int capacity = Maps.capacity(Iterables.sizeOrDefault(entries, 10));
                    int size = capacity >= 16 ? capacity : minCapacity;
                    Map map = new LinkedHashMap<>(size);
                    i0_2 iterator = new i0_2(entries, 7);
                    while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        // An entry with a key already present replaces the earlier value but keeps
                        // the first insertion position, so the map can end up smaller than the
                        // list.
                        map.put(((CueBox) entry).key, entry);
                    }
                    return map;
                }
            case 1:
                {
                    // Walks the enum constants in declaration order, giving the same key-to-entry
                    // map shape as the list-based kinds.
                    CueStyle[] values = CueStyle.values();
                    int capacity = Maps.capacity(values.length);
                    int size = capacity >= 16 ? capacity : minCapacity;
                    Map map = new LinkedHashMap<>(size);
                    int length = values.length;
                    for (; index < length; index++) {
                        CueStyle value = values[index];
                        map.put(value.key, value);
                    }
                    return map;
                }
            case 2:
                {
                    EntryList entries = CueTiming.ENTRIES;
                    int capacity = Maps.capacity(Iterables.sizeOrDefault(entries, 10));
                    int size = capacity >= 16 ? capacity : minCapacity;
                    Map map = new LinkedHashMap<>(size);
                    i0_2 iterator = new i0_2(entries, 7);
                    while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        map.put(((CueTiming) entry).key, entry);
                    }
                    return map;
                }
            case 3:
                {
                    EntryList entries = CueText.ENTRIES;
                    int capacity = Maps.capacity(Iterables.sizeOrDefault(entries, 10));
                    int size = capacity >= 16 ? capacity : minCapacity;
                    Map map = new LinkedHashMap<>(size);
                    i0_2 iterator = new i0_2(entries, 7);
                    while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        map.put(((CueText) entry).key, entry);
                    }
                    return map;
                }
            case 4:
                {
                    EntryList entries = CueRegion.ENTRIES;
                    int capacity = Maps.capacity(Iterables.sizeOrDefault(entries, 10));
                    int size = capacity >= 16 ? capacity : minCapacity;
                    Map map = new LinkedHashMap<>(size);
                    i0_2 iterator = new i0_2(entries, 7);
                    while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        map.put(((CueRegion) entry).key, entry);
                    }
                    return map;
                }
            case 5:
                {
                    EntryList entries = CueData.ENTRIES;
                    int capacity = Maps.capacity(Iterables.sizeOrDefault(entries, 10));
                    int size = capacity >= 16 ? capacity : minCapacity;
                    Map map = new LinkedHashMap<>(size);
                    i0_2 iterator = new i0_2(entries, 7);
                    while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        map.put(((CueData) entry).key, entry);
                    }
                    return map;
                }
            case 6:
                // Returned as a boxed Double, not as a float or int.
                return -1.0;
            case 7:
                // A new Timer is made on every call, and each one starts its own background
                // thread.
                return new Timer();
            case 8:
                // The name and annotation arrays are parallel to the values() array by position,
                // one slot per constant, so adding a constant means extending both arrays in the
                // same order.
                return EnumSerializers.createAnnotatedEnumSerializer("com.bitmovin.player.media.subtitle.vtt.VttAlign", VttAlign.values(),
                        new String[]{"start", "center", "end", "left", "right"},
                        new Annotation[][]{null, null, null, null, null});
            case 9:
                return EnumSerializers.createAnnotatedEnumSerializer("com.bitmovin.player.media.subtitle.vtt.VttLineAlign", VttLineAlign.values(),
                        new String[]{"start", "center", "end"}, new Annotation[][]{null, null, null});
            case 10:
                return EnumSerializers.createAnnotatedEnumSerializer("com.bitmovin.player.media.subtitle.vtt.VttPositionAlign", VttPositionAlign.values(),
                        new String[]{"line-left", "center", "line-right", "auto"},
                        new Annotation[][]{null, null, null, null});
            case 11:
                // Kinds 11 to 14 hand back the companion serializers instead of building new enum
                // serializers.
                return VttVertical.Companion.serializer();
            case 12:
                return VttLineAlign.Companion.serializer();
            case 13:
                return VttAlign.Companion.serializer();
            case 14:
                return VttPositionAlign.Companion.serializer();
            case 15:
                return EnumSerializers.createAnnotatedEnumSerializer("com.bitmovin.player.media.subtitle.vtt.VttVertical", VttVertical.values(),
                        new String[]{"", "lr", "rl"}, new Annotation[][]{null, null, null});
            case 16:
                {
                    // Prefer the build config version, then the version field, else "unknown".
                    Object buildVersion;
                    // Reads the static VERSION_NAME by reflection; a missing class or field, a
                    // non-String value or any other throwable is caught and becomes a failure
                    // outcome.
                    try {
                        buildVersion = (String) Class.forName("com.bitmovin.player.internal.BuildConfig", true,
                                PlayerModule.class.getClassLoader()).getField("VERSION_NAME").get(null);
                    } catch (Throwable e) {
                        buildVersion = Outcomes.failure(e);
                    }
                    // A failure outcome maps to null, which sends the lookup on to the second
                    // source.
                    String versionName = (String) (buildVersion instanceof Failure ? null : buildVersion);
                    if (versionName == null) {
                        Object fieldVersion;
                        try {
                            // Second source: the static field a on VersionHolder, read and guarded
                            // the same way.
                            fieldVersion = (String) VersionHolder.class.getField("a").get(null);
                        } catch (Throwable e) {
                            fieldVersion = Outcomes.failure(e);
                        }
                        // Only a non-failure, non-null value replaces "unknown"; when both lookups
                        // throw, the method returns "unknown".
                        String fallbackVersion = (String) (!(fieldVersion instanceof Failure) ? fieldVersion : null);
                        if (fallbackVersion != null) {
                            fallback = fallbackVersion;
                        }
                    } else {
                        fallback = versionName;
                    }
                    return fallback;
                }
            case 17:
                return EnumSerializers.createAnnotatedEnumSerializer("com.bitmovin.player.api.vr.VrContentType", VrContentType.values(),
                        new String[]{"none", "sbs", "single", "tab"}, new Annotation[][]{null, null, null, null});
            case 18:
                return new RegexPattern("([0-9]+.*)");
            case 19:
                {
                    // Null release, device or model values are written as "unknown"; release "14"
                    // with SDK_INT 34 gives "platform=14 (34)".
                    StringBuilder builder = new StringBuilder("Environment(sdk=3.127.0, platform=");
                    String release = Build.VERSION.RELEASE;
                    StringBuilder withPlatform = builder.append(release == null ? "unknown" : release).append(" (")
                            .append(Build.VERSION.SDK_INT).append("), buildType=release, device=");
                    String device = Build.DEVICE;
                    StringBuilder withDevice = withPlatform.append(device == null ? "unknown" : device).append(" (");
                    String model = Build.MODEL;
                    return com.google.android.gms.internal.ads.a_2.g(withDevice, model != null ? model : fallback, "))");
                }
            case 20:
                // Kinds 20, 22, 25 and 26 all request the same ErrorSeverity serializer.
                return EnumSerializers.createSimpleEnumSerializer("com.bitmovin.analytics.api.error.ErrorSeverity", ErrorSeverity.values());
            case 21:
                return EnumSerializers.createSimpleEnumSerializer("com.bitmovin.analytics.dtos.DeviceClass", DeviceClass.values());
            case 22:
                return EnumSerializers.createSimpleEnumSerializer("com.bitmovin.analytics.api.error.ErrorSeverity", ErrorSeverity.values());
            case 23:
                // Kinds 23 and 27 build the same string list serializer as the default branch.
                return new ListValueSerializer(StringValueSerializer.INSTANCE, 0);
            case 24:
                return new ListValueSerializer(DtoElementSerializer.INSTANCE, 0);
            case 25:
                return EnumSerializers.createSimpleEnumSerializer("com.bitmovin.analytics.api.error.ErrorSeverity", ErrorSeverity.values());
            case 26:
                return EnumSerializers.createSimpleEnumSerializer("com.bitmovin.analytics.api.error.ErrorSeverity", ErrorSeverity.values());
            case 27:
                return new ListValueSerializer(StringValueSerializer.INSTANCE, 0);
            case 28:
                return EnumSerializers.createSimpleEnumSerializer("com.bitmovin.analytics.dtos.HttpRequestType", HttpRequestType.values());
            // Any other kind, negative or above 28, lands here instead of failing.
            default:
                return new ListValueSerializer(StringValueSerializer.INSTANCE, 0);
        }
    }
}
