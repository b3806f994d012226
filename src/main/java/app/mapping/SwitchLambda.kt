/*
 * Packs many unrelated zero-argument callbacks into one class. kind picks the branch, and receiver
 * and argument are cast to whatever that branch needs, so a kind paired with the wrong payload
 * fails with ClassCastException when invoke runs, not at construction. Branches cover lazy
 * annotation and descriptor resolution, serialization descriptors and name maps, and UI callbacks
 * that dispatch player or ad events, toggle state or start activities. UI branches return Unit,
 * resolver branches return their computed value, and kinds 4 and 5 return null.
 */
package app.mapping

import ads.AdHolder
import android.content.Context
import android.content.Intent
import android.net.Uri
import annotations.Annotations
import app1001.common.domain.model.Program
import app1001.common.domain.model.cms.LocaleData
import app1001.common.domain.model.createMedia
import channel.ChannelState
import com.amplitude.android.sessionreplay.SessionReplay
import components.ComponentsHolder
import components.TypeParameterSource
import context.LazyContext
import descbuilder.createDescriptor
import descriptors.Annotated
import descriptors.Descriptor
import details.ContentDetailsOpened
import app.event.MainActivityState
import app.ads.AdEventDispatcher
import errors.ErrorLog
import events.EventData
import events.EventHolder
import flags.PendingFlag
import javamodel.JavaTypeParameterSource
import javamodel.StreamUrlLoader
import jsonconfig.AliasAnnotation
import jsonconfig.JsonHolder
import jsonnames.NameMapping
import layout.ViewNode
import lazyjava.DescriptorHolder
import lazyjava.LazyTypeParameter
import lazyjava.ModuleSource
import lazyserial.DeferredValue
import media.PlayMediaAction
import mobile.app.Mobile1001Activity
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import nodes.NodeSource
import app.player3.PlayerValueHandler
import app.player3.PlayerViewState
import playerevents.BackPressed
import app.player4.OnShareClicked
import playerevents.ToggleMute
import replay.ListScope
import replay.PlaybackController
import replay.ReflectionCache
import replay.UploadResult
import serialdesc.DescriptorKind
import serialdesc.OpenKinds
import serialdesc.SerialDescriptor
import serialdesc.StructureKinds
import serializers.ArgumentHolder
import serializers.SerializerRef
import serializers.SourceHolder
import serialinternal.EnumHolder
import collections.EnumSerialDescriptor
import serialinternal.Holder
import serialinternal.SerialDescriptorWrapper
import state.MutableState
import store.PlayerState
import tree.ReflectedNode
import typesources.TypeSource
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

class SwitchLambda(val kind: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(0), () -> Any? {
    constructor(callback: (Any?) -> Any?, state: PlayerViewState) : this(13, callback, state)
    /**
     * The loader argument is not stored; only holder and ref reach branch 5.
     */
    constructor(holder: DescriptorHolder, loader: StreamUrlLoader, ref: Ref.ObjectRef<*>) : this(5, holder, ref)

    override fun invoke(): Any? {
        when (kind) {
            // LazyAnnotationDescriptor passes kind 0 to LazyValue for its type: the annotation's
            // fqName is resolved to a class, whose default type is returned.
            0 -> return ((receiver as LazyContext).components as ComponentsHolder).moduleProvider.resolver.resolveClass((argument as LazyAnnotationDescriptor).fqName).defaultType
            // Kinds 1 and 2 resolve annotations against the context's lazily computed type
            // parameters; kind 1 takes the annotations from an Annotated element, and kind 2 takes
            // an Annotations value directly.
            1 -> return ((receiver as LazyContext).components as ComponentsHolder).annotationResolver.resolve(
                (receiver as LazyContext).typeParameters.value as TypeSource, (argument as Annotated).annotations
            )
            2 -> return ((receiver as LazyContext).components as ComponentsHolder).annotationResolver.resolve(
                (receiver as LazyContext).typeParameters.value as TypeSource, argument as Annotations)
            3 -> return LazyTypeParameter((receiver as TypeParameterSource).context, argument as JavaTypeParameterSource)
            4 -> {
                ((receiver as LazyContext).components as ComponentsHolder).packageFinder
                (argument as ModuleSource).javaPackage.fqName
                return null
            }
            5 -> {
                // nothing is resolved here; the call always yields null
                (receiver as DescriptorHolder).context.components as ComponentsHolder
                (argument as Ref.ObjectRef<*>).element as Descriptor
                return null
            }
            6 -> return createDescriptor(receiver as String, OpenKinds.DEFAULT, emptyArray<SerialDescriptor>(), ArgumentHolder(argument as SourceHolder, 1))
            7 -> {
                (receiver as AdEventDispatcher).invoke(BackPressed())
                (argument as BitmovinPlayerActivity).finish()
                return Unit
            }
            // Kinds 8 and 9 run identical code that asks for the opposite of the current adMute,
            // so a muted ad dispatches ToggleMute(false).
            8 -> {
                (receiver as AdEventDispatcher).invoke(ToggleMute(!(argument as MutableState<PlayerViewState>).value.adMute))
                return Unit
            }
            9 -> {
                (receiver as AdEventDispatcher).invoke(ToggleMute(!(argument as MutableState<PlayerViewState>).value.adMute))
                return Unit
            }
            10 -> {
                (receiver as PlayerValueHandler).invoke((argument as PlayerViewState).introEndTimeSec)
                return Unit
            }
            11 -> {
                val state = receiver as MutableState<Boolean>
                state.value = !state.value
                (argument as PendingFlag).pending = true
                return Unit
            }
            12 -> {
                ((receiver as AdHolder).dispatcher as AdEventDispatcher).invoke(OnShareClicked(argument as Context))
                return Unit
            }
            13 -> {
                (receiver as (Any?) -> Any?).invoke(!(argument as PlayerViewState).isAutoPlayNext)
                return Unit
            }
            14 -> return SerialDescriptorWrapper(((receiver as Holder).factory as (KClass<*>) -> Any?).invoke(argument as KClass<*>) as SerializerRef)
            15 -> {
                val holder = receiver as EnumHolder
                // A cached descriptor is returned as is. Otherwise a new one is built with one
                // element per enum constant, named after the constant, in the order of values;
                // constants A and B give elements A then B.
                var descriptor = holder.cached as EnumSerialDescriptor?

                if (descriptor == null) {
                    val values: Array<Enum<*>> = holder.values as Array<Enum<*>>
                    val entrySize = values.size
                    descriptor = EnumSerialDescriptor(argument as String, entrySize)
                    for (s in values) {
                        descriptor.addElement(s.name, false)
                    }
                }
                return descriptor
            }
            16 -> return createDescriptor(receiver as String, StructureKinds.OBJECT, emptyArray<SerialDescriptor>(), DeferredValue(argument as EnumHolder, 5))
            17 -> {
                // LinkedHashMap keeps insertion order, so entries follow element order.
                val map = LinkedHashMap<String, Int>()
                val json = argument as JsonHolder
                val descriptor = receiver as SerialDescriptor
                // Names are lowercased only when the configuration asks for lowercase names and
                // the descriptor is a class. Otherwise aliases are stored as written and element
                // names are not added at all.
                val describeContents = json.configuration.lowercaseNames && descriptor.kind == DescriptorKind.CLASS
                NameMapping.checkDescriptor(descriptor, json)
                for (i in 0..<descriptor.elementCount()) {
                    val list = descriptor.elementAnnotations(i) as Iterable<*>
                    // Only the first alias annotation on each element counts, and every name it
                    // lists maps to that element's index.
                    val firstOrNull = list.filterIsInstance<AliasAnnotation>().firstOrNull()
                    val names = firstOrNull?.names
                    if (names != null) {
                        for (name in names) {
                            NameMapping.putName(map, descriptor, if (describeContents) name.lowercase() else name, i)
                        }
                    }

                    // For example, with lowercasing on a class whose element 0 is userId with
                    // alias UID, the map gets uid -> 0 from the alias and userid -> 0 from the
                    // element name.
                    val lowercase = if (describeContents) descriptor.elementName(i).lowercase() else null
                    if (lowercase != null) {
                        NameMapping.putName(map, descriptor, lowercase, i)
                    }
                }

                // An empty result is returned as emptyMap rather than the empty LinkedHashMap.
                if (map.isEmpty()) {
                    return emptyMap<String, Int>()
                }
                return map
            }
            18 -> {
                (receiver as EventHolder).callback.invoke(argument as EventData)
                return Unit
            }
            19 -> {
                (argument as MutableState<Boolean>).value = false
                (receiver as () -> Any?).invoke()
                return Unit
            }
            20 -> {
                (receiver as (Any?) -> Any?).invoke(argument as LocaleData)
                return Unit
            }
            21 -> {
                val action = (argument as MutableState<String>).value
                (receiver as AdEventDispatcher).invoke(action)
                return Unit
            }
            22 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as NodeSource).current()
                return Unit
            }
            23 -> {
                val state = argument as MutableState<MainActivityState>
                (receiver as AdEventDispatcher).invoke(
                    ContentDetailsOpened(
                        state.value.assetId, state.value.backToContentDetails
                    )
                )
                return Unit
            }
            24 -> {
                // Opens the store URL with ACTION_VIEW, restricted by setPackage to the
                // com.android.vending package; startActivity throws ActivityNotFoundException when
                // no activity in that package handles it.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse((argument as MutableState<PlayerState>).value.storeUrl)
                    setPackage("com.android.vending")
                }
                (receiver as Mobile1001Activity).startActivity(intent)
                return Unit
            }
            25 -> {
                (receiver as (Any?) -> Any?).invoke(argument as Program)
                return Unit
            }
            26 -> {
                val programs = (receiver as MutableState<ChannelState>).value.programs
                val now = ErrorLog.now()
                // Picks the first program whose start is at or before now and whose end is after
                // now; at now = 100, a program from 100 to 160 matches and one ending at 100 does
                // not, and with no match nothing is played.
                val program = programs.firstOrNull { now < it.endTime && it.startTime <= now }
                if (program != null) {
                    (argument as PlayMediaAction).invoke(createMedia(program))
                }
                return Unit
            }
            27 -> {
                val list = receiver as ArrayList<*>
                val node = argument as ViewNode
                // An absent cached method or a result that is not a ReflectedNode also yields
                // null, through ?. and as?.
                val value = try {
                    ReflectionCache.method.value?.invoke(node) as? ReflectedNode
                } catch (th: Throwable) {
                    // a failed lookup leaves the reference empty
                    null
                }
                return ListScope(list, WeakReference(value))
            }
            // Kind 28 serializes the playback controller with the session replay's Gson; every
            // unlisted kind, such as 29, builds the upload summary from the list size and
            // byteCount.
            28 -> return "Created meta event ${(receiver as SessionReplay).gson.toJson(argument as PlaybackController)}"
            else -> return "Uploaded ${(receiver as ArrayList<*>).size} rrweb events, ${(argument as UploadResult).byteCount} bytes uploaded."
        }
    }
}
