/*
 * Turns a CMS page's JSON into Container values. ofPage walks the page's "containers" array and
 * hands each element to of. of reads every field it needs as text, and an absent key reads as an
 * empty string.
 */
package repository

import app1001.common.domain.model.cms.Container
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A CMS page's containers as the config repository resolves them (ConfigRepository.fetchMenu):
 * each entry's title, template ("Carousel", "Grid", "Hero"), item type and query.
 */
object CmsContainers {
    /**
     * A page with no "containers" key gives an empty list. An element that is not a JSON object
     * throws from jsonObject.
     */
    fun ofPage(page: JsonObject): List<Container> =
        page["containers"]?.jsonArray.orEmpty().map { of(it.jsonObject) }

    fun of(entry: JsonObject): Container {
        // A key that holds an array or an object throws at jsonPrimitive.
        fun text(key: String) = entry[key]?.jsonPrimitive?.content ?: ""
        // An unknown item type, or a missing one (empty text), falls back to Wide.
        val itemType = when (text("itemType")) {
            "ContinueWatching" -> Container.ItemType.ContinueWatching
            "MovieRecommendations" -> Container.ItemType.MovieRecommendations
            "ShowRecommendations" -> Container.ItemType.ShowRecommendations
            "Portrait" -> Container.ItemType.Portrait
            "Category" -> Container.ItemType.Category
            else -> Container.ItemType.Wide
        }
        // Any template other than Grid or Hero, a missing one included, becomes a Carousel. The
        // item type is carried inside the template.
        val template = when (text("template")) {
            "Grid" -> Container.Template.Grid(itemType)
            "Hero" -> Container.Template.Hero(itemType)
            else -> Container.Template.Carousel(itemType)
        }
        return Container(
            title = text("title"),
            template = template,
            link = text("link"),
            query = text("query"),
            recommendationId = text("recommendationId"),
        )
    }
}
