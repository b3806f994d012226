/*
 * Fetches a template object and everything it references from a DataSource through
 * FactoryProvider, then resolves the references. loadTemplate gathers the root, its child items,
 * their menu items and, if asked, their pages into one map keyed by TemplateRefs.keyOf, with
 * collectItems doing the page walk. Every object in that map is then resolved against the whole
 * map, and the resolved root is returned. loadItem and resolveReferences work on a single object
 * and merge its containers, their items and selected referenced fields with
 * TemplateRefs.resolveInto. Failures are rethrown as LoadException with code 3.
 */
package template

import app.di.SessionHolder
import data.DataSource
import fetch.FactoryProvider
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import load.LoadException
import load.LoadScope

class TemplateLoader(context: SessionHolder, val repository: DataSource) {

    /**
     * Loads the objects for the given ids and everything they reference, adding them to [map] by key.
     * Pages found along the way are loaded recursively.
     */
    @Throws(LoadException::class)
    suspend fun collectItems(scope: LoadScope, map: MutableMap<String, JsonObject>, list: List<String>) {
        // An empty id list ends the recursion without calling fetchAll.
        if (list.isEmpty())
            return

        val fetched = FactoryProvider.fetchAll(repository, list, scope).jsonArray
        // putAll replaces any entry with the same key, so an object fetched twice keeps only its
        // latest copy.
        map.putAll(fetched.associate { TemplateRefs.keyOf(it.jsonObject) to it.jsonObject })

        val containers = fetched.flatMap { TemplateRefs.itemList(it.jsonObject, "containers") }.distinct()
        val items = fetched.flatMap { TemplateRefs.itemList(it.jsonObject, "items") }.distinct()
        val theme = fetched.flatMap { TemplateRefs.itemList(it.jsonObject, "theme") }.distinct()

        // Theme ids are fetched together with containers and items. When none are present,
        // related stays empty.
        val related = if (containers.isEmpty() && items.isEmpty() && theme.isEmpty())
            JsonArray(emptyList())
        else
            FactoryProvider.fetchAll(repository, containers + items + theme, scope).jsonArray
        map.putAll(related.associate { TemplateRefs.keyOf(it.jsonObject) to it.jsonObject })

        val menu = fetched.flatMap { TemplateRefs.itemList(it.jsonObject, "menu") }.distinct()
        if (menu.isNotEmpty()) {
            val menus = FactoryProvider.fetchAll(repository, menu, scope).jsonArray
            map.putAll(menus.associate { TemplateRefs.keyOf(it.jsonObject) to it.jsonObject })

            // Menus are followed two levels deep: first the menu objects, then their items, whose
            // page fields lead to more pages.
            val menuItems = menus.flatMap { TemplateRefs.itemList(it.jsonObject, "items") }.distinct()
            val menuEntries = FactoryProvider.fetchAll(repository, menuItems, scope).jsonArray
            if (menuEntries.isNotEmpty()) {
                map.putAll(menuEntries.associate { TemplateRefs.keyOf(it.jsonObject) to it.jsonObject })
                val page = TemplateRefs.getList(menuEntries, "page").distinct().filterNot { map.containsKey(it) }
                // Each level of pages is collected by this same method, so menu pages reached from
                // pages are loaded too.
                collectItems(scope, map, page)
            }
        }

        // These are the items of the containers and items fetched above, one level below the
        // pages' own references.
        val rest = related.flatMap { TemplateRefs.itemList(it.jsonObject, "items") }.distinct()
        if (rest.isNotEmpty()) {
            val restItems = FactoryProvider.fetchAll(repository, rest, scope).jsonArray
            map.putAll(restItems.associate { TemplateRefs.keyOf(it.jsonObject) to it.jsonObject })
        }
    }

    @Throws(LoadException::class)
    suspend fun loadTemplate(id: String, loadPages: Boolean, scope: LoadScope): Any {
        // The empty id is checked before the try block, so it surfaces with its own message
        // instead of being wrapped with code 3.
        if (id.length == 0) {
            throw LoadException("\"id\" can not be empty.")
        }

        val items = mutableMapOf<String, JsonObject>()
        try {
            val item = FactoryProvider.fetchOne(repository, id, scope).jsonObject
            items.put(TemplateRefs.keyOf(item), item)

            val children = FactoryProvider.fetchAll(repository, TemplateRefs.itemList(item, "items"), scope).jsonArray
            items.putAll(children.associate { TemplateRefs.keyOf(it.jsonObject) to it.jsonObject })

            val menuItems = TemplateRefs.getList(children, "menuitems")
                .let { if (it.isEmpty()) JsonArray(emptyList()) else FactoryProvider.fetchAll(repository, it, scope).jsonArray }
            items.putAll(menuItems.associate { TemplateRefs.keyOf(it.jsonObject) to it.jsonObject })

            // Page ids come from both children and menu items and are deduplicated. They are only
            // used when loadPages is true.
            val page = (TemplateRefs.getList(children, "page") + TemplateRefs.getList(menuItems, "page")).distinct()
            if (loadPages) {
                collectItems(scope, items, page)
            }

            val resolved = mutableMapOf<String, Any>()
            // Each object is resolved against the full map, so a reference can point to any object
            // gathered in any round.
            items.onEach {
                val id = it.key
                val resolvedItem = TemplateRefs.resolveItem(it.value, items)
                resolved.put(id, resolvedItem)
            }
            // This looks up the root by the requested id. If keyOf of the fetched root is not that
            // id, the null assertion throws and the catch below turns it into LoadException(3).
            return resolved.get(id)!!
        } catch (e: Exception) {
            e.printStackTrace()
            throw LoadException(3, e)
        }
    }

    @Throws(LoadException::class)
    suspend fun loadItem(id: String, keys: Array<String>, scope: LoadScope): JsonObject {
        try {
            val item = FactoryProvider.fetchOne(repository, id, scope).jsonObject
            return resolveReferences(item, keys.toList(), scope)
        } catch (e: Exception) {
            throw LoadException(3, e)
        }
    }

    @Throws(LoadException::class)
    suspend fun resolveReferences(item: JsonObject, list: List<String>, scope: LoadScope): JsonObject {
        try {
            val containers = TemplateRefs.itemList(item, "containers")
                .let { if (it.isEmpty()) JsonArray(emptyList()) else FactoryProvider.fetchAll(repository, it, scope).jsonArray }
            val items = TemplateRefs.getList(containers, "items")
                .let { if (it.isEmpty()) JsonArray(emptyList()) else FactoryProvider.fetchAll(repository, it, scope).jsonArray }

            // Each name in list is a field of item whose string value is an id; absent fields are
            // dropped. For example, list ["header","footer"] with only header = "h1" fetches just
            // ["h1"].
            val keys = list.mapNotNull { name -> item[name]?.let { it.jsonPrimitive.content } }
                .let { if (it.isEmpty()) JsonArray(emptyList()) else FactoryProvider.fetchAll(repository, it, scope).jsonArray }

            return TemplateRefs.resolveInto(item, containers, items, keys)
        } catch (e: Exception) {
            throw LoadException(3, e)
        }
    }
}
