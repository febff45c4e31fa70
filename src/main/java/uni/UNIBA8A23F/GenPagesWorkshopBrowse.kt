/*
 * Runs the workshop page: on load it fetches the first page of worlds and shows them twice, as a
 * top-three featured list and as a full list sorted with subscribed and official worlds first. The
 * setup closure keeps its state in three refs (worlds, featuredWorlds, isLoading). Small field
 * readers feed the sorting, featuring and rating-update helpers built once per page. A rating
 * event from the detail page changes the matching entry in place and rebuilds the featured list,
 * and every return to the page re-sorts the full list. The event listener is added in onLoad and
 * removed in onUnload with the same function reference.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import kotlin.reflect.KFunction

/**
 * The workshop: featured worlds and the full list, subscribed and official worlds first. A world
 * opens its detail page, and a rating made there updates both lists.
 */
open class GenPagesWorkshopBrowse : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesWorkshopBrowse) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            // The full list in display order. featuredWorlds is always derived from it, so any
            // change to its entries must be followed by a rebuild of the featured list.
            val worlds = ref(_uA<Any>())
            val featuredWorlds = ref(_uA<Any>())
            val isLoading = ref(false)
            val lt = ::gen_lt_fn
            fun gen_worldIdOf_fn(world: Any): Number {
                // A missing or non-numeric id reads as 0, and the text "12" reads as 12.
                return toInt(readField(world, "id"), 0)
            }
            val worldIdOf = ::gen_worldIdOf_fn
            fun gen_worldRatingOf_fn(world: Any): Number {
                // Fractions are kept, so 4.5 stays 4.5. A missing rating gives 0, which sorts last
                // among featured worlds and shows as "No ratings".
                return toNumber(readField(world, "rating"))
            }
            val worldRatingOf = ::gen_worldRatingOf_fn
            fun gen_worldDownloadCountOf_fn(world: Any): Number {
                return toInt(readField(world, "download_count"), 0)
            }
            val worldDownloadCountOf = ::gen_worldDownloadCountOf_fn
            // The detail page's rule, asked about one list entry.
            fun gen_isWorldSubscribedOrOfficialLocal_fn(world: Any): Boolean {
                fun gen_isOfficial_fn(): Boolean {
                    // Compared as text, so both the Boolean true and the string "true" count as
                    // official.
                    return toText(readField(world, "is_official")) == "true"
                }
                fun gen_id_fn(): Number {
                    return worldIdOf(world)
                }
                return GenPagesWorkshopDetail.setupLambda19GenIsWorldSubscribedOrOfficialLocalFn(::gen_isOfficial_fn, ::gen_id_fn)
            }
            val isWorldSubscribedOrOfficialLocal = ::gen_isWorldSubscribedOrOfficialLocal_fn
            val applyRatedWorldToList = ApplyRatedWorldToListFn(worldIdOf)
            val buildFeaturedWorlds = BuildFeaturedWorldsFn(worldRatingOf, worldDownloadCountOf)
            val sortWorldsBySubscriptionLocal = SortWorldsBySubscriptionLocalFn(isWorldSubscribedOrOfficialLocal, worldDownloadCountOf)
            // Supplies page_size; only page 1 is ever requested, so worlds beyond the first page
            // never appear here.
            val loadWorldsRes = LoadWorldsRes()
            fun gen_loadWorlds_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // While true, the second section title reads "Loading...". The finally block
                    // clears it on failure as well.
                    isLoading.value = true
                    try {
                        val result = await(getWorlds(1, loadWorldsRes.page_size))
                        // Items are copied into an Any array, the element type the refs and
                        // helpers use; the entries stay the same objects.
                        val list = _uA<Any>()
                        result.items.forEach(fun(item) {
                            list.push(item)
                        })
                        // Both helpers sort a copy, so list keeps the fetched order and each
                        // result is built from the same input.
                        worlds.value = sortWorldsBySubscriptionLocal(list)
                        featuredWorlds.value = buildFeaturedWorlds(list)
                        console.log("[workshop.browse.load] ok count=" + list.length)
                    } catch (e: Throwable) {
                        // On failure the earlier lists stay as they were and only a log line is
                        // written.
                        console.log("[workshop.browse.load] failed " + e.message)
                    } finally {
                        isLoading.value = false
                    }
                })
            }
            val loadWorlds = ::gen_loadWorlds_fn
            // The detail page announces a new rating; both lists show it when the user comes back.
            fun gen_onWorldRated_fn(payload: Any?) {
                val id = toInt(readField(payload, "id"), 0)
                // The rating must already be a Number; a rating sent as text such as "4.5" becomes
                // 0.
                val rating = readField(payload, "rating") as? Number ?: 0
                val count = toInt(readField(payload, "rating_count"), 0)
                val myRating = toInt(readField(payload, "my_rating"), 0)
                // The entry is changed in place, so worlds keeps its order. The featured list is
                // rebuilt because the new rating can move a world into or out of the top three. An
                // unknown id changes nothing.
                if (applyRatedWorldToList(worlds.value, id, rating, count, myRating)) {
                    featuredWorlds.value = buildFeaturedWorlds(worlds.value)
                }
            }
            val onWorldRated = ::gen_onWorldRated_fn
            fun gen_openWorld_fn(world: Any) {
                // A world without a usable id opens detail?id=0.
                navigateToSafe("/pages/workshop/detail?id=" + worldIdOf(world).toString(10))
            }
            val openWorld = ::gen_openWorld_fn
            onLoad(fun(options: OnLoadOptions) {
                // Registered before the load starts, so a rating event is caught even while the
                // list is still loading.
                uni__on("workshop_world_rated", onWorldRated)
                loadWorlds()
            })
            // Subscriptions may have changed on the detail page.
            onShow(fun() {
                applyThemeNavigationBar()
                // Re-sorts on every show. Before the first load finishes this sorts an empty list.
                worlds.value = sortWorldsBySubscriptionLocal(worlds.value)
            })
            onUnload(fun() {
                uni__off("workshop_world_rated", onWorldRated)
            })
            fun gen_ratingLine_fn(world: Any): String {
                val rating = worldRatingOf(world)
                val count = toInt(readField(world, "rating_count"), 0)
                // Rating 4.5 with 12 ratings and 30 downloads gives "4.5 (12) · Downloads 30" in
                // English; rating 0 gives "No ratings · Downloads 30".
                val ratingText = if (rating > 0) rating.toString(10) + " (" + count.toString(10) + ")" else lt("暂无评分", "No ratings")
                return ratingText + " · " + lt("下载 ", "Downloads ") + worldDownloadCountOf(world).toString(10)
            }
            val ratingLine = ::gen_ratingLine_fn
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA("page workshop-browse-page", _uM("dark" to isDarkTheme())))), _uA(
                    _cE("text", _uM("class" to "section-title"), _tD(lt("精选世界", "Featured")), 1),
                    _cE("view", _uM("class" to "featured-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(unref(featuredWorlds), fun(world, index, __index, _cached): Any {
                            return _cE("view", _uM("class" to "featured-item", "key" to index, "onClick" to fun() {
                                openWorld(world)
                            }), _uA(
                                _cE("text", _uM("class" to "featured-name"), _tD(readField(world, "name")), 1),
                                _cE("text", _uM("class" to "featured-rating"), _tD(ratingLine(world)), 1)
                            ))
                        }), 128)
                    )),
                    _cE("text", _uM("class" to "section-title"), _tD(if (unref(isLoading)) lt("加载中...", "Loading...") else lt("全部世界", "All worlds")), 1),
                    _cE("view", _uM("class" to "world-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(unref(worlds), fun(world, index, __index, _cached): Any {
                            return _cE("view", _uM("class" to "world-item", "key" to index, "onClick" to fun() {
                                openWorld(world)
                            }), _uA(
                                _cE("text", _uM("class" to "world-name"), _tD(readField(world, "name")), 1),
                                _cE("text", _uM("class" to "world-rating"), _tD(ratingLine(world)), 1),
                                if (isWorldSubscribedOrOfficialLocal(world)) {
                                    // An official world shows "Official" even when the user also
                                    // subscribed to it.
                                    _cE("text", _uM("key" to 0, "class" to "world-badge"), _tD(if (toText(readField(world, "is_official")) == "true") lt("官方", "Official") else lt("已订阅", "Subscribed")), 1)
                                } else {
                                    // The comment placeholder keeps the v-if slot filled when no
                                    // badge is shown.
                                    _cC("v-if", true)
                                }
                            ))
                        }), 128)
                    ))
                ))
            }
        }
        /**
         * Sets the new rating, count and the user's own score on the list entry with this id; true
         * when the list holds it.
         */
        fun setupLambda96GenApplyRatedWorldToListFn(worldIdOf: KFunction<Number>, list: UTSArray<Any>, id: Number, newRating: Number, newCount: Number, myRating: Number): Boolean {
            // The reference is cast to a one-argument function; it must accept any list entry.
            val idOf = worldIdOf as (Any) -> Number
            // Only the first entry with a numerically equal id is updated. An entry that is not a
            // WorldSetting, such as a plain JSON object, counts as not found and gives false.
            val world = list.find(fun(item): Boolean {
                return numberEquals(idOf(item), id)
            }) as? WorldSetting ?: return false
            world.rating = newRating
            world.rating_count = newCount
            world.my_rating = myRating
            return true
        }
        /**
         * The three best-rated worlds, more downloads first among equal ratings. The source list
         * keeps its order.
         */
        fun setupLambda96GenBuildFeaturedWorldsFn(worldRatingOf: KFunction<Number>, worldDownloadCountOf: KFunction<Number>, source: UTSArray<Any>): UTSArray<Any> {
            val ratingOf = worldRatingOf as (Any) -> Number
            val downloadsOf = worldDownloadCountOf as (Any) -> Number
            // Sorts a copy, highest rating first. Ratings 4.5, 4.5 and 3 with downloads 10, 40 and
            // 99 give the 40-download world, then the 10-download world, then the rated-3 world.
            return source.slice().sort(fun(a, b): Number {
                val byRating = ratingOf(b) - ratingOf(a)
                return if (numberEquals(byRating, 0)) downloadsOf(b) - downloadsOf(a) else byRating
            }).slice(0, 3)
        }
        /**
         * Subscribed and official worlds first, then the others; more downloads first within each
         * group.
         */
        fun setupLambda96GenSortWorldsBySubscriptionLocalFn(isWorldSubscribedOrOfficialLocal: KFunction<Boolean>, worldDownloadCountOf: KFunction<Number>, list: UTSArray<Any>): UTSArray<Any> {
            val isSubscribedOrOfficial = isWorldSubscribedOrOfficialLocal as (Any) -> Boolean
            val downloadsOf = worldDownloadCountOf as (Any) -> Number
            // Each comparison recomputes both groups. Group 0 (subscribed or official) sorts
            // before group 1, and within a group the higher download count comes first.
            return list.slice().sort(fun(a, b): Number {
                val groupA: Number = if (isSubscribedOrOfficial(a)) 0 else 1
                val groupB: Number = if (isSubscribedOrOfficial(b)) 0 else 1
                return if (numberEquals(groupA, groupB)) downloadsOf(b) - downloadsOf(a) else groupA - groupB
            })
        }
        /**
         * Standard component options: the page takes no props, emits no events and injects
         * nothing.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
