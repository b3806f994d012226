/*
 * Renders one page of the content details pager. The page index picks an entry of tabTypes, and
 * that tab is drawn in a column whose base modifier is combined with a width cap on wide screens.
 * Recommendations draw one AssetRow per container. The trailer tab draws TrailerSection for movie,
 * using a player source built from trailerState. Episodes and any other tab leave the column
 * empty.
 */
package app.ui.contentdetails

import C.D_2
import C.E_2
import W.*

import adaptive.WideScreen

import android.content.res.Configuration

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

import app1001.common.domain.model.Asset
import app1001.common.domain.model.ContentDetailsTabType
import app1001.common.domain.model.Movie
import app1001.common.domain.model.cms.Container

import com.google.accompanist.pager.PagerScope

import dimensions.ItemDimensions

import kotlin.jvm.internal.Lambda

import playback.TrailerPlayback

import rows.AssetRow

import trailer.TrailerSection

// Pager page that lays out the content of the selected details tab in a column.
class ContentTabPagerPage(
    val tabTypes: ArrayList<ContentDetailsTabType>,
    val containers: List<Container>,
    val movie: Movie,
    val enableTrailer: Boolean,
    val onContainerEvent: (Any?) -> Unit,
    val itemOffset: Int,
    val trailerState: TrailerPlayback,
) : Lambda<Unit>(4), (PagerScope, Int, Composer, Int) -> Unit {
    /**
     * The Lambda arity of 4 matches these four parameters. page indexes tabTypes, and changed
     * carries the caller's change flags.
     */
    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as W.p_2
        // When the 0x70 bits of changed are zero, the page bits are filled in here: 32 if d(page)
        // is true and 16 if not. A caller that already set them keeps its value.
        val dirty = if ((changed and 0x70) == 0) {
            changed or (if (composerImpl.d(page)) 32 else 16)
        } else {
            changed
        }
        // Skip when the page is unchanged and the composer allows skipping.
        if ((dirty and 0x2d1) == 144 && composerImpl.A()) {
            // Example: changed = 128 with d(page) false gives dirty 144, which skips the body when
            // A() is true. With d(page) true, dirty is 160, its masked value 128 is not 144, and
            // the body runs.
            composerImpl.N()
        } else {
            val modifierCompanion: Modifier = i0.o_2.a
            val modifier: Modifier = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                androidx.compose.foundation.layout.a_2.c(0.0f, 24.0f, 0.0f, 0.0f, 13)
            )
            // Every T(key) in this method is followed by exactly one r(false) on each path, so
            // keep that pairing when adding branches.
            composerImpl.T(-1210153084)
            // A width of 905 dp or more applies the cap; exactly 904 dp does not.
            val widthModifier: Modifier =
                if ((composerImpl.k(LocalConfiguration) as Configuration).screenWidthDp > 904) {
                    WideScreen.constrainWidth(modifierCompanion, WideScreen.maxWidth(composerImpl))
                } else {
                    modifierCompanion
                }
            composerImpl.r(false)
            val columnModifier = modifier.then(widthModifier)
            val measurePolicy: E_2 = D_2.a(C.o_2.c, i0.b_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.P_3
            val localMap = composerImpl.m()
            val materialized = i0.a_2.d(composerImpl, columnModifier)
            val constructor = H0.h_2.b
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.g0()
            }
            W.d_2.W(composerImpl, measurePolicy, H0.h_2.f)
            W.d_2.W(composerImpl, localMap, H0.h_2.e)
            val setCompositeKeyHash = H0.h_2.i
            // The key hash is written only when O is true or J() differs from compositeKeyHash.
            if (composerImpl.O || composerImpl.J() != compositeKeyHash) {
                j6.h_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            W.d_2.W(composerImpl, materialized, H0.h_2.c)
            // tabTypes[page] throws IndexOutOfBoundsException if the pager has more pages than
            // there are tab types.
            when (tabTypes[page]) {
                // Episodes open and close a group with nothing in it, so this tab shows an empty
                // column.
                ContentDetailsTabType.EPISODES -> {
                    composerImpl.T(-2013201187)
                    composerImpl.r(false)
                }

                ContentDetailsTabType.RECOMMENDATIONS -> {
                    composerImpl.T(-2013118417)
                    // Rows appear in the order of containers, and an empty containers list leaves
                    // the column empty.
                    for (container in containers) {
                        val spacing = ItemDimensions.spacing
                        ItemDimensions.itemWidth(container.template.itemType)
                        // Height depends on each container's item type, so rows of different item
                        // types can differ in height.
                        val height = ItemDimensions.itemHeight(container.template.itemType)
                        val items: List<Asset> = container.items
                        val itemContent = DetailsComposables.rowItem
                        // Only items and height change from row to row. enableTrailer,
                        // onContainerEvent and itemOffset come unchanged from the page fields.
                        AssetRow.show(
                            enableTrailer,
                            items,
                            itemContent,
                            3,
                            height,
                            onContainerEvent,
                            false,
                            itemOffset,
                            composerImpl,
                            448
                        )
                    }
                    composerImpl.r(false)
                }

                ContentDetailsTabType.TRAILER -> {
                    composerImpl.T(-2012338116)
                    // A new PlayerSourceFactory is built from trailerState and movie each time
                    // this branch runs, and the third argument is null.
                    TrailerSection.show(
                        movie,
                        PlayerSourceFactory(trailerState, movie),
                        null,
                        composerImpl,
                        Movie.`$stable`
                    )
                    composerImpl.r(false)
                }

                else -> {
                    composerImpl.T(-2012106081)
                    composerImpl.r(false)
                }
            }
            // r(true) closes what X() opened, after whichever tab branch ran.
            composerImpl.r(true)
        }
    }
}
