/*
 * Static helpers for the app's Compose screens, plus reflection, naming and byte-reading
 * utilities. Each composable opens a restart group and folds its changed mask into a dirty mask.
 * It then either skips or emits nodes and children, and finally registers a restarter that holds
 * its own arguments. The composables build on one another: ProgramCard and ProgramCardPlaceholder
 * fill ProgramCardLayout's slots, ChannelProgramList delegates to ProgramList, ControlsOverlay
 * hosts ActionPromptOverlay and InfoOverlay through SlideInOverlay, and ProgramGuideScreen gets
 * its view model through defaultVMFactory. painterResource turns a resource id into a painter,
 * parsing vector XML with per-theme caching. The only shared mutable state is clearIconCache,
 * which clearIcon fills once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app1001.ui.compose

import adactions.ActionLambda
import analytics.AnalyticsLambdas
import analytics.ContentType
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.util.Xml
import android.view.Surface
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.unit.Dp
import androidx.core.view.o0_2
import androidx.lifecycle.ViewModelStoreOwner
import animations.AnimateAsState
import animations.ScopeRemember
import annotations.Annotations
import annotations.CompositeAnnotations
import app1001.common.domain.model.Cast
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Image
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Program
import app1001.common.domain.model.Show
import app1001.common.domain.model.Trailer
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.subscription.PremiumContentType
import binding.AnnotationArgumentVisitor
import bounds.BoundsLambda
import buffers.BufferIo
import builtins.StandardNames
import callbacks.PlayerCallbackLambda
import cards.CardRestarter
import chunks.ChunkIo
import codecs.DecoderFactory
import codecs.DefaultDecoderFactory
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import components.CalendarButtonLambda
import components.ClickLambda
import components.ComponentRestarter
import components.ImageSlot
import components.TextSlot
import components.TopBars
import constants.ClassLiteralValue
import coroutines.Scopes
import decoders.AsyncDecoderFactory
import deserialization.VersionRequirementTable
import dialogs.ConfirmDialogContent
import dialogs.ConfirmDialogRestarter
import dialogs.ProgramCardRestarter
import dialogs.ScreenRestarter
import dividers.Dividers
import engines.EngineConfig
import engines.PlaybackEngine
import errors.ResourceResolutionException
import geometry.Rect
import gestures.Orientation
import graphics.AndroidImageBitmap
import graphics.Brush
import graphics.Color
import graphics.ColorUtils
import graphics.ImageBitmap
import graphics.ShaderBrush
import graphics.SolidColor
import guide.ProgramListRestarter
import guidenav.GuideNavigator
import helpers.Helpers
import hilt.HiltViewModelFactory
import holders.StateHolder
import io.Input
import io.Packet
import java.io.EOFException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import jvmtypes.JvmPrimitiveType
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangement
import layout.BoxKt
import layout.ColumnKt
import layout.ColumnWeights
import layout.ContentLambda
import layout.LayoutHelpers
import layout.ListContentLambda
import layout.PaddingValuesImpl
import layout.RowKt
import layout.RowScopeInstance
import layout.ValueLambda
import lazy.LazyItem
import lazycolumn.LazyLists
import lazylist.LazyListState
import listscreen.BackButtonLambda
import listscreen.ListContent
import listscreen.ListScreenRestarter
import listscreen.Restarter
import lists.ListViewState
import material.AnchoredState
import material.AnimateToBlock
import material.GestureBlock
import material.GestureCancelledException
import material.TabRows
import material3.ButtonStyles
import material3.Buttons
import material3.ContentColorKt
import material3.Progress
import material3.SliderDefaults
import material3.SliderKt
import material3.TextKt
import mutation.MutatePriority
import names.ClassId
import names.Name
import navigation.NavBackStackEntry
import node.DelegatableNode
import node.NodeKt
import node.UiNode
import nodeupdates.KeyHashUpdater
import painter.Painter
import pager.PagerTabsContent
import pathbuilder.PathBuilder
import pathdata.PathParser
import pickers.ChannelPickerButtonLambda
import placeholders.PlaceholderRestarter
import platformmap.JavaToKotlinClassMap
import playback.Buffering
import playback.VideoState
import player.AdActions
import player.AdButtonContent
import player.AdsOverlayRestarter
import player.ControlsOverlayRestarter
import player.OverlayContentLambda
import player.OverlayTransitions
import player.PlayerCallbacks
import app.player3.PlayerViewState
import player.SlideOverlayRestarter
import popups.Dialogs
import programguide.ProgramListViewModel
import programs.ChannelProgramItem
import programs.ChannelProgramListRestarter
import programs.GuideContent
import programs.PagerTabsRestarter
import programs.ProgramEventHandler
import programs.ProgramSlots
import programs.ProgramsSyncEffect
import programs.ScrollTrackingEffect
import proto.ProtoVariance
import protobuf.VersionRequirementTableProto
import reflectclass.ReflectClassUtil
import reflectdata.ReflectTypes
import reflectutil.DescriptorLambdas
import relocation.BringIntoViewKeys
import relocation.BringIntoViewParent
import relocation.DefaultBringIntoViewParent
import rescache.ImageVectorCache
import rescache.ImageVectorCacheKey
import rescache.ImageVectorEntry
import rescache.ResourceIdCache
import resources.StringResources
import resutil.TypedArrayUtils
import runtime.MutableFloatState
import runtime.MutableState
import runtime.ProvidedValue
import runtime.RuntimeKt
import runtime.ScopeCanceller
import runtime.State
import runtime.StatePolicies
import runtime.StateSetterLambda
import scaffold.ScaffoldKt
import scaffold.ViewModels
import smartset.TypeSet
import surfaces.SurfaceListener
import text.TextStyle
import textcolor.ContentColorRestarter
import theme.AppColors
import theme.AppTypography
import theme.ThemeKt
import theme.ThemeLocals
import topbars.TopBarLambda
import transitions.Transitions
import typesystem.SpecialTypes
import typesystem.TypeRef
import ui.Alignment
import ui.ModifierMaterializer
import variance.TypeVariance
import vector.GroupParams
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorGroup
import vector.VectorPainters
import vector.VectorPath
import vectorxml.AndroidVectorParser
import vectorxml.AndroidVectorResources
import video.VideoPlayer
import viewmodelcompose.ViewModelOwners
import webkit.ApiFeature
import webkit.ConditionallySupportedFeature
import webkit.FeatureRegistry
import window.DialogOptions
import org.xmlpull.v1.XmlPullParserException

abstract class ComposeUtils : o0_2 {

    override fun a() {}

    override fun onAnimationCancel() {}

    companion object {
        /**
         * Null until clearIcon first runs; from then on it holds the built icon, and clearIcon
         * returns that same instance on every call.
         */
        @JvmField
        var clearIconCache: ImageVector? = null

        @JvmField
        var sharedState: StateHolder? = null

        const val FLAG_NONE = 0

        /**
         * Combines two annotation sources without allocating when either is empty: an empty first
         * yields second unchanged, and an empty second yields first. A CompositeAnnotations
         * wrapping first, then second, is created only when both have entries.
         */
        @JvmStatic
        fun plusSources(first: Annotations, second: Annotations): Annotations = when {
            first.isEmpty() -> second
            second.isEmpty() -> first
            else -> CompositeAnnotations(arrayOf(first, second))
        }

        /**
         * Merges incoming into existing with set semantics, keeping insertion order. An empty
         * incoming returns existing untouched, even when existing is null. A null existing returns
         * incoming itself, not a copy. Otherwise the result is a LinkedHashSet, so duplicates
         * collapse: existing [a, b] merged with [b, c] gives {a, b, c}.
         */
        @JvmStatic
        fun mergeCollections(
            existing: Collection<*>?,
            incoming: Collection<*>,
        ): Collection<*>? {
            if (incoming.isEmpty()) return existing
            if (existing == null) return incoming
            // A LinkedHashSet is extended in place and returned as is, so any other holder of that
            // set sees the new items. Any other collection type is first copied into a fresh
            // LinkedHashSet, and the original stays unchanged.
            return when (existing) {
                is LinkedHashSet<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val mutableSet = existing as LinkedHashSet<Any?>
                    mutableSet.addAll(incoming)
                    mutableSet
                }

                else -> LinkedHashSet<Any?>(existing).apply { addAll(incoming) }
            }
        }

        /**
         * Widens an IntArray element by element into a new LongArray, so [1, 2] becomes [1L, 2L].
         * A LongArray comes back as the same instance, and null or any other Serializable yields
         * null.
         */
        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? = when (serializable) {
            is IntArray -> LongArray(serializable.size) { i -> serializable[i].toLong() }
            is LongArray -> serializable
            else -> null
        }

        /**
         * Chooses by ordinal rather than by constant, so the mapping depends on TypeVariance
         * declaring its values in the order INV, IN, OUT. Any ordinal beyond 2 throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun toVariance(variance: TypeVariance): ProtoVariance = when (variance.ordinal) {
            0 -> ProtoVariance.INV
            1 -> ProtoVariance.IN
            2 -> ProtoVariance.OUT
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * An empty requirement list maps to the shared EMPTY table instead of a new instance; any
         * non-empty list is wrapped in a new table.
         */
        @JvmStatic
        fun requirementsOf(table: VersionRequirementTableProto): VersionRequirementTable =
            if (table.requirementList.size == 0) {
                VersionRequirementTable.EMPTY
            } else {
                VersionRequirementTable(table.requirementList)
            }

        /**
         * Produces a Hilt view-model factory only for NavBackStackEntry owners and returns null
         * for every other owner. It finds the Activity behind LocalContext by unwrapping
         * ContextWrapper layers one at a time. It passes the entry's default factory along as the
         * delegate. ProgramGuideScreen calls it before asking ViewModels for its view model.
         */
        @JvmStatic
        fun defaultVMFactory(owner: ViewModelStoreOwner, composer: Composer): HiltViewModelFactory? {
            // Opens a replaceable group around the composition-local read. The group closes after
            // the if block, so both kinds of owner pass through the same start and end pair.
            composer.startReplaceableGroup(1770922558)
            var factory: HiltViewModelFactory? = null
            if (owner is NavBackStackEntry) {
                var context: Context = composer.consume(LocalContext)
                // Walks the base-context chain. An Activity stops the loop with a factory, and any
                // other ContextWrapper moves one level down. Reaching a context that is not a
                // ContextWrapper ends in IllegalStateException, so a NavBackStackEntry must be
                // composed under an Activity.
                while (true) {
                    if (context !is ContextWrapper) {
                        throw IllegalStateException(
                            "Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry but instead found: $context"
                        )
                    }
                    if (context is Activity) {
                        factory = HiltViewModelFactory.createInternal(context, owner.defaultViewModelProviderFactory)
                        break
                    }
                    context = context.baseContext
                }
            }
            composer.endReplaceableGroup()
            return factory
        }

        /**
         * Builds the 24 by 24 filled clear icon once and caches it in clearIconCache; the cache
         * check at the top means later calls never touch the builder.
         */
        @JvmStatic
        fun clearIcon(): ImageVector {
            val cached = clearIconCache
            if (cached != null) {
                return cached
            }
            // The arguments follow the order used in painterResource: name, default width and
            // height, then viewport width and height, all 24 here, with no tint and no
            // auto-mirroring.
            val builder = ImageVectorBuilder("Filled.Clear", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder(2)
            // The twelve points trace two diagonal bars crossing at the viewport centre (12, 12).
            // Each notch sits about 1.41 units in from the 5 and 19 edges, and close() joins the
            // last point back to (19, 6.41).
            path.moveTo(19f, 6.41f)
            path.lineTo(17.59f, 5f)
            path.lineTo(12f, 10.59f)
            path.lineTo(6.41f, 5f)
            path.lineTo(5f, 6.41f)
            path.lineTo(10.59f, 12f)
            path.lineTo(5f, 17.59f)
            path.lineTo(6.41f, 19f)
            path.lineTo(12f, 13.41f)
            path.lineTo(17.59f, 19f)
            path.lineTo(19f, 17.59f)
            path.lineTo(13.41f, 12f)
            path.close()
            // Adds the finished path nodes with the solid black fill; this is the only path in the
            // icon.
            ImageVectorBuilder.addPath(builder, path.nodes, fill)
            val icon = builder.build()
            clearIconCache = icon
            return icon
        }

        /**
         * Reads the current AppColors from ThemeLocals.LocalAppColors inside a replace group.
         * Several composables below inline the same read under the same group key, -1647318738.
         */
        @JvmStatic
        fun colors(composer: Composer): AppColors {
            composer.startReplaceGroup(-1647318738)
            val appColors = composer.consume(ThemeLocals.LocalAppColors)
            composer.endReplaceGroup()
            return appColors
        }

        /**
         * Picks a display label for the asset's provider. The premium-type checks run top to
         * bottom and the first true one wins, so a type that answers true to two checks gets the
         * earlier label. Only when none match is the asset's own provider used, and a blank
         * provider becomes "Unknown".
         */
        @JvmStatic
        fun providerName(asset: MediaAsset, premiumContentType: PremiumContentType): String = when {
            premiumContentType.isOsn() -> "OSN"
            premiumContentType.isStarzplay() -> "Starzplay"
            premiumContentType.isTod() -> "TOD"
            premiumContentType.isWide() -> "Wide"
            premiumContentType.isRotana() -> "Rotana"
            premiumContentType.isOneThousandOne() -> "1001"
            premiumContentType.isAlsharqiya() -> "Al Sharqiya"
            premiumContentType.isLaliga() -> "Laliga"
            else -> asset.provider.takeUnless { it.isBlank() } ?: "Unknown"
        }

        /**
         * Maps an asset to its analytics content type by runtime class. A Movie is split by
         * isLive() into Live or Movie. An asset of any class not listed falls back to Show.
         */
        @JvmStatic
        fun contentTypeOf(asset: MediaAsset): ContentType = when (asset) {
            is Cast -> ContentType.Cast
            is Program -> ContentType.Program
            is Movie -> if (asset.isLive()) ContentType.Live else ContentType.Movie
            is Show -> ContentType.Show
            is Trailer -> ContentType.Trailer
            else -> ContentType.Show
        }

        /**
         * Reads AppTypography from ThemeLocals.LocalAppTypography inside its own replace group; it
         * is the typography counterpart of colors.
         */
        @JvmStatic
        fun typography(composer: Composer): AppTypography {
            composer.startReplaceGroup(-127693521)
            val appTypography = composer.consume(ThemeLocals.LocalAppTypography)
            composer.endReplaceGroup()
            return appTypography
        }

        /**
         * Answers whether a feature, named by its public string, is available. It gathers every
         * registered ApiFeature whose publicName equals the argument. The result is true as soon
         * as any match is supported by the framework or by the WebView.
         */
        @JvmStatic
        fun isFeatureSupported(feature: String): Boolean {
            // Reading the registry makes sure every known feature has been registered.
            @Suppress("UNUSED_VARIABLE")
            val registry = FeatureRegistry.initialFeature
            // The registered values are read through an unmodifiable view. Every element must be
            // an ApiFeature, as the casts in both loops assume.
            val features: Collection<ConditionallySupportedFeature> = Collections.unmodifiableSet(ApiFeature.values)
            val matching = HashSet<ConditionallySupportedFeature>()
            for (candidate in features) {
                if ((candidate as ApiFeature).publicName == feature) {
                    matching.add(candidate)
                }
            }
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $feature")
            }
            // Several features may share one public name. One supported match is enough for true,
            // and false comes only after every match has been checked. An unknown name has already
            // thrown above rather than answering false.
            for (candidate in matching) {
                val apiFeature = candidate as ApiFeature
                if (apiFeature.isSupportedByFramework() || apiFeature.isSupportedByWebView()) {
                    return true
                }
            }
            return false
        }

        /**
         * True for a live Movie, or for any asset whose premiumContentType reports isRoya(). A
         * null asset gives false through the safe-call chain.
         */
        @JvmStatic
        fun isLiveOrRoya(asset: MediaAsset?): Boolean {
            if (asset is Movie) {
                return asset.isLive() || asset.premiumContentType.isRoya()
            }
            return asset?.premiumContentType?.isRoya() ?: false
        }

        /**
         * Copies a list of type references into a TypeSet, leaving out nulls and the
         * SpecialTypes.placeholder sentinel. The sentinel is compared by identity, so only that
         * exact instance is dropped. Every element must be a TypeRef or null, or the cast throws
         * ClassCastException.
         */
        @JvmStatic
        fun withoutPlaceholders(list: ArrayList<*>): TypeSet {
            val result = TypeSet()
            for (item in list) {
                val type = item as TypeRef?
                if (type != null && type !== SpecialTypes.placeholder) {
                    result.add(item)
                }
            }
            return result
        }

        /**
         * packedSize holds two 32-bit values in one Long. A vertical orientation reads the low
         * half and any other orientation reads the high half. For packedSize = (120 shl 32) or 48,
         * vertical gives 48 and horizontal gives 120.
         */
        @JvmStatic
        fun mainAxisSize(item: LazyItem, orientation: Orientation): Int =
            (if (orientation == Orientation.Vertical) item.packedSize and 0xffffffffL else item.packedSize shr 32).toInt()

        /**
         * Resolves a drawable resource id to a Painter. The id is first turned into a TypedValue,
         * cached per id in LocalResourceIdCache. A value whose string ends in ".xml" is parsed as
         * a vector drawable into an ImageVector, cached weakly per theme and id, and drawn through
         * a remembered vector painter. Any other resource is loaded as a bitmap, remembered in the
         * composition and wrapped in a BitmapPainter. Each branch has its own replace-group key,
         * so their remembered slots stay apart.
         */
        @JvmStatic
        fun painterResource(id: Int, composer: Composer, changed: Int): Painter {
            val context = composer.consume(LocalContext)
            // The value is discarded, but reading the composition local still ties this call to
            // configuration changes, so it recomposes when the configuration does.
            composer.consume(LocalConfiguration)
            val resources = context.resources
            val idCache = composer.consume(LocalResourceIdCache) as ResourceIdCache
            // Every read and write of the shared id cache happens while holding its monitor. On a
            // miss, resources.getValue fills a new TypedValue and resolves references (the true
            // flag) before the value is stored.
            val value = synchronized(idCache) {
                var cached = idCache.typedValues.get(id) as TypedValue?
                if (cached == null) {
                    cached = TypedValue()
                    resources.getValue(id, cached, true)
                    val map = idCache.typedValues
                    // The key and value arrays are written directly at the index findInsertIndex
                    // reports, so that index must be where id belongs in the map's layout.
                    val slot = map.findInsertIndex(id)
                    map.keys[slot] = id
                    map.values[slot] = cached
                }
                cached
            }
            val path = value.string
            val painter: Painter
            // A null string, or any name with another ending, goes to the bitmap branch below.
            if (path != null && path.endsWith(".xml")) {
                composer.startReplaceGroup(-803040357)
                val theme = context.theme
                val changingConfigurations = value.changingConfigurations
                val vectorCache = composer.consume(LocalImageVectorCache) as ImageVectorCache
                val key = ImageVectorCacheKey(theme, id)
                // The cache holds entries through WeakReference, so an entry may already have been
                // collected; a missing reference and a cleared one both lead to parsing the XML
                // again. The key pairs the theme with the id, so the same id under another theme
                // is parsed separately.
                val reference = vectorCache.entries[key] as WeakReference<*>?
                var entry = if (reference != null) reference.get() as ImageVectorEntry? else null
                if (entry == null) {
                    // Advances to the first start tag (XmlPullParser event 2), stopping early at
                    // the end of the document (event 1). If the document ends first there is no
                    // root element, and parsing fails with "No start tag found".
                    val xml = resources.getXml(id)
                    var next = xml.next()
                    while (next != 2 && next != 1) {
                        next = xml.next()
                    }
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // Only a root element named vector is accepted; any other XML drawable root
                    // throws IllegalArgumentException.
                    if (xml.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }
                    val attributes = Xml.asAttributeSet(xml)
                    val parser = AndroidVectorParser(xml)
                    // Root attributes are resolved against the theme, and after each read
                    // updateConfig records the array's changing configurations in the parser.
                    // autoMirrored is read only when the attribute is present in the XML;
                    // otherwise it is false.
                    val array = TypedArrayUtils.obtainAttributes(resources, theme, attributes, AndroidVectorResources.STYLEABLE_VECTOR)
                    parser.updateConfig(array.changingConfigurations)
                    val autoMirror = if (!TypedArrayUtils.hasAttribute(xml, "autoMirrored")) false else array.getBoolean(5, false)
                    parser.updateConfig(array.changingConfigurations)
                    // Both viewport sizes default to 0 when absent, and the checks below turn that
                    // into XmlPullParserException. Every vector must therefore declare a positive
                    // viewportWidth and viewportHeight.
                    val viewportWidth = parser.getNamedFloat(array, "viewportWidth", 7, 0f)
                    val viewportHeight = parser.getNamedFloat(array, "viewportHeight", 8, 0f)
                    if (viewportWidth <= 0f) {
                        throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                    }
                    if (viewportHeight <= 0f) {
                        throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                    }
                    // The width and height come back in pixels; further down they are divided by
                    // density to give the builder's default size.
                    val width = array.getDimension(3, 0f)
                    parser.updateConfig(array.changingConfigurations)
                    val height = array.getDimension(2, 0f)
                    parser.updateConfig(array.changingConfigurations)
                    val tint: Long
                    // The tint falls back to Color.Unspecified in three cases: no tint attribute
                    // exists, the tint is an unresolved theme attribute (TypedValue type 2), or no
                    // colour state list can be built. Otherwise the list's default colour is
                    // converted from ARGB.
                    if (array.hasValue(1)) {
                        val tintValue = TypedValue()
                        array.getValue(1, tintValue)
                        if (tintValue.type == 2) {
                            tint = Color.Unspecified
                        } else {
                            val colorStateList = TypedArrayUtils.namedColorStateList(array, xml, theme)
                            parser.updateConfig(array.changingConfigurations)
                            tint = if (colorStateList != null) ColorUtils.fromArgb(colorStateList.defaultColor) else Color.Unspecified
                        }
                    } else {
                        tint = Color.Unspecified
                    }
                    // Maps the tintMode attribute value onto the builder's blend-mode number. An
                    // absent value (-1) and any unlisted value give 5, and 3, 5 and 9 pass through
                    // unchanged. The rest are renumbered: 14 becomes 13, 15 becomes 14 and 16
                    // becomes 12.
                    val tintModeValue = array.getInt(6, -1)
                    parser.updateConfig(array.changingConfigurations)
                    val tintBlendMode = when (tintModeValue) {
                        -1 -> 5
                        3 -> 3
                        5 -> 5
                        9 -> 9
                        14 -> 13
                        15 -> 14
                        16 -> 12
                        else -> 5
                    }
                    // Pixel sizes become density-independent sizes: a 96 px width on a display
                    // with density 2.0 gives a default width of 48.
                    val defaultWidth = width / resources.displayMetrics.density
                    val defaultHeight = height / resources.displayMetrics.density
                    // The root TypedArray is recycled once all root attributes are read; nothing
                    // reads from it after this point.
                    array.recycle()
                    // The builder starts with a group already on groupStack. Every group,
                    // clip-path and path handled below attaches to whatever group is on top of
                    // that stack.
                    val builder = ImageVectorBuilder(null, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tint, tintBlendMode, autoMirror, 1)
                    // Clip paths open extra groups that are closed with the enclosing group.
                    var clipGroups = 0
                    // Runs until the end of the document (event 1), or until an end tag (event 3)
                    // arrives at a depth below 1. Each pass handles the current event and then
                    // advances at the bottom of the loop.
                    while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                        val xmlParser = parser.xmlParser
                        val eventType = xmlParser.eventType
                        if (eventType != 2) {
                            // An end tag for group pops the group itself plus every clip-path
                            // group opened since the last group close. Each popped entry becomes
                            // an immutable VectorGroup and is added to its parent. With two
                            // clip-paths inside one group, clipGroups is 2 and three entries are
                            // popped.
                            if (eventType == 3 && "group" == xmlParser.name) {
                                val groupsToClose = clipGroups + 1
                                for (i in 0 until groupsToClose) {
                                    if (builder.isConsumed) {
                                        throw IllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    val stack = builder.groupStack
                                    // Pops the top GroupParams and appends it to the new top as a
                                    // VectorGroup with the same transform, clip path and children.
                                    // Each pop here therefore needs at least two entries on the
                                    // stack.
                                    val group = stack.removeAt(stack.size - 1) as GroupParams
                                    (stack[stack.size - 1] as GroupParams).children.add(
                                        VectorGroup(
                                            group.name, group.rotate, group.pivotX, group.pivotY, group.scaleX,
                                            group.scaleY, group.translationX, group.translationY, group.clipPathData,
                                            group.children,
                                        )
                                    )
                                }
                                // Reset after the pops, so clip-path groups are counted only until
                                // the next group end tag.
                                clipGroups = 0
                            }
                        } else {
                            val name = xmlParser.name
                            if (name != null) {
                                var pathData: List<*> = emptyList<Any>()
                                val pathParser = parser.pathParser
                                // Start tags other than group, path and clip-path have no effect.
                                // pathData stays the empty list unless a path string is present.
                                when (name) {
                                    "group" -> {
                                        // Group attributes default to no rotation, a pivot at the
                                        // origin, scale 1 and no translation, so a bare group
                                        // applies an identity transform.
                                        val groupArray = TypedArrayUtils.obtainAttributes(resources, theme, attributes, AndroidVectorResources.STYLEABLE_GROUP)
                                        parser.updateConfig(groupArray.changingConfigurations)
                                        val rotate = parser.getNamedFloat(groupArray, "rotation", 5, 0f)
                                        val pivotX = groupArray.getFloat(1, 0f)
                                        parser.updateConfig(groupArray.changingConfigurations)
                                        val pivotY = groupArray.getFloat(2, 0f)
                                        parser.updateConfig(groupArray.changingConfigurations)
                                        val scaleX = parser.getNamedFloat(groupArray, "scaleX", 3, 1f)
                                        val scaleY = parser.getNamedFloat(groupArray, "scaleY", 4, 1f)
                                        val translateX = parser.getNamedFloat(groupArray, "translateX", 6, 0f)
                                        val translateY = parser.getNamedFloat(groupArray, "translateY", 7, 0f)
                                        val groupName = groupArray.getString(0)
                                        parser.updateConfig(groupArray.changingConfigurations)
                                        val nodeName = groupName ?: ""
                                        groupArray.recycle()
                                        if (builder.isConsumed) {
                                            throw IllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        // Pushes a new group with no clip path; later paths and
                                        // groups attach to it until its end tag pops it.
                                        val group = GroupParams(nodeName, rotate, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathData, 512)
                                        builder.groupStack.add(group)
                                    }

                                    "path" -> {
                                        val pathArray = TypedArrayUtils.obtainAttributes(resources, theme, attributes, AndroidVectorResources.STYLEABLE_PATH)
                                        parser.updateConfig(pathArray.changingConfigurations)
                                        // A path element must carry a pathData attribute, or
                                        // IllegalArgumentException is thrown. The string is then
                                        // parsed with the parser's shared PathParser.
                                        if (!TypedArrayUtils.hasAttribute(xmlParser, "pathData")) {
                                            throw IllegalArgumentException("No path data available")
                                        }
                                        val pathName = pathArray.getString(0)
                                        parser.updateConfig(pathArray.changingConfigurations)
                                        val nodeName = pathName ?: ""
                                        val pathString = pathArray.getString(2)
                                        parser.updateConfig(pathArray.changingConfigurations)
                                        if (pathString != null) {
                                            pathData = PathParser.parse(pathParser, pathString)
                                        }
                                        // Colours are read as complex colours, which may hold
                                        // either a shader or a plain ARGB value; how each becomes
                                        // a Brush is decided further down.
                                        val fillColor = TypedArrayUtils.getNamedComplexColor(pathArray, parser.xmlParser, theme, "fillColor", 1)
                                        parser.updateConfig(pathArray.changingConfigurations)
                                        val fillAlpha = parser.getNamedFloat(pathArray, "fillAlpha", 12, 1f)
                                        // strokeLineCap is read only when present. The values 0, 1
                                        // and 2 pass through, while absent (-1) and any other
                                        // value fall back to 0.
                                        val lineCapValue = if (!TypedArrayUtils.hasAttribute(parser.xmlParser, "strokeLineCap")) {
                                            -1
                                        } else {
                                            pathArray.getInt(8, -1)
                                        }
                                        parser.updateConfig(pathArray.changingConfigurations)
                                        val strokeLineCap = when (lineCapValue) {
                                            0 -> 0
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        }
                                        val lineJoinValue = if (!TypedArrayUtils.hasAttribute(parser.xmlParser, "strokeLineJoin")) {
                                            -1
                                        } else {
                                            pathArray.getInt(9, -1)
                                        }
                                        parser.updateConfig(pathArray.changingConfigurations)
                                        // Line join maps 0 to 0, 1 to 1 and 2 to 2. Everything else,
                                        // including the -1 used when strokeLineJoin is absent,
                                        // becomes 0.
                                        val strokeLineJoin = if (lineJoinValue == 1 || lineJoinValue == 2) lineJoinValue else 0
                                        // Missing stroke and trim attributes default to miter
                                        // limit 1, alpha 1, width 1, trim start 0, trim end 1 and
                                        // offset 0.
                                        val strokeMiterLimit = parser.getNamedFloat(pathArray, "strokeMiterLimit", 10, 1f)
                                        val strokeColor = TypedArrayUtils.getNamedComplexColor(pathArray, parser.xmlParser, theme, "strokeColor", 3)
                                        parser.updateConfig(pathArray.changingConfigurations)
                                        val strokeAlpha = parser.getNamedFloat(pathArray, "strokeAlpha", 11, 1f)
                                        val strokeWidth = parser.getNamedFloat(pathArray, "strokeWidth", 4, 1f)
                                        val trimPathEnd = parser.getNamedFloat(pathArray, "trimPathEnd", 6, 1f)
                                        val trimPathOffset = parser.getNamedFloat(pathArray, "trimPathOffset", 7, 0f)
                                        val trimPathStart = parser.getNamedFloat(pathArray, "trimPathStart", 5, 0f)
                                        // fillType is read only when present; 0 keeps fill type 0
                                        // and any other value selects 1.
                                        val fillTypeValue = if (!TypedArrayUtils.hasAttribute(parser.xmlParser, "fillType")) 0 else pathArray.getInt(13, 0)
                                        parser.updateConfig(pathArray.changingConfigurations)
                                        pathArray.recycle()
                                        // A shader takes precedence and becomes a ShaderBrush.
                                        // Without one, a non-zero colour becomes a SolidColor, and
                                        // colour 0 with no shader means no brush at all. The
                                        // stroke brush is chosen the same way.
                                        val fillShader = fillColor.shader as Shader?
                                        val fill: Brush? = if (fillShader != null || fillColor.color != 0) {
                                            if (fillShader != null) ShaderBrush(fillShader) else SolidColor(ColorUtils.fromArgb(fillColor.color))
                                        } else {
                                            null
                                        }
                                        val strokeShader = strokeColor.shader as Shader?
                                        val stroke: Brush? = if (strokeShader != null || strokeColor.color != 0) {
                                            if (strokeShader != null) ShaderBrush(strokeShader) else SolidColor(ColorUtils.fromArgb(strokeColor.color))
                                        } else {
                                            null
                                        }
                                        val fillType = if (fillTypeValue == 0) 0 else 1
                                        if (builder.isConsumed) {
                                            throw IllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        // The path is appended to the children of the group on top
                                        // of the stack, which is the builder's starting group when
                                        // the path is not nested.
                                        val stack = builder.groupStack
                                        (stack[stack.size - 1] as GroupParams).children.add(
                                            VectorPath(
                                                nodeName, pathData, fillType, fill, fillAlpha, stroke, strokeAlpha,
                                                strokeWidth, strokeLineCap, strokeLineJoin, strokeMiterLimit,
                                                trimPathStart, trimPathEnd, trimPathOffset,
                                            )
                                        )
                                    }

                                    "clip-path" -> {
                                        // Unlike a group, this pushed entry has zero rotation,
                                        // unit scale and no translation; its only effect is the
                                        // clip path it carries. Everything parsed after it, until
                                        // the enclosing group ends, is nested inside it.
                                        val clipArray = TypedArrayUtils.obtainAttributes(resources, theme, attributes, AndroidVectorResources.STYLEABLE_CLIP_PATH)
                                        parser.updateConfig(clipArray.changingConfigurations)
                                        val clipName = clipArray.getString(0)
                                        parser.updateConfig(clipArray.changingConfigurations)
                                        val nodeName = clipName ?: ""
                                        val pathString = clipArray.getString(1)
                                        parser.updateConfig(clipArray.changingConfigurations)
                                        if (pathString != null) {
                                            pathData = PathParser.parse(pathParser, pathString)
                                        }
                                        clipArray.recycle()
                                        if (builder.isConsumed) {
                                            throw IllegalStateException("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        val group = GroupParams(nodeName, 0f, 0f, 0f, 1f, 1f, 0f, 0f, pathData, 512)
                                        builder.groupStack.add(group)
                                        clipGroups++
                                    }
                                }
                            }
                        }
                        // Advances the XML parser; the loop condition then examines the new event.
                        xml.next()
                    }
                    // The built vector is cached with the changing configurations of the resolved
                    // TypedValue. It is held weakly, so it can be reclaimed once nothing
                    // references the entry.
                    entry = ImageVectorEntry(builder.build(), changingConfigurations)
                    vectorCache.entries[key] = WeakReference(entry)
                }
                // rememberVectorPainter keeps one painter for this ImageVector across
                // recompositions.
                painter = VectorPainters.rememberVectorPainter(entry.imageVector, composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-802884675)
                val theme = context.theme
                val pathChanged = composer.changed(path)
                // Decides from id's 3-bit slot in changed whether id changed. A masked slot of 0
                // xors with 6 to 6, which is above 4, so the composer is asked. A masked 4 makes
                // the second clause true without asking. Masked 2 and 6 xor to 4 and 0, so id
                // counts as unchanged.
                val idChanged = (((changed and 0xe) xor 6) > 4 && composer.changed(id)) || (changed and 6) == 4
                // The remembered bitmap is reloaded on first composition, or when the id, the path
                // string or the theme differs from the previous composition.
                val invalid = idChanged or pathChanged or composer.changed(theme)
                var bitmap = composer.rememberedValue()
                if (invalid || bitmap === Composer.Empty) {
                    try {
                        val drawable = resources.getDrawable(id, null)
                        // Only BitmapDrawable resources work here. Any other drawable fails the
                        // cast, and that failure or any other load failure is rethrown as
                        // ResourceResolutionException carrying the path.
                        val imageBitmap = (drawable as BitmapDrawable).bitmap
                        bitmap = AndroidImageBitmap(imageBitmap)
                    } catch (e: Exception) {
                        throw ResourceResolutionException("Error attempting to load resource: $path", e)
                    }
                    composer.updateRememberedValue(bitmap)
                }
                painter = BitmapPainter(bitmap as ImageBitmap)
                composer.endReplaceGroup()
            }
            return painter
        }

        /**
         * Feeds every argument of an annotation instance to a visitor, recursing into nested
         * annotations. Each declared method of annotationType is invoked on the instance to get
         * its value. The value is dispatched by runtime class: class literals, directly supported
         * value classes, enum constants, nested annotations and arrays of these. Anything else
         * throws UnsupportedOperationException. visitEnd is called once after all methods.
         */
        @JvmStatic
        fun processAnnotationArguments(visitor: AnnotationArgumentVisitor, annotation: Annotation, annotationType: Class<*>) {
            for (method in annotationType.declaredMethods) {
                // A method that cannot be accessed is skipped, so that argument is absent from the
                // visit. The !! requires every invoked method to return a non-null value.
                val value = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = Name.identifier(method.name)
                var valueClass: Class<*> = value.javaClass
                if (valueClass == Class::class.java) {
                    visitor.visitClassLiteral(name, classLiteralValue(value as Class<*>))
                } else if (ReflectTypes.SUPPORTED_CLASSES.contains(valueClass)) {
                    visitor.visit(name, value)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    // An enum constant with its own body is an instance of an anonymous subclass,
                    // whose class is not itself an enum, so the enclosing class is used to name
                    // the enum type.
                    if (!valueClass.isEnum) {
                        valueClass = valueClass.enclosingClass!!
                    }
                    visitor.visitEnum(name, ReflectClassUtil.classId(valueClass), Name.identifier((value as Enum<*>).name))
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    // Annotation instances obtained by reflection are proxies implementing their
                    // annotation interface, and that single interface names the nested annotation
                    // type. An instance implementing more or fewer than one interface throws.
                    val annotationClass = valueClass.interfaces.singleOrNull()!!
                    val nestedVisitor = visitor.visitAnnotation(ReflectClassUtil.classId(annotationClass), name)
                    // A null nested visitor means the caller wants no arguments for this
                    // annotation, so the recursion is skipped.
                    if (nestedVisitor != null) {
                        processAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
                    }
                } else {
                    // Arrays are visited element by element, grouped by component type. Enums go
                    // by class id and constant name, class literals through classLiteralValue, and
                    // annotations through a nested visitor each. Everything else is passed as the
                    // raw value. A null array visitor skips the whole array, including its
                    // visitEnd.
                    if (!valueClass.isArray) {
                        throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                    }
                    val arrayVisitor = visitor.visitArray(name)
                    if (arrayVisitor != null) {
                        val componentType = valueClass.componentType
                        if (componentType.isEnum) {
                            val enumClassId = ReflectClassUtil.classId(componentType)
                            for (element in value as Array<*>) {
                                arrayVisitor.visitEnum(enumClassId, Name.identifier((element as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (element in value as Array<*>) {
                                arrayVisitor.visitClassLiteral(classLiteralValue(element as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (element in value as Array<*>) {
                                val nestedVisitor = arrayVisitor.visitAnnotation(ReflectClassUtil.classId(componentType))
                                if (nestedVisitor != null) {
                                    processAnnotationArguments(nestedVisitor, element as Annotation, componentType)
                                }
                            }
                        } else {
                            for (element in value as Array<*>) {
                                arrayVisitor.visit(element)
                            }
                        }
                        arrayVisitor.visitEnd()
                    }
                }
            }
            visitor.visitEnd()
        }

        /**
         * Derives a property name from an accessor name, or returns null when the name does not
         * fit. Bit 4 of defaults turns on prefix removal, and bit 8 discards addPrefix. The
         * character after the prefix must not be a lowercase ASCII letter, so with prefix "is" the
         * name "isolate" yields null.
         */
        @JvmStatic
        fun propertyNameByAccessor(methodName: Name, prefix: String, addPrefix: String?, defaults: Int): Name? {
            val removePrefix = (defaults and 4) != 0
            var newPrefix = addPrefix
            if ((defaults and 8) != 0) {
                newPrefix = null
            }
            if (methodName.isSpecial) return null
            val identifier = methodName.asString()
            // The name must start with the prefix and be strictly longer than it; "get" alone with
            // prefix "get" gives null.
            if (!identifier.startsWith(prefix) || identifier.length == prefix.length) return null
            val next = identifier[prefix.length]
            if (next in 'a'..'z') return null
            // With a replacement prefix, the old prefix is swapped and the case is left alone:
            // "getFoo" with prefix "get" and addPrefix "set" gives "setFoo".
            if (newPrefix != null) {
                return Name.identifier(newPrefix + identifier.removePrefix(prefix))
            }
            // Without removal, the accessor name itself is returned, so "isBar" stays "isBar".
            if (!removePrefix) return methodName
            var name = identifier.removePrefix(prefix)
            // Decapitalizes the remainder. A run of leading capitals is lowercased except the
            // capital just before the first non-capital, so "URLValue" becomes "urlValue". An
            // all-capital "URL" becomes "url", and a single leading capital, as in "Foo", gives
            // "foo".
            if (name.length != 0 && Helpers.isUpperCaseCharAt(0, name)) {
                if (name.length != 1 && Helpers.isUpperCaseCharAt(1, name)) {
                    val text = name
                    val firstLower = text.indices.firstOrNull { !Helpers.isUpperCaseCharAt(it, text) }
                    name = if (firstLower != null) {
                        val end = firstLower - 1
                        Helpers.toLowerCaseAsciiOnly(text.substring(0, end)) + text.substring(end)
                    } else {
                        Helpers.toLowerCaseAsciiOnly(text)
                    }
                } else if (name.length != 0) {
                    val first = name[0]
                    if (first in 'A'..'Z') {
                        name = "${Character.toLowerCase(first)}${name.substring(1)}"
                    }
                }
            }
            // The final text must still be a valid identifier; otherwise null is returned instead
            // of a Name.
            return if (Name.isValidIdentifier(name)) Name.identifier(name) else null
        }

        /**
         * Copies all remaining bytes of the packet into a new array by walking its chunks from the
         * head. Sizes beyond Int.MAX_VALUE are rejected because a ByteArray cannot hold them. An
         * empty packet returns the shared ChunkIo.EMPTY array. Chunks holding fewer bytes than
         * remaining() reported end in EOFException.
         */
        @JvmStatic
        fun readBytes(packet: Input): ByteArray {
            val size = packet.remaining()
            if (size > Int.MAX_VALUE.toLong()) {
                throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
            }
            var remaining = size.toInt()
            val bytes: ByteArray
            if (remaining != 0) {
                bytes = ByteArray(remaining)
                var chunk = ChunkIo.prepareReadFirstHead(packet, 1)
                if (chunk != null) {
                    var offset = 0
                    while (true) {
                        val current = chunk!!
                        val count: Int
                        // Each pass copies the smaller of what the current chunk holds and what is
                        // still needed. For 10 bytes in chunks of 6 and 4, the first pass copies 6
                        // at offset 0 and the second copies 4 at offset 6.
                        try {
                            count = Math.min(remaining, current.writePosition - current.readPosition)
                            BufferIo.readFully(current, bytes, offset, count)
                        } catch (e: Throwable) {
                            ChunkIo.completeReadHead(packet, current)
                            throw e
                        }
                        remaining -= count
                        offset += count
                        if (remaining > 0) {
                            // While bytes are still needed, the next chunk is prepared. If there
                            // is none, the loop ends and the EOF check below reports how many
                            // bytes were missing.
                            chunk = ChunkIo.prepareReadNextHead(packet, current) ?: break
                            continue
                        }
                        // Once the requested count is reached, the current head is completed and
                        // the loop ends.
                        ChunkIo.completeReadHead(packet, current)
                        break
                    }
                }
                if (remaining > 0) {
                    throw EOFException("Premature end of stream: expected $remaining bytes")
                }
            } else {
                bytes = ChunkIo.EMPTY
            }
            return bytes
        }

        /**
         * Decodes the whole packet as text with a fresh decoder from charset, allowing up to
         * Int.MAX_VALUE characters.
         */
        @JvmStatic
        fun readText(packet: Packet, charset: Charset): String =
            BufferIo.decode(charset.newDecoder(), packet, Int.MAX_VALUE)

        /**
         * Asks a BringIntoViewParent to bring this node into view. The parent is the nearest
         * ancestor under BringIntoViewKeys.TraverseKey, or a DefaultBringIntoViewParent for this
         * node when there is none. The node's coordinates and bounds are handed over through a
         * BoundsLambda. A node that is not attached returns at once, because its layout
         * coordinates are required.
         */
        @JvmStatic
        suspend fun bringIntoView(node: DelegatableNode, bounds: Rect?) {
            if (!node.node.isAttached) return
            val coordinates = NodeKt.requireLayoutCoordinates(node)
            val parent: BringIntoViewParent? = if (!node.node.isAttached) {
                null
            } else {
                NodeKt.findNearestAncestor(node, BringIntoViewKeys.TraverseKey) as BringIntoViewParent?
                    ?: DefaultBringIntoViewParent(node)
            }
            parent?.bringChildIntoView(coordinates, BoundsLambda(18, bounds, coordinates))
        }

        /**
         * Builds string properties for analytics in insertion order. It starts with id, title,
         * description and a comma-separated genre list, then adds fields specific to the asset's
         * class. Values may be null. Show, Trailer, Cast and any class not listed add nothing.
         */
        @JvmStatic
        fun toAnalyticsProperties(asset: MediaAsset): LinkedHashMap<String, String?> {
            val map = linkedMapOf<String, String?>(
                "contentId" to asset.id,
                "title" to asset.title,
                "description" to asset.description,
                "genre" to asset.genres.joinToString(", ", transform = AnalyticsLambdas.genreName),
            )
            when (asset) {
                is Channel -> {
                    // For a Channel the channel name is its id, and liveStream is always "true".
                    map["channelName"] = asset.id
                    map["liveStream"] = "true"
                }

                is Episode -> {
                    // Dates are formatted as yyyy-MM-dd with an English locale, so digits and
                    // format do not depend on the device locale; a new formatter is made on each
                    // call.
                    val publishDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(asset.publishDate)
                    map["publishDate"] = publishDate
                    // duration is held in milliseconds and reported in whole seconds, truncated:
                    // 5400500 ms becomes "5400".
                    map["duration"] = TimeUnit.MILLISECONDS.toSeconds(asset.duration).toString()
                    map["playbackUrl"] = asset.media
                    map["episodeNumber"] = asset.episodeNumber.toString()
                    map["seasonNumber"] = asset.seasonNumber.toString()
                    map["program"] = asset.showTitle
                }

                is Movie -> {
                    val publishDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(asset.publishDate)
                    map["publishDate"] = publishDate
                    map["duration"] = TimeUnit.MILLISECONDS.toSeconds(asset.duration).toString()
                    map["playbackUrl"] = asset.media
                }

                is Program -> {
                    // For a Program the title entry is overwritten with mediaId. A LinkedHashMap
                    // keeps an existing key in its original position, so the key order is
                    // unchanged.
                    map["title"] = asset.mediaId
                    map["channelName"] = asset.channelName
                    map["liveStream"] = "true"
                    map["playbackUrl"] = asset.media
                }

                is Show, is Trailer, is Cast -> Unit
            }
            return map
        }

        /**
         * Draws the ad controls while an ad plays. A full-width column uses a weighted spacer to
         * push a row to the bottom. The row holds a skip button, a mute toggle, a progress slider,
         * a countdown and an "index / count" label. When no ad is playing, the function emits
         * nothing and registers its restarter right away, so a later state change recomposes it.
         */
        @JvmStatic
        fun AdsOverlay(
            modifier: Modifier,
            playerViewState: PlayerViewState,
            adActions: AdActions?,
            toggleAdsMuteUnMute: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-791746906)
            if (!playerViewState.isAdPlaying) {
                composer.endRestartGroup()?.updateScope(
                    AdsOverlayRestarter(modifier, playerViewState, adActions, toggleAdsMuteUnMute, changed, 0)
                )
                return
            }
            composer.startReplaceGroup(346367450)
            // A float state remembered across recompositions, starting at 0, that receives the
            // slider's value changes.
            var sliderPosition = composer.rememberedValue()
            if (sliderPosition === Composer.Empty) {
                sliderPosition = RuntimeKt.mutableFloatStateOf(0f)
                composer.updateRememberedValue(sliderPosition)
            }
            val sliderState = sliderPosition as MutableFloatState
            composer.endReplaceGroup()
            // More than one ad selects one string resource for the label, and a single ad selects
            // the other. Each choice sits in its own replace group, so the two branches never
            // share slots.
            val adCount = playerViewState.adCount
            val adLabel: String
            if (adCount > 1) {
                composer.startReplaceGroup(-2147420881)
                adLabel = StringResources.stringResource(2131951616, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2147354448)
                adLabel = StringResources.stringResource(2131951661, composer, 0)
                composer.endReplaceGroup()
            }
            composer.startReplaceGroup(346375436)
            val adPosition = playerViewState.adPosition
            // The countdown text is recomputed only when adPosition changes. adPosition is divided
            // by 1000 before being subtracted from adDuration, so adDuration 30 and adPosition
            // 22000 give 8, shown as "00 : 08". A value of 12 shows as "00 : 12".
            val positionChanged = composer.changed(adPosition)
            var countdown = composer.rememberedValue()
            val adDuration = playerViewState.adDuration
            if (positionChanged || countdown === Composer.Empty) {
                val secondsLeft = (adDuration - adPosition / 1000).toInt()
                countdown = RuntimeKt.mutableStateOf(
                    "00 : " + (if (secondsLeft < 10) "0$secondsLeft" else "" + secondsLeft),
                    StatePolicies.structuralEquality,
                )
                composer.updateRememberedValue(countdown)
            }
            val countdownText = countdown as State
            composer.endReplaceGroup()
            val centerHorizontally = Alignment.CenterHorizontally
            val columnModifier = Modifier.fillMaxWidth(1f).padding(Dp(10f))
            // The column and row are emitted as layout nodes by hand: the measure policy,
            // composition locals and modifier are set on each node. The compound key hash is
            // written only on insertion or when it differs from the remembered one. Each
            // startReusableNode is matched by an endNode at the end of the function.
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = ModifierMaterializer.materialize(composer, columnModifier)
            val nodeFactory = UiNode.Constructor
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused and only its properties are updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNode.SetMeasurePolicy
            RuntimeKt.setNodeProperty(composer, columnPolicy, setMeasurePolicy)
            val setLocals = UiNode.SetResolvedCompositionLocals
            RuntimeKt.setNodeProperty(composer, columnLocals, setLocals)
            val setKeyHash = UiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                KeyHashUpdater.update(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier = UiNode.SetModifier
            RuntimeKt.setNodeProperty(composer, materializedColumn, setModifier)
            // The weight-1 spacer takes all free height in the column, so the controls row sits at
            // the bottom.
            LayoutHelpers.Spacer(composer, ColumnWeights.weight(Modifier, 1f))
            val centerVertically = Alignment.CenterVertically
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            // The caller's modifier goes on the inner row; the outer column always uses full width
            // with 10 dp padding.
            val materializedRow = ModifierMaterializer.materialize(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            RuntimeKt.setNodeProperty(composer, rowPolicy, setMeasurePolicy)
            RuntimeKt.setNodeProperty(composer, rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                KeyHashUpdater.update(rowHash, composer, rowHash, setKeyHash)
            }
            RuntimeKt.setNodeProperty(composer, materializedRow, setModifier)
            val rowScope = RowScopeInstance.INSTANCE
            // Both buttons are 50 dp square and transparent, with zero content padding, and their
            // content lambdas draw from playerViewState.
            val buttonSize = 50f
            val skipModifier = Modifier.size(Dp(buttonSize))
            val noPadding = 0f
            val skipPadding = ButtonStyles.contentPadding(noPadding, 30)
            val transparent = Color.Transparent
            val skipColors = ButtonStyles.colors(transparent, composer)
            composer.startReplaceGroup(822287820)
            // changed packs three bits per parameter, and adActions is the third, with bits 0x380.
            // A masked 0 xors to 0x180 (384), which is above 256, so the composer compares
            // adActions. A masked 0x100 means the caller already knows it differs. A masked 0x80
            // counts as unchanged. Only when adActions may have changed is the skip lambda
            // rebuilt.
            val actionsChanged = ((((changed and 0x380) xor 0x180) > 256) && composer.changed(adActions)) || (changed and 0x180) == 256
            var onSkip = composer.rememberedValue()
            if (actionsChanged || onSkip === Composer.Empty) {
                onSkip = ActionLambda(adActions, 24)
                composer.updateRememberedValue(onSkip)
            }
            @Suppress("UNCHECKED_CAST")
            val skipClick = onSkip as () -> Unit
            composer.endReplaceGroup()
            Buttons.Button(
                skipClick, skipModifier, false, null, skipColors, skipPadding, null, null, null,
                ComposableLambdas.composableLambda(2005286256, composer, AdButtonContent(playerViewState, 2)),
                composer, 805306416, 460,
            )
            val muteModifier = Modifier.size(Dp(buttonSize))
            val mutePadding = ButtonStyles.contentPadding(noPadding, 30)
            val muteColors = ButtonStyles.colors(transparent, composer)
            composer.startReplaceGroup(822306445)
            // Same test for toggleAdsMuteUnMute, the fourth parameter, whose bits are 0x1c00. The
            // mute click lambda is rebuilt only when that callback may have changed.
            val toggleChanged = ((((changed and 0x1c00) xor 0xc00) > 2048) && composer.changed(toggleAdsMuteUnMute)) || (changed and 0xc00) == 2048
            var onToggle = composer.rememberedValue()
            if (toggleChanged || onToggle === Composer.Empty) {
                onToggle = ClickLambda(toggleAdsMuteUnMute, 17)
                composer.updateRememberedValue(onToggle)
            }
            @Suppress("UNCHECKED_CAST")
            val toggleClick = onToggle as () -> Unit
            composer.endReplaceGroup()
            Buttons.Button(
                toggleClick, muteModifier, false, null, muteColors, mutePadding, null, null, null,
                ComposableLambdas.composableLambda(-2032173849, composer, AdButtonContent(playerViewState, 3)),
                composer, 805306416, 460,
            )
            val textPadding = 8f
            // After both buttons, the slider takes the row's remaining width (weight 1 with fill)
            // and is inset by 8 dp.
            val sliderModifier = rowScope.weight(Modifier.padding(Dp(textPadding)), 1f, true)
            // The slider position is adPosition divided by 1000 and the range runs from 0 to
            // adDuration, so both share adDuration's unit.
            val adProgress = (adPosition / 1000).toFloat()
            val adRange = 0f..adDuration.toFloat()
            val sliderColors = SliderDefaults.colors(colors(composer).accent(), colors(composer).accent(), colors(composer).text(), 0L, composer, 1012)
            composer.startReplaceGroup(822328491)
            // Remembered once with no key, since it only ever writes into the remembered
            // sliderState.
            var onValueChange = composer.rememberedValue()
            if (onValueChange === Composer.Empty) {
                onValueChange = StateSetterLambda(sliderState, 2)
                composer.updateRememberedValue(onValueChange)
            }
            @Suppress("UNCHECKED_CAST")
            val valueChange = onValueChange as (Float) -> Unit
            composer.endReplaceGroup()
            SliderKt.Slider(adProgress, valueChange, sliderModifier, false, adRange, 0, null, sliderColors, null, composer, 196656, 328)
            val countdownModifier = Modifier.padding(Dp(textPadding))
            TextKt.Text(
                countdownText.value as String, countdownModifier, colors(composer).text(), 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064,
            )
            val counterModifier = Modifier.padding(Dp(textPadding))
            // Shows which ad out of how many is playing, for example "2 / 3", followed by the
            // label chosen above.
            TextKt.Text(
                "${playerViewState.adIndex} / $adCount $adLabel", counterModifier, colors(composer).text(), 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064,
            )
            // Closes the row, then the column, in the reverse of the order they were opened.
            composer.endNode()
            composer.endNode()
            // Registers a restarter with the current arguments, so the overlay can recompose on
            // its own when state it read changes.
            composer.endRestartGroup()?.updateScope(
                AdsOverlayRestarter(modifier, playerViewState, adActions, toggleAdsMuteUnMute, changed, 1)
            )
        }

        /**
         * Scaffold with a top bar (title, optional actions, optional back) and a list body. The
         * body shows viewState in the given number of columns, asks for more data through
         * loadNextPage and reports taps through onItemClick. Bit 2 of defaults means actions was
         * omitted and becomes null; bit 8 means showLoading was omitted and becomes true.
         */
        @JvmStatic
        fun PagedListScreen(
            topBarTitle: String,
            actions: ((Composer, Int) -> Unit)?,
            viewState: ListViewState,
            showLoading: Boolean,
            loadNextPage: () -> Unit,
            onBack: (() -> Unit)?,
            onItemClick: (Any?) -> Unit,
            columns: Int,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(663131768)
            // Builds dirty with three bits per parameter. When the caller left a parameter's slot
            // at zero, the composer is asked whether it changed, and the slot becomes 4 (changed)
            // or 2 (same), shifted to that parameter's position. A non-zero slot from the caller
            // is kept as given.
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(topBarTitle)) 4 else 2) or changed else changed
            val actionsDefault = defaults and 2
            var topBarActions: ((Composer, Int) -> Unit)?
            if (actionsDefault != 0) {
                // An omitted actions slot is forced to 0x30, which passes the skip test below as
                // unchanged.
                dirty = dirty or 0x30
                topBarActions = actions
            } else if ((changed and 0x70) == 0) {
                topBarActions = actions
                dirty = dirty or (if (composer.changedInstance(actions)) 32 else 16)
            } else {
                topBarActions = actions
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(viewState)) 256 else 128)
            }
            val loadingDefault = defaults and 8
            var loading = showLoading
            if (loadingDefault != 0) {
                // The same applies to an omitted showLoading, whose slot becomes 0xc00.
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(loading)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(loadNextPage)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onBack)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onItemClick)) 1048576 else 524288)
            }
            val dirtyAll = if ((0x1c00000 and changed) == 0) dirty or (if (composer.changed(columns)) 8388608 else 4194304) else dirty
            // Skips the whole body only when every slot reads as unchanged and the composer allows
            // skipping. With all eight slots at "same", dirty is 2 + 16 + 128 + 1024 + 8192 +
            // 65536 + 524288 + 4194304 = 4793490, exactly the value compared after masking with
            // 0x16db6db.
            if ((dirtyAll and 0x16db6db) == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Defaults are substituted only on the composing path; on the skip path the
                // arguments pass through as given. Either way the restarter below receives the
                // resulting values.
                if (actionsDefault != 0) {
                    topBarActions = null
                }
                if (loadingDefault != 0) {
                    loading = true
                }
                // Only the top-bar and content slots are filled. The content lambda captures
                // viewState, loadNextPage, loading, columns and onItemClick.
                ScaffoldKt.Scaffold(
                    null, null,
                    ComposableLambdas.composableLambda(-330084577, composer, TopBarLambda(topBarTitle, topBarActions, onBack)),
                    null, null, null, 0, false, null, null, 0f, 0L, 0L, 0L, 0L,
                    ComposableLambdas.composableLambda(758030870, composer, ListContent(viewState, loadNextPage, loading, columns, onItemClick)),
                    composer, 384, 196608, 32763,
                )
            }
            composer.endRestartGroup()?.updateScope(
                ListScreenRestarter(topBarTitle, topBarActions, viewState, loading, loadNextPage, onBack, onItemClick, columns, changed, defaults)
            )
        }

        /**
         * Top bar for list screens with window-inset padding, a back button built from onBack, the
         * title and the optional actions. It is skipped when title, actions and onBack are all
         * unchanged: 2 + 16 + 128 = 146.
         */
        @JvmStatic
        fun ListTopBar(
            topBarTitle: String,
            actions: ((Composer, Int) -> Unit)?,
            onBack: (() -> Unit)?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-664271346)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(topBarTitle)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedInstance(actions)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(onBack)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val barModifier = LayoutHelpers.insetsPadding(Modifier)
                val navigationIcon = ComposableLambdas.composableLambda(-358830203, composer, BackButtonLambda(onBack, 0))
                // Shifting dirty left by 12 moves the title's slot from bits 1–3 to 13–15 (0xe000)
                // and the actions' slot from 4–6 to 16–18 (0x70000), matching their positions
                // among TopBar's parameters. 0xc00 gives the navigation-icon slot a fixed value.
                val shifted = dirty shl 12
                TopBars.TopBar(
                    barModifier, 0L, 0L, navigationIcon, topBarTitle, actions, null, 0f, 0L, composer,
                    (0xe000 and shifted) or 0xc00 or (shifted and 0x70000), 454,
                )
            }
            composer.endRestartGroup()?.updateScope(Restarter(topBarTitle, actions, onBack, changed))
        }

        /**
         * Tab row for the pager, indexed by the pager's current page, with colours read from
         * LocalAppColors. An empty pager ends the restart group and returns before anything else.
         * An empty items list emits no tab row but still sets up the remembered coroutine scope.
         */
        @JvmStatic
        fun PagerTabs(
            state: PagerState,
            items: List<*>,
            modifier: Modifier,
            openPlayer: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1837650755)
            if (state.pageCount == 0) {
                composer.endRestartGroup()?.updateScope(PagerTabsRestarter(state, items, modifier, openPlayer, changed, 0))
                return
            }
            // A composition-bound coroutine scope is created and remembered on first composition,
            // then reused; the tab content receives it together with the pager state.
            val rememberedScope = composer.rememberedValue()
            val coroutineScope = (
                (if (rememberedScope === Composer.Empty) {
                    ScopeRemember.remember(RuntimeKt.createCompositionCoroutineScope(composer), composer)
                } else {
                    rememberedScope
                }) as ScopeCanceller
                ).coroutineScope
            if (!items.isEmpty()) {
                val currentPage = state.currentPage
                composer.startReplaceGroup(-1647318738)
                val localColors = ThemeLocals.LocalAppColors
                val tabColors = composer.consume(localColors)
                composer.endReplaceGroup()
                val background = tabColors.background()
                composer.startReplaceGroup(-1647318738)
                val contentColors = composer.consume(localColors)
                composer.endReplaceGroup()
                // Shifting changed right by 3 and masking with 0x70 moves the modifier's slot from
                // third position (bits 7–9) to TabRow's second (bits 4–6).
                TabRows.TabRow(
                    currentPage, modifier, background, contentColors.text(), 0, ProgramSlots.indicator,
                    ProgramSlots.divider,
                    ComposableLambdas.composableLambda(603343989, composer, PagerTabsContent(items, state, openPlayer, coroutineScope, 7)),
                    composer, ((changed shr 3) and 0x70) or 0xdb6000,
                )
            }
            composer.endRestartGroup()?.updateScope(PagerTabsRestarter(state, items, modifier, openPlayer, changed, 1))
        }

        /**
         * Full-width centred top bar with a calendar button that shows date and calls
         * onClickCalendar, and a channel-picker button that calls onClickChannelPicker. It
         * computes no dirty mask, so its body runs on every recomposition.
         */
        @JvmStatic
        fun GuideTopBar(
            date: LocalDate,
            onClickCalendar: () -> Unit,
            onClickChannelPicker: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-891091889)
            TopBars.CenteredTopBar(
                Modifier.fillMaxWidth(1f), 0L, 0L,
                ComposableLambdas.composableLambda(-1343540896, composer, CalendarButtonLambda(12, onClickCalendar, date)),
                null,
                ComposableLambdas.composableLambda(-980074398, composer, ChannelPickerButtonLambda(onClickChannelPicker, 1)),
                0f, composer, 199686, 86,
            )
            composer.endRestartGroup()?.updateScope(Restarter(date, onClickCalendar, onClickChannelPicker, changed, 25))
        }

        /**
         * Full-size box holding the action-prompt and info overlays while the player is not
         * minimized; when minimized it emits nothing. Both children receive the same modifier and
         * playerViewState. The prompt's actions go through a lambda bound to callbacks.
         */
        @JvmStatic
        fun ControlsOverlay(
            modifier: Modifier,
            playerViewState: PlayerViewState,
            callbacks: PlayerCallbacks?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1793078260)
            if (playerViewState.isMinimized) {
                composer.endRestartGroup()?.updateScope(ControlsOverlayRestarter(modifier, playerViewState, callbacks, changed, 0))
                return
            }
            val fillModifier = Modifier.fillMaxSize()
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val materializedBox = ModifierMaterializer.materialize(composer, fillModifier)
            val nodeFactory = UiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            RuntimeKt.setNodeProperty(composer, boxPolicy, UiNode.SetMeasurePolicy)
            RuntimeKt.setNodeProperty(composer, boxLocals, UiNode.SetResolvedCompositionLocals)
            val setKeyHash = UiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                KeyHashUpdater.update(boxHash, composer, boxHash, setKeyHash)
            }
            RuntimeKt.setNodeProperty(composer, materializedBox, UiNode.SetModifier)
            val onAction = PlayerCallbackLambda(10, callbacks, playerViewState)
            // Moves the modifier's slot from ControlsOverlay's first position (bits 1–3) to the
            // children's second (bits 4–6), so a slot of 2 becomes 16. The added 8 sets the top
            // bit of the children's first slot.
            val childChanged = ((changed shl 3) and 0x70) or 8
            // The prompt is emitted before the info overlay. With TopStart alignment both are
            // placed from the top-left, and the later child is drawn over the earlier one.
            ActionPromptOverlay(playerViewState, modifier, onAction, composer, childChanged)
            InfoOverlay(playerViewState, modifier, composer, childChanged)
            composer.endNode()
            composer.endRestartGroup()?.updateScope(ControlsOverlayRestarter(modifier, playerViewState, callbacks, changed, 1))
        }

        /**
         * Lazy column of programs in which itemContent draws each item. Padding is derived from
         * spacing: full spacing at start and end and half at top and bottom, so spacing 16 gives
         * 16 horizontal and 8 vertical.
         */
        @JvmStatic
        fun ProgramList(
            programs: List<*>,
            modifier: Modifier,
            lazyListState: LazyListState,
            spacing: Float,
            itemContent: ComposableLambda,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-745393051)
            val halfSpacing = spacing / 2
            val contentPadding = PaddingValuesImpl(spacing, halfSpacing, spacing, halfSpacing)
            // (changed shr 3) and 0x7e forwards the slots of modifier and lazyListState from bits
            // 4–9 to LazyColumn's first two slots, bits 1–6. The padding goes to the list-content
            // lambda with programs and itemContent, not to LazyColumn itself.
            LazyLists.LazyColumn(
                modifier, lazyListState, null, false, null, null, null, false,
                ListContentLambda(programs, 25, itemContent, contentPadding), composer, (changed shr 3) and 0x7e, 252,
            )
            composer.endRestartGroup()?.updateScope(ProgramListRestarter(programs, modifier, lazyListState, spacing, itemContent, changed))
        }

        /**
         * Shows a 56 dp circular progress indicator in the accent colour only while videoState is
         * Buffering and the overlay is hidden; otherwise nothing is emitted.
         */
        @JvmStatic
        fun LoadingIndicator(
            videoState: VideoState,
            playerViewState: PlayerViewState,
            modifier: Modifier,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1459750401)
            if (videoState == Buffering && !playerViewState.overlayVisible) {
                val indicatorModifier = modifier.size(Dp(56f))
                composer.startReplaceGroup(-1647318738)
                val appColors = composer.consume(ThemeLocals.LocalAppColors)
                composer.endReplaceGroup()
                Progress.CircularProgressIndicator(0f, 0, 0, appColors.accent(), 0L, composer, indicatorModifier)
            }
            composer.endRestartGroup()?.updateScope(Restarter(videoState, playerViewState, modifier, changed, 21))
        }

        /**
         * Slides the info content in while the overlay is visible and no ad is playing. A fixed 20
         * dp padding applies throughout. On top of it, the bottom padding animates between 0 and
         * 84 dp with the controls' visibility, so the content rises above the controls when they
         * show.
         */
        @JvmStatic
        fun InfoOverlay(playerViewState: PlayerViewState, modifier: Modifier, composer: Composer, changed: Int) {
            composer.startRestartGroup(541269536)
            val bottomPadding = AnimateAsState.animateDpAsState(if (playerViewState.controlsVisible) 84f else 0f, null, "", composer, 384, 10)
            SlideInOverlay(
                playerViewState.overlayVisible && !playerViewState.isAdPlaying,
                modifier.padding(Dp(20f)).padding(bottom = bottomPadding.value as Dp),
                ComposableLambdas.composableLambda(1077432803, composer, OverlayContentLambda(modifier, playerViewState, 0)),
                composer, 384,
            )
            composer.endRestartGroup()?.updateScope(ComponentRestarter(changed, 20, playerViewState, modifier, false))
        }

        /**
         * Hands visible, modifier, content, and a vertical-slide-plus-fade enter and exit pair to
         * a_2.c. It skips when visible, modifier and content are all unchanged: 2 + 16 + 128 =
         * 146.
         */
        @JvmStatic
        fun SlideInOverlay(visible: Boolean, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1993690079)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                androidx.compose.animation.a_2.c(
                    visible, modifier,
                    Transitions.slideInVertically(1, OverlayTransitions.enterOffset).plus(Transitions.fadeIn(0f, 3)),
                    Transitions.slideOutVertically(1, OverlayTransitions.exitOffset).plus(Transitions.fadeOut()),
                    null, content, composer,
                    (dirty and 0xe) or 0xd80 or (dirty and 0x70) or ((dirty shl 9) and 0x70000), 16,
                )
            }
            composer.endRestartGroup()?.updateScope(SlideOverlayRestarter(visible, modifier, content, changed, 1))
        }

        /**
         * Lazy list of one channel's programs, each item drawn by ChannelProgramItem with channel
         * and onClick. The list shown is read from a state holder remembered with the first
         * programs value. A launched effect keyed on programs is given that holder, so a different
         * programs list restarts the effect.
         */
        @JvmStatic
        fun ChannelProgramList(
            channel: Channel?,
            programs: List<*>,
            modifier: Modifier,
            lazyListState: LazyListState,
            spacing: Float,
            onClick: (Any?) -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1706645262)
            // ProgramList and the restarter both receive this fixed 16, whatever spacing is
            // passed.
            val listSpacing = 16f
            composer.startReplaceGroup(1620270652)
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = RuntimeKt.mutableStateOf(programs, StatePolicies.structuralEquality)
                composer.updateRememberedValue(remembered)
            }
            val programsState = remembered as MutableState
            composer.endReplaceGroup()
            val currentPrograms = programsState.value as List<*>
            val itemContent = ComposableLambdas.composableLambda(-202916387, composer, ChannelProgramItem(channel, onClick))
            // Re-aligns slots to ProgramList's parameter order. Shifting right by 3 moves
            // modifier, lazyListState and spacing from positions 3–5 to 2–4. 0x6008 sets fixed
            // bits in the first slot and in the itemContent slot (bits 13–15).
            val shifted = changed shr 3
            ProgramList(
                currentPrograms, modifier, lazyListState, listSpacing, itemContent, composer,
                (shifted and 0x70) or 0x6008 or (shifted and 0x380) or (shifted and 0x1c00),
            )
            composer.startReplaceGroup(1620301497)
            var syncEffect = composer.rememberedValue()
            // The effect body is remembered once together with the state holder. LaunchedEffect
            // keyed on programs restarts it whenever a programs value unequal to the previous one
            // arrives.
            if (syncEffect === Composer.Empty) {
                syncEffect = ProgramsSyncEffect(programsState, null)
                composer.updateRememberedValue(syncEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val syncPrograms = syncEffect as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            RuntimeKt.LaunchedEffect(composer, programs, syncPrograms)
            composer.endRestartGroup()?.updateScope(
                ChannelProgramListRestarter(channel, programs, modifier, lazyListState, listSpacing, onClick, changed)
            )
        }

        /**
         * Program guide screen: resolves a ProgramListViewModel when needed, collects its state,
         * and renders GuideContent under AppTheme recoloured with the page's colours. It keeps a
         * pager state, a coroutine scope and three boolean flags across recompositions. The flags
         * cover user scrolling, calendar visibility and channel-picker visibility. All of these go
         * to GuideContent with the view model's processEvent as the event sink.
         */
        @JvmStatic
        fun ProgramGuideScreen(
            page: Page,
            viewModel: ProgramListViewModel?,
            onEvent: ProgramEventHandler?,
            navigator: GuideNavigator?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1273902771)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(page)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                // The viewModel slot is set to 16 without asking the composer, so only page,
                // onEvent and navigator decide skipping: 2 + 16 + 128 + 1024 = 1170.
                dirty = dirty or 0x10
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(onEvent)) 256 else 128)
            }
            var screenViewModel: ProgramListViewModel?
            val dirtyAll = if ((changed and 0x1c00) == 0) dirty or (if (composer.changedInstance(navigator)) 2048 else 1024) else dirty
            if ((dirtyAll and 0x16db) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
                screenViewModel = viewModel
            } else {
                // Evaluates default arguments. When bit 0 of changed is set and the defaults are
                // still valid, this block is skipped and the passed viewModel is used. Otherwise
                // the view model is fetched from the current ViewModelStoreOwner, using the Hilt
                // factory for navigation entries. A missing owner throws IllegalStateException.
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    screenViewModel = viewModel
                } else {
                    composer.startReplaceableGroup(-550968255)
                    val owner = ViewModelOwners.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = defaultVMFactory(owner, composer)
                    composer.startReplaceableGroup(564614654)
                    val created = ViewModels.viewModel(ProgramListViewModel::class.java, owner, factory, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    screenViewModel = created as ProgramListViewModel
                }
                composer.endDefaults()
                // From here the view model must be non-null; a null passed in on the reuse path
                // fails this assertion.
                val uiState = Helpers.collectAsState(screenViewModel!!.state(), composer)
                // A bound reference to the view model's processEvent, so events from GuideContent
                // reach this view-model instance.
                val processEvent = ProgramEventHandler(
                    1, screenViewModel, ProgramListViewModel::class.java, "processEvent",
                    "processEvent(Lapp1001/common/feature/programguide/ProgramListEvent;)V", 0, 0,
                )
                val rememberedScope = composer.rememberedValue()
                val coroutineScope = (
                    (if (rememberedScope === Composer.Empty) {
                        ScopeRemember.remember(RuntimeKt.createCompositionCoroutineScope(composer), composer)
                    } else {
                        rememberedScope
                    }) as ScopeCanceller
                    ).coroutineScope
                val pagerState = rememberPagerState(0, composer, 0, 1)
                composer.startReplaceGroup(1279430046)
                // isUserScrolling starts false and is given, together with the pager state, to
                // ScrollTrackingEffect.
                var scrolling = composer.rememberedValue()
                val policy = StatePolicies.structuralEquality
                if (scrolling === Composer.Empty) {
                    scrolling = RuntimeKt.mutableStateOf(false, policy)
                    composer.updateRememberedValue(scrolling)
                }
                val isUserScrolling = scrolling as MutableState
                composer.endReplaceGroup()
                val scrollInProgress: Boolean = pagerState.isScrollInProgress
                composer.startReplaceGroup(1279432839)
                val pagerChanged = composer.changed(pagerState)
                var scrollEffect = composer.rememberedValue()
                if (pagerChanged || scrollEffect === Composer.Empty) {
                    // The effect body is rebuilt if the pager state object changes. The
                    // LaunchedEffect is keyed on isScrollInProgress, so it restarts each time
                    // scrolling starts or stops.
                    scrollEffect = ScrollTrackingEffect(pagerState, isUserScrolling, null)
                    composer.updateRememberedValue(scrollEffect)
                }
                @Suppress("UNCHECKED_CAST")
                val trackScrolling = scrollEffect as Function2<Any?, Any?, Any?>
                composer.endReplaceGroup()
                RuntimeKt.LaunchedEffect(composer, scrollInProgress, trackScrolling)
                composer.startReplaceGroup(1279436318)
                // Calendar and channel-picker visibility both start false and are remembered in
                // separate slots, so each survives recomposition on its own.
                var calendar = composer.rememberedValue()
                if (calendar === Composer.Empty) {
                    calendar = RuntimeKt.mutableStateOf(false, policy)
                    composer.updateRememberedValue(calendar)
                }
                val calendarVisible = calendar as MutableState
                composer.endReplaceGroup()
                composer.startReplaceGroup(1279438430)
                var picker = composer.rememberedValue()
                if (picker === Composer.Empty) {
                    picker = RuntimeKt.mutableStateOf(false, policy)
                    composer.updateRememberedValue(picker)
                }
                val pickerVisible = picker as MutableState
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1647318738)
                val appColors = composer.consume(ThemeLocals.LocalAppColors)
                composer.endReplaceGroup()
                // The page's colour map is layered over the current AppColors before being
                // provided to the guide content.
                ThemeKt.AppTheme(
                    appColors.withPageColors(page.colorsMap), null,
                    ComposableLambdas.composableLambda(
                        273385337, composer,
                        GuideContent(pagerState, uiState, processEvent, navigator, pickerVisible, calendarVisible, isUserScrolling, onEvent, coroutineScope, 1),
                    ),
                    composer, 384, 2,
                )
            }
            // The restarter receives the view model resolved above rather than the original
            // argument.
            composer.endRestartGroup()?.updateScope(ScreenRestarter(page, screenViewModel, onEvent, navigator, changed, 12))
        }

        /**
         * Lays out a program card from six slot lambdas. A header row holds the time, a 12 dp gap
         * and a divider. A body row with 16 dp vertical padding holds a 52 dp high 16:9 thumbnail
         * box, a weighted column with title, gap and subtitle, and a 32 dp logo box. Progress and
         * a closing divider follow. It skips when all seven slots are unchanged (599186).
         */
        @JvmStatic
        fun ProgramCardLayout(
            modifier: Modifier,
            time: ComposableLambda,
            thumbnail: ComposableLambda,
            title: ComposableLambda,
            subtitle: ComposableLambda,
            logo: ComposableLambda,
            progress: ComposableLambda,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1181102322)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedInstance(time)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(thumbnail)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedInstance(title)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(subtitle)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(logo)) 131072 else 65536)
            }
            val dirtyAll = if ((0x380000 and changed) == 0) dirty or (if (composer.changedInstance(progress)) 1048576 else 524288) else dirty
            if ((dirtyAll and 0x2db6db) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val top = Arrangement.Top
                val start = Alignment.Start
                val outerPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                val outerHash = composer.compoundKeyHash
                val outerLocals = composer.currentCompositionLocalMap
                val outerModifier = ModifierMaterializer.materialize(composer, modifier)
                val nodeFactory = UiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNode.SetMeasurePolicy
                RuntimeKt.setNodeProperty(composer, outerPolicy, setMeasurePolicy)
                val setLocals = UiNode.SetResolvedCompositionLocals
                RuntimeKt.setNodeProperty(composer, outerLocals, setLocals)
                val setKeyHash = UiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    KeyHashUpdater.update(outerHash, composer, outerHash, setKeyHash)
                }
                val setModifier = UiNode.SetModifier
                RuntimeKt.setNodeProperty(composer, outerModifier, setModifier)
                val rowStart = Arrangement.Start
                val topAlignment = Alignment.Top
                val headerPolicy = RowKt.rowMeasurePolicy(rowStart, topAlignment, composer, 0)
                val headerHash = composer.compoundKeyHash
                val headerLocals = composer.currentCompositionLocalMap
                val headerModifier = ModifierMaterializer.materialize(composer, Modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeKt.setNodeProperty(composer, headerPolicy, setMeasurePolicy)
                RuntimeKt.setNodeProperty(composer, headerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != headerHash) {
                    KeyHashUpdater.update(headerHash, composer, headerHash, setKeyHash)
                }
                RuntimeKt.setNodeProperty(composer, headerModifier, setModifier)
                val rowScope = RowScopeInstance.INSTANCE
                // Each slot lambda gets its own bits of dirty shifted down into the first-slot
                // position. time's slot at bits 4–6 becomes bits 1–3 after shr 3, thumbnail needs
                // shr 6, and so on in steps of 3.
                time.invoke(composer, (dirtyAll shr 3) and 0xe)
                val gap = 12f
                LayoutHelpers.Spacer(composer, Modifier.width(Dp(gap)))
                // The divider fills the rest of the header row and is centred vertically in the
                // row.
                Dividers.HorizontalDivider(rowScope.align(Modifier.fillMaxWidth(1f), Alignment.CenterVertically), 0L, 0f, 0f, composer, 0, 14)
                composer.endNode()
                val bodyModifier = Modifier.padding(vertical = Dp(16f))
                val bodyPolicy = RowKt.rowMeasurePolicy(rowStart, topAlignment, composer, 0)
                val bodyHash = composer.compoundKeyHash
                val bodyLocals = composer.currentCompositionLocalMap
                val materializedBody = ModifierMaterializer.materialize(composer, bodyModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeKt.setNodeProperty(composer, bodyPolicy, setMeasurePolicy)
                RuntimeKt.setNodeProperty(composer, bodyLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != bodyHash) {
                    KeyHashUpdater.update(bodyHash, composer, bodyHash, setKeyHash)
                }
                RuntimeKt.setNodeProperty(composer, materializedBody, setModifier)
                // A height of 52 dp with aspect ratio 1.7777778 (16:9) gives a thumbnail about
                // 92.4 dp wide.
                val thumbnailModifier = Modifier.height(Dp(52f)).aspectRatio(1.7777778f)
                val topStart = Alignment.TopStart
                val thumbnailPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                val thumbnailHash = composer.compoundKeyHash
                val thumbnailLocals = composer.currentCompositionLocalMap
                val materializedThumbnail = ModifierMaterializer.materialize(composer, thumbnailModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeKt.setNodeProperty(composer, thumbnailPolicy, setMeasurePolicy)
                RuntimeKt.setNodeProperty(composer, thumbnailLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != thumbnailHash) {
                    KeyHashUpdater.update(thumbnailHash, composer, thumbnailHash, setKeyHash)
                }
                RuntimeKt.setNodeProperty(composer, materializedThumbnail, setModifier)
                thumbnail.invoke(composer, (dirtyAll shr 6) and 0xe)
                composer.endNode()
                // The text column takes all the width left between thumbnail and logo and adds 12
                // dp on each side.
                val textModifier = rowScope.weight(Modifier, 1f, true).padding(horizontal = Dp(gap))
                val textPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                val textHash = composer.compoundKeyHash
                val textLocals = composer.currentCompositionLocalMap
                val materializedText = ModifierMaterializer.materialize(composer, textModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeKt.setNodeProperty(composer, textPolicy, setMeasurePolicy)
                RuntimeKt.setNodeProperty(composer, textLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != textHash) {
                    KeyHashUpdater.update(textHash, composer, textHash, setKeyHash)
                }
                RuntimeKt.setNodeProperty(composer, materializedText, setModifier)
                title.invoke(composer, (dirtyAll shr 9) and 0xe)
                LayoutHelpers.Spacer(composer, Modifier.height(Dp(gap)))
                subtitle.invoke(composer, (dirtyAll shr 12) and 0xe)
                composer.endNode()
                // The logo box is 32 dp square and aligned to the bottom of the body row.
                val logoModifier = rowScope.align(Modifier.size(Dp(32f)), Alignment.Bottom)
                val logoPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                val logoHash = composer.compoundKeyHash
                val logoLocals = composer.currentCompositionLocalMap
                val materializedLogo = ModifierMaterializer.materialize(composer, logoModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeKt.setNodeProperty(composer, logoPolicy, setMeasurePolicy)
                RuntimeKt.setNodeProperty(composer, logoLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != logoHash) {
                    KeyHashUpdater.update(logoHash, composer, logoHash, setKeyHash)
                }
                RuntimeKt.setNodeProperty(composer, materializedLogo, setModifier)
                logo.invoke(composer, (dirtyAll shr 15) and 0xe)
                composer.endNode()
                // Closes the body row; progress and the final divider are children of the outer
                // column, below the body.
                composer.endNode()
                progress.invoke(composer, (dirtyAll shr 18) and 0xe)
                Dividers.HorizontalDivider(null, 0L, 0f, 0f, composer, 0, 15)
                composer.endNode()
            }
            composer.endRestartGroup()?.updateScope(
                CardRestarter(modifier, time, thumbnail, title, subtitle, logo, progress, changed, 2)
            )
        }

        /**
         * Provides contentColor as LocalContentColor and textStyle merged over the current
         * LocalTextStyle to content. Any attribute that textStyle leaves unspecified keeps its
         * inherited value through the merge. It skips when colour, style and content are
         * unchanged.
         */
        @JvmStatic
        fun ProvideContentColorTextStyle(
            contentColor: Long,
            textStyle: TextStyle,
            content: (Composer, Int) -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-716124955)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(contentColor)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(textStyle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            // The slots here are 6, 0x30 and 0x180. Mask 0x93 checks one bit per slot plus bit 0,
            // and 2 + 16 + 128 = 146 means all three are unchanged.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val values = arrayOfNulls<ProvidedValue>(2)
                val localTextStyle = TextKt.LocalTextStyle
                val mergedStyle = (composer.consume(localTextStyle) as TextStyle).merge(textStyle)
                values[0] = ContentColorKt.LocalContentColor.provides(Color(contentColor))
                values[1] = localTextStyle.provides(mergedStyle)
                // ((dirty shr 3) and 0x70) moves content's slot from bits 7–8 to 4–5, its position
                // in CompositionLocalProvider.
                RuntimeKt.CompositionLocalProvider(values, content, composer, ((dirty shr 3) and 0x70) or 8)
            }
            composer.endRestartGroup()?.updateScope(ContentColorRestarter(contentColor, textStyle, content, changed, 0))
        }

        /**
         * Slides the action prompt in while skipVisible is true and no ad plays, using the same
         * animated bottom padding as InfoOverlay. The prompt content receives onAction.
         */
        @JvmStatic
        fun ActionPromptOverlay(
            playerViewState: PlayerViewState,
            modifier: Modifier,
            onAction: PlayerCallbackLambda,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(1316066377)
            val bottomPadding = AnimateAsState.animateDpAsState(if (playerViewState.controlsVisible) 84f else 0f, null, "", composer, 384, 10)
            SlideInOverlay(
                playerViewState.skipVisible && !playerViewState.isAdPlaying,
                modifier.padding(Dp(20f)).padding(bottom = bottomPadding.value as Dp),
                ComposableLambdas.composableLambda(757258470, composer, ContentLambda(onAction as Any, 14)),
                composer, 384,
            )
            composer.endRestartGroup()?.updateScope(Restarter(playerViewState, modifier, onAction, changed, 22))
        }

        /**
         * Dialog whose content receives onConfirm, showProgress, onCancel and onClosePopUp; it is
         * shown only while visible. onClosePopUp is also Dialog's first argument. It skips when
         * all five parameters are unchanged: 2 + 16 + 128 + 1024 + 8192 = 9362.
         */
        @JvmStatic
        fun ConfirmDialog(
            visible: Boolean,
            onCancel: () -> Unit,
            onClosePopUp: () -> Unit,
            onConfirm: () -> Unit,
            showProgress: Boolean,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(2049198248)
            var dirty = if ((changed and 0xe) == 0) (if (composer.changed(visible)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedInstance(onCancel)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClosePopUp)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onConfirm)) 2048 else 1024)
            }
            val dirtyAll = if ((0xe000 and changed) == 0) dirty or (if (composer.changed(showProgress)) 16384 else 8192) else dirty
            if ((0xb6db and dirtyAll) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Reached only when not skipping. An invisible dialog ends the restart group here
                // with its own restarter and returns, so the group is never ended twice.
                if (!visible) {
                    composer.endRestartGroup()?.updateScope(
                        ConfirmDialogRestarter(visible, onCancel, onClosePopUp, onConfirm, showProgress, changed, 0)
                    )
                    return
                }
                // onClosePopUp's slot moves from bits 7–9 to Dialog's first slot through shr 6;
                // 0x1b0 gives the options and content slots fixed values.
                Dialogs.Dialog(
                    onClosePopUp, DialogOptions(1, false, false),
                    ComposableLambdas.composableLambda(2041261041, composer, ConfirmDialogContent(onConfirm, showProgress, onCancel, onClosePopUp, 1)),
                    composer, ((dirtyAll shr 6) and 0xe) or 0x1b0, 0,
                )
            }
            composer.endRestartGroup()?.updateScope(
                ConfirmDialogRestarter(visible, onCancel, onClosePopUp, onConfirm, showProgress, changed, 1)
            )
        }

        /**
         * Loading placeholder that fills ProgramCardLayout with placeholder slot lambdas. When the
         * defaults bit of value 1 marks modifier as omitted, its slot is forced to 6 and it is
         * replaced by the empty Modifier.
         */
        @JvmStatic
        fun ProgramCardPlaceholder(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?) {
            composer.startRestartGroup(1919753188)
            var cardModifier = modifier
            val modifierDefault = defaults and 1
            val dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // Skips when the modifier slot reads "same" with no force bit: mask 0xb keeps bits 0,
            // 1 and 3, and 2 is the unchanged value.
            if ((dirty and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    cardModifier = Modifier
                }
                // 0x1b6db0 sets each of the six lambda slots to the fixed pattern 0b011, so
                // ProgramCardLayout never compares the placeholder lambdas and treats them as
                // unchanged.
                ProgramCardLayout(
                    cardModifier!!, ProgramSlots.placeholderTime, ProgramSlots.placeholderThumbnail,
                    ProgramSlots.placeholderTitle, ProgramSlots.placeholderSubtitle, ProgramSlots.placeholderLogo,
                    ProgramSlots.placeholderProgress, composer, (dirty and 0xe) or 0x1b6db0,
                )
            }
            composer.endRestartGroup()?.updateScope(PlaceholderRestarter(changed, defaults, 3, cardModifier))
        }

        /**
         * Fills ProgramCardLayout with text, image and progress slot lambdas built from the given
         * values; a null image, description, logo or progress is passed into its slot as is. It
         * skips when all seven parameters are unchanged. An omitted modifier (defaults bit of
         * value 1) becomes the empty Modifier.
         */
        @JvmStatic
        fun ProgramCard(
            modifier: Modifier?,
            programTime: String,
            image: Image?,
            title: String,
            description: String?,
            channelLogo: Image?,
            progress: Float?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(564859455)
            val modifierDefault = defaults and 1
            var cardModifier = modifier
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(programTime)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(image)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(title)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(description)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(channelLogo)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(progress)) 1048576 else 524288)
            }
            if ((0x2db6db and dirty) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    cardModifier = Modifier
                }
                // The slot lambdas are recreated with the current values on every pass that
                // reaches here. The six lambda slots are marked fixed (0x1b6db0), so whether the
                // card recomposes rests on ProgramCard's own checks.
                ProgramCardLayout(
                    cardModifier!!,
                    ComposableLambdas.composableLambda(1646190664, composer, TextSlot(programTime, 4)),
                    ComposableLambdas.composableLambda(761454857, composer, ImageSlot(image, 1)),
                    ComposableLambdas.composableLambda(-123280950, composer, TextSlot(title, 5)),
                    ComposableLambdas.composableLambda(-1008016757, composer, TextSlot(description, 6)),
                    ComposableLambdas.composableLambda(-1892752564, composer, ImageSlot(channelLogo, 2)),
                    ComposableLambdas.composableLambda(1517478925, composer, ValueLambda(progress, 27)),
                    composer, (dirty and 0xe) or 0x1b6db0,
                )
            }
            composer.endRestartGroup()?.updateScope(
                ProgramCardRestarter(cardModifier, programTime, image, title, description, channelLogo, progress, changed, defaults)
            )
        }

        /**
         * Packs the raw bits of two floats into one Long, first in the high 32 bits and second in
         * the low 32. Masking second with 0xffffffff stops its sign bit from spreading into the
         * high half.
         */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Chooses an asynchronous or a default decoder factory. For an EngineConfig, its enabled
         * flag goes to AsyncDecoderFactory or becomes fallbackEnabled on the default factory.
         * Otherwise engine must equal EngineConfig.DEFAULT, which gets false in the same places.
         * Any other engine throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun createDecoderFactory(engine: PlaybackEngine, asynchronous: Boolean): DecoderFactory {
            val factory: DecoderFactory
            if (engine is EngineConfig) {
                val enabled = engine.enabled
                if (asynchronous) {
                    factory = AsyncDecoderFactory(enabled)
                } else {
                    val defaultFactory = DefaultDecoderFactory(0)
                    factory = defaultFactory
                    defaultFactory.fallbackEnabled = enabled
                }
            } else {
                if (engine != EngineConfig.DEFAULT) {
                    throw NoWhenBranchMatchedException()
                }
                if (asynchronous) {
                    factory = AsyncDecoderFactory(false)
                } else {
                    val defaultFactory = DefaultDecoderFactory(0)
                    factory = defaultFactory
                    defaultFactory.fallbackEnabled = false
                }
            }
            return factory
        }

        /**
         * Builds a method signature string: the name, the parameter descriptors joined inside
         * parentheses with no separator, then the return type's descriptor.
         */
        @JvmStatic
        fun jvmSignature(method: Method): String {
            val name = method.name
            val parameters = method.parameterTypes.joinToString(
                separator = "",
                prefix = "(",
                postfix = ")",
                transform = DescriptorLambdas.parameterDescriptor,
            )
            return name + parameters + ReflectClassUtil.desc(method.returnType)
        }

        /**
         * Runs block through GestureBlock with onStart in a child coroutine scope. A
         * GestureCancelledException ends the wait quietly; any other exception propagates.
         */
        @JvmStatic
        suspend fun awaitGestureOrCancel(onStart: () -> Unit, block: Function2<Any?, Any?, Any?>) {
            try {
                Scopes.coroutineScope(GestureBlock(onStart, block, null))
            } catch (e: GestureCancelledException) {
                // A cancelled gesture simply ends the wait.
            }
        }

        /**
         * Moves state toward targetValue with the given starting velocity inside anchoredDrag at
         * the default mutate priority.
         */
        @JvmStatic
        suspend fun animateTo(state: AnchoredState, targetValue: Any?, velocity: Float) {
            state.anchoredDrag(targetValue, MutatePriority.Default, AnimateToBlock(state, velocity, null, 0))
        }

        /**
         * The listener is registered before the surface is set, so it is already in place for
         * anything the player reports once the surface arrives.
         */
        @JvmStatic
        fun attachSurface(player: VideoPlayer, listener: SurfaceListener, surface: Surface) {
            player.listeners().add(listener)
            player.setSurface(surface)
        }

        /**
         * Turns a Java class into a class literal value: the element type plus a count of array
         * dimensions. Primitive element types map to their Kotlin primitive names and void maps to
         * Unit. Other classes are swapped for a Kotlin counterpart when JavaToKotlinClassMap has
         * one.
         */
        @JvmStatic
        fun classLiteralValue(clazz: Class<*>): ClassLiteralValue {
            var currentClass = clazz
            var dimensions = 0
            // Strips array levels one at a time while counting them, so String[][] leaves String
            // with dimensions 2.
            while (currentClass.isArray) {
                dimensions++
                currentClass = currentClass.componentType
            }
            if (currentClass.isPrimitive) {
                // void is reported as Unit with the dimension count unchanged.
                if (currentClass == Void.TYPE) {
                    return ClassLiteralValue(ClassId.topLevel(StandardNames.unit.toSafe()), dimensions)
                }
                val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
                // An array of a primitive folds its innermost dimension into the primitive array
                // type: int[][] has 2 dimensions and becomes the int array type with 1.
                if (dimensions > 0) {
                    return ClassLiteralValue(ClassId.topLevel(primitiveType.arrayTypeFqName.value), dimensions - 1)
                }
                return ClassLiteralValue(ClassId.topLevel(primitiveType.typeFqName.value), dimensions)
            }
            val javaClassId = ReflectClassUtil.classId(currentClass)
            // Object classes are looked up by their unsafe fully qualified name. With no mapping
            // the Java class id is kept, and in both cases the full dimension count is kept.
            val kotlinClassId = JavaToKotlinClassMap.javaToKotlin[javaClassId.asSingleFqName().toUnsafe()] as ClassId?
            return ClassLiteralValue(kotlinClassId ?: javaClassId, dimensions)
        }
    }
}
