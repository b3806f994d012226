package app1001.common.domain.model.cms

import app1001.common.domain.model.Asset

/**
 * One CMS rail. Used as a map key (module/ContainerViewModel.kt:43-46), hence a data class.
 * Two named calls: app/showdetail/RecommendationsCollector.kt:20-27 (link=) and
 * app/moviedetail/MovieDetailViewModel.kt:301-308 (continueWatchingContainerId=); all defaulted.
 */
data class Container(
    val title: String = "",
    val template: Template = Template.Carousel(ItemType.Wide),
    val items: List<Asset> = emptyList(),
    val link: String = "",
    val continueWatchingContainerId: String = "",
    val query: String = "",
    val isLiveContent: Boolean = false,
    val recommendationId: String = "",
) {
    sealed class Template {
        abstract val itemType: ItemType

        /** `Grid(featureType = …)` app/showdetail/RecommendationsCollector.kt:22-24; `is Grid` module/ContainerSectionHost.kt:107 */
        data class Grid(val featureType: ItemType) : Template() {
            override val itemType: ItemType get() = featureType
        }

        /** `Carousel(itemType = …)` app/moviedetail/MovieDetailViewModel.kt:303-305 */
        data class Carousel(override val itemType: ItemType) : Template()

        /** `is Template.Hero` app/collect/EventCollector.kt:307; its item type is unknown */
        data class Hero(override val itemType: ItemType = ItemType.Wide) : Template()
    }

    /** ContinueWatching / *Recommendations are `when` constants (CallbackDispatcher.kt:328,332), so objects. */
    sealed class ItemType {
        data object ContinueWatching : ItemType()
        data object MovieRecommendations : ItemType()
        data object ShowRecommendations : ItemType()
        data object Portrait : ItemType()
        data object Wide : ItemType()
        data object Category : ItemType()
    }
}
