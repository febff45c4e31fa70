/*
 * Shows one workshop world's details and lets the user rate it, subscribe to it or start a
 * character with it. On load, the page reads an id from the page options, fills the screen at once
 * from any cached record, then fetches the live detail, normalizes it into one flat record,
 * applies it and writes it back to the cache. Each displayed value comes from a getter or computed
 * over the shared world ref, so assigning a new record to that ref is what redraws the page.
 * Rating and subscribing change that same record in place and assign it back, and a successful
 * rating starts a second fetch that refreshes only the rating fields.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import kotlin.reflect.KFunction

/**
 * Page class whose behaviour sits in the companion object: setup builds the state and handlers,
 * and the closure it returns rebuilds the element tree from that state.
 */
open class GenPagesWorkshopDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. It creates the reactive state, the field getters and the
         * handlers, registers onLoad and onShow, and returns a render closure. All state is held
         * in locals captured by these closures, so two instances of the page do not share it.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesWorkshopDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesWorkshopDetail
            val _cache = __ins.renderCache
            // Starts as the empty placeholder record, so every getter reads 0 or an empty string
            // before any load. refreshThemeOf relies on that zero id and empty name to tell that
            // nothing has loaded yet.
            val world = ref<Any?>(createEmptyWorld())
            // Set by applyWorldDetailOf after each record is applied, and flipped by the subscribe
            // handler. It picks the labels of both bottom buttons.
            val isSubscribed = ref(false)
            // Feeds the dark class on the root view and the three inline style computeds below.
            val isDark = computed(fun(): Boolean {
                return isDarkTheme()
            })
            // Selects the light variant of each svg icon on a dark background, for example
            // "/static/icons/star" plus "-light.svg" in dark mode and "/static/icons/star.svg"
            // otherwise.
            val iconSuffix = computed(fun(): String {
                return if (isDark.value) "-light.svg" else ".svg"
            }
            )
            // The user's own score. 0 means not rated yet. The template lights every star whose
            // number is at most this value, and applyWorldDetailOf and the rate handler base their
            // messages on it.
            val userRating = ref<Number>(0)
            // Hint shown under the stars. An empty string hides the hint element entirely.
            val rateMsg = ref("")
            val lt = ::gen_lt_fn
            // Id of the current record. A value of 0 or below means there is no usable world: the
            // rate section is hidden and refreshWorldRatingOf returns without fetching.
            fun gen_worldId_fn(): Number {
                return toInt(readField(world.value, "id"), 0)
            }
            val worldId = ::gen_worldId_fn
            // The field getters are plain functions, not computeds. They read world.value afresh
            // on each call, so each render sees whichever record was assigned last.
            val worldName = fun(): String {
                return toText(readField(world.value, "name"))
            }
            val worldDescription = fun(): String {
                return toText(readField(world.value, "description"))
            }
            val worldCategory = fun(): String {
                return toText(readField(world.value, "category"))
            }
            val worldType = fun(): String {
                return toText(readField(world.value, "world_type"))
            }
            val worldRulePrompt = fun(): String {
                return toText(readField(world.value, "rule_prompt"))
            }
            val worldCoverImage = fun(): String {
                return toText(readField(world.value, "cover_image"))
            }
            val worldDownloadCount = fun(): Number {
                return toInt(readField(world.value, "download_count"), 0)
            }
            // Accepts either a value that converts to 1 or one whose text form is "true" in any
            // letter case, so "TRUE" and "True" both count as official.
            fun gen_worldIsOfficial_fn(): Boolean {
                val rawOfficial = readField(world.value, "is_official")
                return numberEquals(toInt(rawOfficial, 0), 1) || toText(rawOfficial).toLowerCase() == "true"
            }
            val worldIsOfficial = ::gen_worldIsOfficial_fn
            // A non-array tags field yields an empty list, which hides the tags section. Each
            // entry is trimmed and blank entries are dropped, for example [" fantasy ", "  ",
            // "magic"] becomes ["fantasy", "magic"].
            val worldTags = fun(): UTSArray<String> {
                val rawTags = readField(world.value, "tags")
                if (UTSArray.isArray(rawTags) == false) {
                    return _uA()
                }
                val tags = _uA<String>()
                var i: Number = 0
                while(i < (rawTags as UTSArray<Any>).length){
                    val tag = toText((rawTags as UTSArray<Any>)[i]).trim()
                    if (tag != "") {
                        tags.push(tag)
                    }
                    i++
                }
                return tags
            }
            // Built from the official and id getters. applyWorldDetailOf calls it to set
            // isSubscribed each time a record is applied.
            val isWorldSubscribedOrOfficialLocal = IsWorldSubscribedOrOfficialLocalFn(worldIsOfficial, worldId)
            // Used by the schema list in the template on the entries built by schemaItems. When
            // these return an empty string, the template shows placeholder labels instead.
            val schemaKey = fun(item: Any): String {
                return toText(readField(item, "key"))
            }
            val schemaType = fun(item: Any): String {
                return toText(readField(item, "type"))
            }
            val schemaDescription = fun(item: Any): String {
                return toText(readField(item, "description"))
            }
            // Only an exactly empty string counts as missing, so whitespace still wins: (" ", "x")
            // returns " ", and ("", "x") returns "x".
            val chooseText = fun(primary: String, fallback: String): String {
                return if (primary != "") primary else fallback
            }
            // One storage key per world id, for example id 42 gives "workshop_detail_cache_42".
            // Both the cache read and the cache write build the key from the requested id.
            val cachePrefix = "workshop_detail_cache_"
            val worldCacheKey = fun(id: Number): String {
                return cachePrefix + id.toString(10)
            }
            // Returns the first candidate (the response itself or one of its nested wrappers) that looks like a world record.
            val pickWorldSource = fun(data: Any): Any {
                // Candidates are checked in this order: the response, data, item, world,
                // data.item, data.world. The first match wins, so a top-level record beats a
                // nested one. Example: for {"code":0,"data":{"world":{"id":7}}}, the response and
                // data have no id, name or title, so data.world with id 7 is returned.
                val candidates = _uA<Any?>(
                    data
                )
                val dataField = readField(data, "data")
                if (dataField != null) {
                    candidates.push(dataField)
                }
                val itemField = readField(data, "item")
                if (itemField != null) {
                    candidates.push(itemField)
                }
                val worldField = readField(data, "world")
                if (worldField != null) {
                    candidates.push(worldField)
                }
                // Nested wrappers are looked for only one level under data, not under item or
                // world.
                val dataItemField = readField(dataField, "item")
                if (dataItemField != null) {
                    candidates.push(dataItemField)
                }
                val dataWorldField = readField(dataField, "world")
                if (dataWorldField != null) {
                    candidates.push(dataWorldField)
                }
                var i: Number = 0
                while(i < candidates.length){
                    val candidate = candidates[i]
                    if (candidate == null) {
                        i++
                        continue
                    }
                    val id = toInt(readField(candidate, "id"), 0)
                    val name = toText(readField(candidate, "name"))
                    val title = toText(readField(candidate, "title"))
                    // A candidate qualifies on any one of a positive id, a non-empty name or a
                    // non-empty title, so a record with only a title is still accepted.
                    if (id > 0 || name != "" || title != "") {
                        return candidate
                    }
                    i++
                }
                // When nothing qualifies, the whole input is returned, so normalizeWorldOf still
                // has an object to read and simply gets empty fields.
                return data
            }
            // A non-array schema yields an empty list, which hides the Core Attributes card. Each
            // entry is copied into a new object whose three fields are converted to text, so the
            // template only ever sees strings.
            val schemaItems = computed(fun(): UTSArray<Any> {
                val schema = readField(world.value, "attribute_schema")
                if (UTSArray.isArray(schema) == false) {
                    return _uA()
                }
                val list = _uA<Any>()
                var i: Number = 0
                while(i < (schema as UTSArray<Any>).length){
                    val item = (schema as UTSArray<Any>)[i]
                    // Schema entry exposing the fields read by the template
                    list.push(object : UTSJSONObject() {
                        var key = toText(readField(item, "key"))
                        var type = toText(readField(item, "type"))
                        var description = toText(readField(item, "description"))
                    })
                    i++
                }
                return list
            }
            )
            // Numbers are shown as they are when positive, so 4.5 gives "4.5", while 0 or a
            // negative number gives the N/A label. Any other value goes through parseFloat: "3.8"
            // gives "3.8", and "abc" gives NaN and falls to N/A.
            val ratingText = computed(fun(): String {
                val rawRating = readField(world.value as Any, "rating")
                if (UTSAndroid.`typeof`(rawRating) == "number") {
                    val ratingNumber = rawRating as Number
                    if (ratingNumber > 0) {
                        return "" + ratingNumber.toString(10)
                    }
                    return lt("暂无", "N/A")
                }
                val ratingNumber = parseFloat(toText(rawRating))
                // NaN never equals itself
                if (numberEquals(ratingNumber, ratingNumber) && ratingNumber > 0) {
                    return "" + ratingNumber.toString(10)
                }
                return lt("暂无", "N/A")
            }
            )
            // A number count is floored, so 12.7 gives 12. Other values go through parseInt, so
            // "12" and "12.7" both give 12. Non-numeric or non-positive input gives 0, which hides
            // the count in the template.
            val ratingCount = computed(fun(): Number {
                val rawCount = readField(world.value as Any, "rating_count")
                if (UTSAndroid.`typeof`(rawCount) == "number") {
                    val countNumber = Math.floor(rawCount as Number)
                    if (countNumber > 0) {
                        return countNumber
                    }
                    return 0
                }
                val countNumber = parseInt(toText(rawCount))
                // NaN never equals itself
                if (numberEquals(countNumber, countNumber) && countNumber > 0) {
                    return countNumber
                }
                return 0
            }
            )
            // These three computeds return the same inline dark background, or an empty style in
            // light mode so the class styles apply. Only the info section, the lore card and the
            // bottom bar use them; the schema card does not.
            val infoSectionStyle = computed(fun(): String {
                return if (isDark.value) "background-color: #1d2924;" else ""
            }
            )
            val sectionCardStyle = computed(fun(): String {
                return if (isDark.value) "background-color: #1d2924;" else ""
            }
            )
            val bottomBarStyle = computed(fun(): String {
                return if (isDark.value) "background-color: #1d2924;" else ""
            }
            )
            // Called on load and on every show. On the first call the record is still empty, so it
            // also writes the loading label into the name.
            val refreshTheme = fun() {
                refreshThemeOf(worldId, worldName, world, lt)
            }
            // Binds the source picker and the text fallback, so callers pass only the raw response
            // or the cached value.
            val normalizeWorld = fun(rawWorld: Any): Any {
                return normalizeWorldOf(pickWorldSource, chooseText, rawWorld)
            }
            // Binds all the state refs, so the cache path and the network path apply a record in
            // the same way.
            val applyWorldDetail = fun(detailRaw: Any) {
                applyWorldDetailOf(world, userRating, rateMsg, lt, isSubscribed, isWorldSubscribedOrOfficialLocal, detailRaw)
            }
            // The boolean result is ignored in onLoad. The network load runs whether or not the
            // cache hit.
            val loadCachedWorld = fun(id: Number): Boolean {
                return loadCachedWorldOf(worldCacheKey, normalizeWorld, applyWorldDetail, id)
            }
            val loadWorld = fun(id: Number): UTSPromise<Unit> {
                return loadWorldOf(normalizeWorld, applyWorldDetail, worldCacheKey, id)
            }
            // Passed to the rate handler, which calls it after a successful rating to fetch the
            // server's final rating fields.
            fun gen_refreshWorldRating_fn(id: Number): UTSPromise<Unit> {
                return refreshWorldRatingOf(normalizeWorld, world, id)
            }
            val refreshWorldRating = ::gen_refreshWorldRating_fn
            // Runs refreshTheme before reading the id, so the loading label is already in place
            // while the cache and the network are tried.
            onLoad(fun(options: OnLoadOptions) {
                refreshTheme()
                // If "id" is missing or not positive, "world_id" is tried next, so both query
                // names open the same page.
                var id = toInt(readField(options, "id"), 0)
                if (id <= 0) {
                    id = toInt(readField(options, "world_id"), 0)
                }
                // With no usable id, the page shows a toast and stops. The record stays as the
                // placeholder with the loading name, and the rate section stays hidden because the
                // id is 0.
                if (id <= 0) {
                    uni_showToast(ShowToastOptions(title = lt("世界ID无效", "Invalid world id"), icon = "none"))
                    return
                }
                // The cache is read synchronously first so the page fills at once. The network
                // result, when valid, then replaces it.
                loadCachedWorld(id)
                // Not awaited. A failed fetch only logs, so a cached record stays on screen, and
                // without one the loading placeholder does.
                loadWorld(id)
            }
            )
            // Re-applies the navigation bar theme whenever the page comes back into view. The
            // loading label is only written while the record is still the empty placeholder.
            onShow(fun() {
                refreshTheme()
            }
            )
            // Reads the id at tap time, so it uses whichever record is current.
            val onStart = fun() {
                onStartOf(worldId)
            }
            // The world ref is passed as Ref<Any>. The subscribe rule reads is_private and
            // creator_user_id from it, and those fields are set only by normalizeWorldOf.
            val onToggleSubscribe = OnToggleSubscribeFn(worldIsOfficial, lt, world as Ref<Any>, isSubscribed, worldId)
            // Receives ratingText so the success message can quote the new average after the
            // record has been updated.
            val onRate = OnRateFn(userRating, worldId, world as Ref<Any>, ratingText, rateMsg, lt, refreshWorldRating)
            // Called on every render. It reads refs through unref and the getters, so any change
            // to the state they read leads to a rebuilt tree.
            return fun(): Any? {
                return renderTemplate(isDark, worldCoverImage, iconSuffix, worldCategory, lt, infoSectionStyle, worldName, ratingText, ratingCount, worldDownloadCount, worldType, worldDescription, worldRulePrompt, sectionCardStyle, schemaItems, worldTags, worldId, rateMsg, bottomBarStyle, onToggleSubscribe, isSubscribed, onStart, schemaKey, schemaType, schemaDescription, userRating, onRate)
            }
        }
        /**
         * An official world always counts as subscribed. Otherwise the id must be positive and
         * appear exactly in the list from getSubscribedWorldIds(). The function references are
         * cast to plain function types before they are called.
         */
        fun setupLambda19GenIsWorldSubscribedOrOfficialLocalFn(worldIsOfficialOf: KFunction<Boolean>, worldIdOf: KFunction<Number>): Boolean {
            val worldIsOfficial = worldIsOfficialOf as () -> Boolean
            val worldId = worldIdOf as () -> Number
            if (worldIsOfficial()) {
                return true
            }
            val id = worldId()
            if (id <= 0) {
                return false
            }
            return getSubscribedWorldIds().indexOf(id) >= 0
        }
        /**
         * Holds every field the getters read, with neutral values, so the page renders before any
         * data arrives. The zero id and empty name are the "not loaded" marker that refreshThemeOf
         * checks.
         */
        private fun createEmptyWorld(): Any {
            return _uO(
                "id" to 0,
                "name" to "",
                "description" to "",
                "category" to "",
                "world_type" to "",
                "rule_prompt" to "",
                "attribute_schema" to _uA<Any>(),
                "author" to "",
                "cover_image" to "",
                "download_count" to 0,
                "rating" to 0,
                "rating_count" to 0,
                "tags" to _uA<Any>(),
                "is_official" to false,
                "created_at" to ""
            )
        }
        /**
         * Applies the navigation bar theme. It also sets the loading label, but only while the
         * record has both a zero id and an empty name. Once the label is set the name is no longer
         * empty, so later calls leave the record alone.
         */
        private fun refreshThemeOf(
            worldId: () -> Number,
            worldName: () -> String,
            world: Ref<Any?>,
            lt: (zh: String, en: String) -> String
        ) {
            applyThemeNavigationBar()
            if (numberEquals(worldId(), 0) && worldName() == "") {
                // The record is mutated in place and reassigned to trigger reactivity. The cast
                // requires world.value to be a UTSJSONObject. refreshWorldRatingOf and
                // setupLambda19GenOnRateFn rely on the same cast.
                val loading = world.value as UTSJSONObject
                loading.set("name", lt("加载中...", "Loading..."))
                world.value = loading
            }
        }
        /**
         * Turns any response shape into one flat record that all the getters read. A string that
         * starts with { or [ is parsed as JSON first. Fields come from the picked source, and
         * empty ones fall back to its payload object: name falls back to title, and category falls
         * back to payload.sub_category, not payload.category. rating and my_rating are kept raw so
         * ratingText can accept both numbers and strings. is_private and creator_user_id are kept for
         * the subscription rule of private worlds.
         */
        private fun normalizeWorldOf(
            pickWorldSource: (data: Any) -> Any,
            chooseText: (primary: String, fallback: String) -> String,
            rawWorld: Any
        ): Any {
            // Only strings that start with { or [ after trimming are parsed. A parse error, or a
            // JSON null, leaves the original string, which then passes through pickWorldSource and
            // yields a record of empty fields.
            var parsedRaw: Any = rawWorld
            if (UTSAndroid.`typeof`(rawWorld) == "string") {
                val source = (rawWorld as String).trim()
                if (source != "" && (source.startsWith("{") || source.startsWith("["))) {
                    try {
                        val parsed = JSON.parse(source)
                        if (parsed != null) {
                            parsedRaw = parsed
                        }
                    }
                     catch (e: Throwable) {}
                }
            }
            val source = pickWorldSource(parsedRaw)
            var payload = readField(source, "payload")
            // A missing payload becomes an empty object, so every payload fallback below reads as
            // empty instead of failing.
            if (payload == null) {
                payload = UTSJSONObject()
            }
            val sourceTags = readField(source, "tags")
            val payloadTags = readField(payload, "tags")
            val sourceSchema = readField(source, "attribute_schema")
            val payloadSchema = readField(payload, "attribute_schema")
            // Schema arrays are chosen by length in the normalized record: the source array is
            // used only when it is non-empty, otherwise the payload array.
            val sourceSchemaArray = if (UTSArray.isArray(sourceSchema)) sourceSchema as UTSArray<Any> else _uA<Any>()
            val payloadSchemaArray = if (UTSArray.isArray(payloadSchema)) payloadSchema as UTSArray<Any> else _uA<Any>()
            val tags = _uA<String>()
            // Tags are chosen differently from the schema: any source array wins, even an empty
            // one. So source tags [] with payload tags ["x"] give no tags, and payload tags are
            // used only when the source has no tags array at all.
            val tagsSource = if (UTSArray.isArray(sourceTags)) sourceTags as UTSArray<Any> else if (UTSArray.isArray(payloadTags)) payloadTags as UTSArray<Any> else _uA<Any>()
            if (tagsSource.length > 0) {
                var i: Number = 0
                while(i < tagsSource.length){
                    val tag = toText(tagsSource[i]).trim()
                    if (tag != "") {
                        tags.push(tag)
                    }
                    i++
                }
            }
            val sourceName = toText(readField(source, "name"))
            val sourceTitle = toText(readField(source, "title"))
            val sourceDescription = toText(readField(source, "description"))
            val sourceCategory = toText(readField(source, "category"))
            val sourceType = toText(readField(source, "world_type"))
            val sourceRule = toText(readField(source, "rule_prompt"))
            val sourceCover = toText(readField(source, "cover_image"))
            val payloadCategory = toText(readField(payload, "sub_category"))
            val payloadType = toText(readField(payload, "world_type"))
            val payloadRule = toText(readField(payload, "rule_prompt"))
            val payloadCover = toText(readField(payload, "cover_image"))
            // Description, author and created_at have no payload fallback. is_official is stored
            // as a Boolean, while rating, my_rating, is_private and creator_user_id keep their raw
            // values. The payload object is carried along, so cached records keep it too.
            val normalized = _uO(
                "id" to toInt(readField(source, "id"), 0),
                "name" to chooseText(sourceName, sourceTitle),
                "description" to sourceDescription,
                "category" to chooseText(sourceCategory, payloadCategory),
                "world_type" to chooseText(sourceType, payloadType),
                "rule_prompt" to chooseText(sourceRule, payloadRule),
                "attribute_schema" to (if (sourceSchemaArray.length > 0) sourceSchemaArray else payloadSchemaArray),
                "author" to toText(readField(source, "author")),
                "cover_image" to chooseText(sourceCover, payloadCover),
                "download_count" to toInt(readField(source, "download_count"), 0),
                "rating" to readField(source, "rating"),
                "rating_count" to toInt(readField(source, "rating_count"), 0),
                "my_rating" to readField(source, "my_rating"),
                "tags" to tags,
                "is_official" to (toText(readField(source, "is_official")) == "true" || numberEquals(toInt(readField(source, "is_official"), 0), 1)),
                "created_at" to toText(readField(source, "created_at")),
                "is_private" to readField(source, "is_private"),
                "creator_user_id" to readField(source, "creator_user_id"),
                "payload" to payload
            )
            return normalized
        }
        /**
         * Replaces the whole record rather than merging into it, so any field the new record lacks
         * is gone afterwards. The subscription state is computed last because its check reads
         * world.value through the getters and must see the record just assigned.
         */
        private fun applyWorldDetailOf(
            world: Ref<Any?>,
            userRating: Ref<Number>,
            rateMsg: Ref<String>,
            lt: (zh: String, en: String) -> String,
            isSubscribed: Ref<Boolean>,
            isWorldSubscribedOrOfficialLocal: () -> Boolean,
            detailRaw: Any
        ) {
            world.value = detailRaw
            // For example, a my_rating of 4 sets userRating to 4, which lights four stars and sets
            // the message "You rated 4. Tap again to update." A missing rating gives 0 and an
            // empty message.
            userRating.value = toInt(readField(detailRaw, "my_rating"), 0)
            rateMsg.value = if (userRating.value > 0) lt("你已评 " + userRating.value.toString(10) + " 分，可再次修改", "You rated " + userRating.value.toString(10) + ". Tap again to update.") else ""
            isSubscribed.value = isWorldSubscribedOrOfficialLocal()
        }
        /**
         * Returns true only when the stored value normalizes to a record with a positive id. A
         * null read, a record without a positive id, or any thrown error returns false and applies
         * nothing. The network path, by contrast, also accepts a record that has only a name.
         */
        private fun loadCachedWorldOf(
            worldCacheKey: (id: Number) -> String,
            normalizeWorld: (rawWorld: Any) -> Any,
            applyWorldDetail: (detailRaw: Any) -> Unit,
            worldId: Number
        ): Boolean {
            try {
                // The stored value is already a normalized record. Normalizing it again is
                // harmless, because pickWorldSource picks the record itself when its id is
                // positive.
                val cachedRaw = uni_getStorageSync(worldCacheKey(worldId))
                if (cachedRaw == null) {
                    return false
                }
                val cachedWorld = normalizeWorld(cachedRaw)
                val cachedId = toInt(readField(cachedWorld, "id"), 0)
                if (cachedId > 0) {
                    applyWorldDetail(cachedWorld)
                    console.log("[workshop.detail.cache] hit id=" + worldId.toString(10))
                    return true
                }
            }
             catch (e: Throwable) {}
            return false
        }
        /**
         * Fetches, normalizes and applies the live detail, then caches it under the requested id.
         * The outer catch covers the whole body, so a failed request, a bad payload or an error
         * while applying ends in a log line rather than a rejected promise.
         */
        private fun loadWorldOf(
            normalizeWorld: (rawWorld: Any) -> Any,
            applyWorldDetail: (detailRaw: Any) -> Unit,
            worldCacheKey: (id: Number) -> String,
            worldId: Number
        ): UTSPromise<Unit> = wrapUTSPromise(suspend {
            try {
                val detailRaw = normalizeWorld(await(getWorldDetail(worldId)) as Any)
                val fetchedId = toInt(readField(detailRaw, "id"), 0)
                val fetchedName = toText(readField(detailRaw, "name"))
                // A record with neither a positive id nor a name counts as unusable. Throwing here
                // sends it to the catch, so the current record on screen is not replaced.
                if (fetchedId <= 0 && fetchedName == "") {
                    throw UTSError("invalid world detail payload")
                }
                // The record is applied before it is cached, so a failing storage write still
                // leaves the fresh data on screen.
                applyWorldDetail(detailRaw)
                try {
                    // Errors from the storage write are swallowed here so they are not logged as a
                    // failed load.
                    uni_setStorageSync(worldCacheKey(worldId), detailRaw)
                }
                 catch (e: Throwable) {}
                console.log("[workshop.detail.load] ok id=" + worldId.toString(10))
            }
             catch (err: Throwable) {
                console.log("[workshop.detail.load] failed id=" + worldId.toString(10))
            }
        })
        /**
         * Does nothing for an id of 0 or below. Otherwise it refetches the detail and copies only
         * rating, rating_count and my_rating into the current record, keeping every other field.
         * The rating stays raw, because ratingText accepts numbers and strings. Errors are
         * ignored, which leaves the values written by the rate handler in place.
         */
        private fun refreshWorldRatingOf(
            normalizeWorld: (rawWorld: Any) -> Any,
            world: Ref<Any?>,
            worldId: Number
        ): UTSPromise<Unit> = wrapUTSPromise(suspend w@{
            if (worldId <= 0) {
                return@w
            }
            try {
                val detailRaw = normalizeWorld(await(getWorldDetail(worldId)) as Any)
                // The record is changed in place and then assigned back so the computeds that
                // depend on world recompute. userRating and the cache are not updated here.
                val merged = world.value as UTSJSONObject
                merged.set("rating", readField(detailRaw, "rating"))
                merged.set("rating_count", toInt(readField(detailRaw, "rating_count"), 0))
                merged.set("my_rating", toInt(readField(detailRaw, "my_rating"), 0))
                world.value = merged
            }
             catch (e: Throwable) {}
        })
        /**
         * Does nothing unless checkLogin() returns true. Otherwise it opens character creation
         * with the current id in the query, for example id 42 gives
         * "/pages/character/create?world_id=42".
         */
        private fun onStartOf(worldId: () -> Number) {
            if (!checkLogin()) {
                return
            }
            navigateToSafe("/pages/character/create?world_id=" + worldId().toString(10))
        }
        /**
         * Handles taps on the subscribe button. Official worlds and private worlds owned by the
         * current user cannot be toggled, and each of those cases shows a toast and changes
         * nothing. Otherwise the handler flips the state, stores it through setWorldSubscribed,
         * updates the ref and shows a toast.
         */
        fun setupLambda19GenOnToggleSubscribeFn(
            worldIsOfficialOf: KFunction<Boolean>,
            ltOf: KFunction<String>,
            world: Ref<Any>,
            isSubscribed: Ref<Boolean>,
            worldIdOf: KFunction<Number>
        ) {
            val worldIsOfficial = worldIsOfficialOf as () -> Boolean
            val lt = ltOf as (String, String) -> String
            val worldId = worldIdOf as () -> Number
            if (worldIsOfficial()) {
                uni_showToast(ShowToastOptions(title = lt("官方世界默认订阅", "Official worlds are subscribed by default"), icon = "none"))
                return
            }
            // A world counts as private when is_private converts to 1 or its text is "true" in any
            // letter case. Records built by createEmptyWorld have no is_private field.
            val isPrivateWorld = numberEquals(toInt(readField(world.value, "is_private"), 0), 1) || toText(readField(world.value, "is_private")).toLowerCase() == "true"
            val creatorId = toInt(readField(world.value, "creator_user_id"), 0)
            val currentUserId = toInt(readField(userState.userInfo, "id"), 0)
            // The positive user id check keeps a logged-out user, read as 0, from matching a
            // record whose creator id also falls back to 0.
            if (isPrivateWorld && currentUserId > 0 && numberEquals(currentUserId, creatorId)) {
                uni_showToast(ShowToastOptions(title = lt("私人世界默认订阅，无法取消", "Private worlds are subscribed by default"), icon = "none"))
                return
            }
            // The new state is stored before the ref changes, so the button label switches only
            // after setWorldSubscribed has been called.
            val nextState = !isSubscribed.value
            setWorldSubscribed(worldId(), nextState)
            isSubscribed.value = nextState
            uni_showToast(ShowToastOptions(title = if (nextState) lt("已订阅世界", "Subscribed") else lt("已取消订阅", "Unsubscribed"), icon = "none"))
        }
        /**
         * Handles a star tap with a score from 1 to 5. It requires checkLogin() to return true,
         * submits the score, merges the returned average and count into the record, announces the
         * result with a workshop_world_rated event and sets the message. It then starts a refetch
         * of the rating fields without awaiting it. If the request fails, only the failure message
         * is set.
         */
        fun setupLambda19GenOnRateFn(
            userRating: Ref<Number>,
            worldIdOf: KFunction<Number>,
            world: Ref<Any>,
            ratingDisplay: ComputedRef<String>,
            rateMsg: Ref<String>,
            ltOf: KFunction<String>,
            refreshWorldRatingOf: KFunction<UTSPromise<Unit>>,
            score: Number
        ): UTSPromise<Unit> = wrapUTSPromise(suspend w@{
            val worldId = worldIdOf as () -> Number
            val lt = ltOf as (String, String) -> String
            val refreshWorldRating = refreshWorldRatingOf as (Number) -> UTSPromise<Unit>
            if (!checkLogin()) {
                return@w
            }
            // Captured before the request so the message can tell a first rating from an update,
            // even though userRating changes below.
            val hadRated = userRating.value > 0
            try {
                // userRating is set only after rateWorld resolves, so a failed request leaves the
                // stars as they were.
                val resultRaw = await(rateWorld(worldId(), score))
                userRating.value = score
                val merged = world.value as UTSJSONObject
                val rawResultRating = readField(resultRaw as Any, "rating")
                val rawResultRatingCount = readField(resultRaw, "rating_count")
                // The server may return numbers or strings. For example,
                // {"rating":"4.2","rating_count":"10"} parses to 4.2 and 10, and a missing field
                // parses to NaN, which the next lines turn into 0.
                val parsedRating: Number = if (UTSAndroid.`typeof`(rawResultRating) == "number") {
                    rawResultRating as Number
                } else {
                    parseFloat(toText(rawResultRating))
                }
                val parsedRatingCount: Number = if (UTSAndroid.`typeof`(rawResultRatingCount) == "number") {
                    rawResultRatingCount as Number
                } else {
                    parseInt(toText(rawResultRatingCount))
                }
                // NaN never equals itself
                val nextRating: Number = if (numberEquals(parsedRating, parsedRating)) parsedRating else 0
                val nextRatingCount: Number = if (numberEquals(parsedRatingCount, parsedRatingCount)) parsedRatingCount else 0
                // A zero rating written here makes ratingText show N/A until refreshWorldRatingOf
                // brings back the server value.
                merged.set("rating", nextRating)
                merged.set("rating_count", nextRatingCount)
                merged.set("my_rating", score)
                world.value = merged
                // The event carries the id getter reference itself, not its value, along with the
                // new average, count and score.
                uni__emit("workshop_world_rated", RateResultParams(worldIdOf, nextRating, nextRatingCount, score))
                // Read only after the record has been assigned, so the computed recomputes and
                // quotes the new average. With a rating of 4.2, the message ends with "Current
                // average: 4.2".
                val displayedRating = ratingDisplay.value
                rateMsg.value = if (hadRated) lt("评分已更新为 " + score.toString(10) + " 分，当前均分 " + displayedRating, "Rating updated to " + score.toString(10) + ". Current average: " + displayedRating) else lt("评分成功，当前均分 " + displayedRating, "Rating submitted. Current average: " + displayedRating)
                // Not awaited. The message is already set, and this refresh only corrects the
                // three rating fields afterwards.
                refreshWorldRating(worldId())
            }
             catch (err: Throwable) {
                // The login check above sits outside the try, so only a failure from the request
                // or from the steps after it sets this message.
                rateMsg.value = lt("评分失败", "Rating failed")
            }
        })
        /**
         * Builds the page tree: a scrolling column with the cover, the info block, three optional
         * cards, the tags and the rate section, and after it a bottom bar holding the subscribe
         * and start buttons. Each hidden optional branch is replaced by a comment node, so the
         * keyed siblings keep their positions.
         */
        private fun renderTemplate(
            isDark: ComputedRef<Boolean>,
            worldCoverImage: () -> String,
            iconSuffix: ComputedRef<String>,
            worldCategory: () -> String,
            lt: (zh: String, en: String) -> String,
            infoSectionStyle: ComputedRef<String>,
            worldName: () -> String,
            ratingText: ComputedRef<String>,
            ratingCount: ComputedRef<Number>,
            worldDownloadCount: () -> Number,
            worldType: () -> String,
            worldDescription: () -> String,
            worldRulePrompt: () -> String,
            sectionCardStyle: ComputedRef<String>,
            schemaItems: ComputedRef<UTSArray<Any>>,
            worldTags: () -> UTSArray<String>,
            worldId: () -> Number,
            rateMsg: Ref<String>,
            bottomBarStyle: ComputedRef<String>,
            onToggleSubscribe: () -> Unit,
            isSubscribed: Ref<Boolean>,
            onStart: () -> Unit,
            schemaKey: (item: Any) -> String,
            schemaType: (item: Any) -> String,
            schemaDescription: (item: Any) -> String,
            userRating: Ref<Number>,
            onRate: (score: Number) -> UTSPromise<Unit>
        ): Any? {
            // The dark class on the root view is what the dark selectors in styles0 match, so the
            // theme change reaches every styled element.
            return _cE("view", _uM("class" to _nC(_uA(
                "page workshop-detail-page",
                _uM("dark" to unref(isDark))
            ))), _uA(
                _cE("scroll-view", _uM("class" to "content", "scroll-y" to "true"), _uA(
                    _cE("view", _uM("class" to "cover"), _uA(
                        if (worldCoverImage() != "") {
                            // The cover image is shown only when cover_image is non-empty.
                            // Otherwise a globe icon in the theme's variant takes its place. The
                            // category badge falls back to the Official World label whenever the
                            // category is empty, whether or not the world is official.
                            _cE("image", _uM("key" to 0, "class" to "cover-img", "src" to worldCoverImage(), "mode" to "aspectFill"), null, 8, _uA(
                                "src"
                            ))
                        } else {
                            _cE("view", _uM("key" to 1, "class" to "cover-empty"), _uA(
                                _cE("image", _uM("class" to "cover-icon", "src" to "/static/icons/globe" + unref(iconSuffix), "mode" to "aspectFit"), null, 8, _uA(
                                    "src"
                                ))
                            ))
                        },
                        _cE("view", _uM("class" to "cover-mask")),
                        _cE("text", _uM("class" to "cover-category"), _tD(if (worldCategory() != "") worldCategory() else lt("官方世界", "Official World")), 1)
                    )),
                    _cE("view", _uM("class" to "info-section", "style" to _nS(unref(infoSectionStyle))), _uA(
                        _cE("text", _uM("class" to "world-name"), _tD(worldName()), 1),
                        _cE("view", _uM("class" to "world-meta"), _uA(
                            _cE("view", _uM("class" to "meta-item"), _uA(
                                _cE("image", _uM("class" to "meta-icon", "src" to "/static/icons/star" + unref(iconSuffix), "mode" to "aspectFit"), null, 8, _uA(
                                    "src"
                                )),
                                _cE("text", _uM("class" to "meta-text"), _tD(unref(ratingText)), 1),
                                if (unref(ratingCount) > 0) {
                                    // The count is shown in parentheses only when it is positive,
                                    // for example "(12)" next to "4.5".
                                    _cE("text", _uM("key" to 0, "class" to "meta-text"), "(" + _tD(unref(ratingCount)) + ")", 1)
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            _cE("view", _uM("class" to "meta-item"), _uA(
                                _cE("image", _uM("class" to "meta-icon", "src" to "/static/icons/download" + unref(iconSuffix), "mode" to "aspectFit"), null, 8, _uA(
                                    "src"
                                )),
                                _cE("text", _uM("class" to "meta-text"), _tD(worldDownloadCount()), 1)
                            )),
                            _cE("view", _uM("class" to "meta-item"), _uA(
                                _cE("text", _uM("class" to "meta-tag"), _tD(worldCategory()), 1)
                            )),
                            if (worldType() != "") {
                                // The world type tag appears only when it is non-empty, while the
                                // category tag before it is always rendered, even when empty.
                                _cE("view", _uM("key" to 0, "class" to "meta-item"), _uA(
                                    _cE("text", _uM("class" to "meta-tag"), _tD(worldType()), 1)
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        )),
                        _cE("text", _uM("class" to "world-desc"), _tD(worldDescription()), 1)
                    ), 4),
                    if (worldRulePrompt() != "") {
                        // The lore card appears only when rule_prompt is non-empty, and it is the
                        // one card that takes the inline dark style.
                        _cE("view", _uM("key" to 0, "class" to "section-card", "style" to _nS(unref(sectionCardStyle))), _uA(
                            _cE("text", _uM("class" to "section-title"), _tD(lt("世界观", "World Lore")), 1),
                            _cE("text", _uM("class" to "section-body"), _tD(worldRulePrompt()), 1)
                        ), 4)
                    } else {
                        _cC("v-if", true)
                    },
                    if (unref(schemaItems).length > 0) {
                        // Shown only when schemaItems has entries. The list is keyed by index, so
                        // entries are matched by their position in the array.
                        _cE("view", _uM("key" to 1, "class" to "section-card"), _uA(
                            _cE("text", _uM("class" to "section-title"), _tD(lt("核心属性", "Core Attributes")), 1),
                            _cE("view", _uM("class" to "schema-list"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(schemaItems), fun(item, index, __index, _cached): Any {
                                    // Missing keys and types show the placeholders Unnamed Field
                                    // and Undefined Type. The description line is left out when it
                                    // is empty.
                                    return _cE("view", _uM("class" to "schema-item", "key" to index), _uA(
                                        _cE("view", _uM("class" to "schema-head"), _uA(
                                            _cE("text", _uM("class" to "schema-name"), _tD(if (schemaKey(item) != "") schemaKey(item) else lt("未命名字段", "Unnamed Field")), 1),
                                            _cE("text", _uM("class" to "schema-type"), _tD(if (schemaType(item) != "") schemaType(item) else lt("未定义类型", "Undefined Type")), 1)
                                        )),
                                        if (schemaDescription(item) != "") {
                                            _cE("text", _uM("key" to 0, "class" to "schema-desc"), _tD(schemaDescription(item)), 1)
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                }), 128)
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (worldTags().length > 0) {
                        // Tags are keyed by index, and they wrap across rows because the
                        // tags-section style sets flexWrap to wrap.
                        _cE("view", _uM("key" to 2, "class" to "tags-section"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(worldTags(), fun(tag, index, __index, _cached): Any {
                                return _cE("view", _uM("class" to "tag-item", "key" to index), _uA(
                                    _cE("text", _uM("class" to "tag-text"), _tD(tag), 1)
                                ))
                            }), 128)
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (worldId() > 0) {
                        // Rating is offered only for a world with a positive id. The five stars
                        // take the numbers 1 to 5, and a star is active when its number is at most
                        // userRating, so a rating of 3 lights the first three stars. A tap calls
                        // onRate with that star's number and does not wait for its promise.
                        _cE("view", _uM("key" to 3, "class" to "rate-section"), _uA(
                            _cE("text", _uM("class" to "rate-title"), _tD(lt("为这个世界评分", "Rate this world")), 1),
                            _cE("view", _uM("class" to "rate-stars"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(5, fun(num, __key, __index, _cached): Any {
                                    return _cE("view", _uM("class" to "rate-star", "key" to num, "onClick" to fun(){
                                        onRate(num)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "rate-star-text",
                                            _uM("active" to (num <= unref(userRating)))
                                        ))), "★", 2)
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                }), 64)
                            )),
                            if (unref(rateMsg) != "") {
                                // The hint shows the text set by applyWorldDetailOf or by the rate
                                // handler. Both start buttons call onStart whether or not the
                                // world is subscribed; only their labels differ.
                                _cE("text", _uM("key" to 0, "class" to "rate-hint"), _tD(unref(rateMsg)), 1)
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("style" to _nS(_uM("height" to "200rpx"))), null, 4)
                )),
                _cE("view", _uM("class" to "bottom-bar", "style" to _nS(unref(bottomBarStyle))), _uA(
                    _cE("view", _uM("class" to "bottom-btn-sub", "onClick" to onToggleSubscribe), _uA(
                        _cE("text", _uM("class" to "bottom-btn-sub-text"), _tD(if (unref(isSubscribed)) lt("取消订阅", "Unsubscribe") else lt("订阅世界", "Subscribe")), 1)
                    )),
                    _cE("view", _uM("class" to "bottom-btn", "onClick" to onStart), _uA(
                        _cE("text", _uM("class" to "bottom-btn-text"), _tD(if (unref(isSubscribed)) lt("使用已订阅世界创建角色", "Create Character with Subscribed World") else lt("使用此世界创建角色", "Create Character with This World")), 1)
                    ))
                ), 4)
            ), 2)
        }
        /**
         * Built once, on first access, by combining this page's styles with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(styles0),
                _uA(GenApp.styles)
            )
        }
        /**
         * A getter, so every read builds a new map. Each class name maps selectors to style
         * values: the empty selector holds the base style, and ".page.workshop-detail-page.dark "
         * holds the override that applies once the root view has the dark class. rate-star-text
         * also has an .active entry, which colours the stars selected by the template.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM<String, Map<String, Map<String, Any>>>(
                    "page" to _uM(
                        ".workshop-detail-page" to _uM<String, Any>("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f2f6f3"),
                        ".workshop-detail-page.dark" to _uM<String, Any>("backgroundColor" to "#131a17")
                    ),
                    "content" to _pS(
                        _uM<String, Any>(
                            "flexGrow" to 1,
                            "flexShrink" to 1,
                            "flexBasis" to "0%"
                        )
                    ),
                    "cover" to _pS(
                        _uM<String, Any>(
                            "height" to "360rpx",
                            "overflow" to "hidden",
                            "position" to "relative",
                            "justifyContent" to "flex-end"
                        )
                    ),
                    "cover-img" to _pS(
                        _uM<String, Any>(
                            "position" to "absolute",
                            "left" to 0,
                            "top" to 0,
                            "width" to "100%",
                            "height" to "100%"
                        )
                    ),
                    "cover-empty" to _uM("" to _uM<String, Any>("width" to "100%", "height" to "100%", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#e2ede6"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#25332d")),
                    "cover-icon" to _pS(
                        _uM<String, Any>(
                            "width" to "120rpx",
                            "height" to "120rpx",
                            "opacity" to 0.3
                        )
                    ),
                    "cover-mask" to _pS(
                        _uM<String, Any>(
                            "position" to "absolute",
                            "left" to 0,
                            "right" to 0,
                            "bottom" to 0,
                            "height" to "110rpx",
                            "backgroundImage" to "linear-gradient(180deg, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.4))",
                            "backgroundColor" to "rgba(0,0,0,0)"
                        )
                    ),
                    "cover-category" to _pS(
                        _uM<String, Any>(
                            "position" to "relative",
                            "zIndex" to 2,
                            "alignSelf" to "flex-start",
                            "marginTop" to 0,
                            "marginRight" to "24rpx",
                            "marginBottom" to "18rpx",
                            "marginLeft" to "24rpx",
                            "fontSize" to "24rpx",
                            "color" to "#ffffff",
                            "backgroundColor" to "rgba(0,0,0,0.28)",
                            "borderTopLeftRadius" to "999rpx",
                            "borderTopRightRadius" to "999rpx",
                            "borderBottomRightRadius" to "999rpx",
                            "borderBottomLeftRadius" to "999rpx",
                            "paddingTop" to "6rpx",
                            "paddingRight" to "14rpx",
                            "paddingBottom" to "6rpx",
                            "paddingLeft" to "14rpx"
                        )
                    ),
                    "info-section" to _uM("" to _uM<String, Any>("paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#1d2924")),
                    "world-name" to _uM("" to _uM<String, Any>("fontSize" to "40rpx", "fontWeight" to "700", "color" to "#1f2b26", "marginBottom" to "16rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#e7f0eb")),
                    "world-meta" to _pS(
                        _uM<String, Any>(
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "marginBottom" to "20rpx"
                        )
                    ),
                    "meta-item" to _pS(
                        _uM<String, Any>(
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "marginRight" to "24rpx"
                        )
                    ),
                    "meta-icon" to _uM("" to _uM<String, Any>("width" to "28rpx", "height" to "28rpx", "marginRight" to "6rpx", "opacity" to 0.5), ".page.workshop-detail-page.dark " to _uM<String, Any>("opacity" to 1)),
                    "meta-text" to _uM("" to _uM<String, Any>("fontSize" to "26rpx", "color" to "#6d7f75"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#7f9287")),
                    "meta-tag" to _uM("" to _uM<String, Any>("fontSize" to "22rpx", "color" to "#2f5d50", "backgroundColor" to "#e2ede6", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "paddingTop" to "4rpx", "paddingRight" to "12rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#25332d", "color" to "#b9c8c0")),
                    "world-desc" to _uM("" to _uM<String, Any>("fontSize" to "28rpx", "color" to "#4b5563", "lineHeight" to "44rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#7f9287")),
                    "section-card" to _uM("" to _uM<String, Any>("marginTop" to "24rpx", "marginRight" to "32rpx", "marginBottom" to "24rpx", "marginLeft" to "32rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "backgroundColor" to "#ffffff", "boxShadow" to "0 2rpx 12rpx rgba(0, 0, 0, 0.04)"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#1d2924")),
                    "section-title" to _uM("" to _uM<String, Any>("fontSize" to "28rpx", "fontWeight" to "700", "color" to "#1f2b26", "marginBottom" to "16rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#e7f0eb")),
                    "section-body" to _uM("" to _uM<String, Any>("fontSize" to "26rpx", "lineHeight" to "42rpx", "color" to "#4b5563", "whiteSpace" to "pre-wrap"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#9aa9a1")),
                    "schema-item" to _uM("" to _uM<String, Any>("paddingTop" to "18rpx", "paddingRight" to "20rpx", "paddingBottom" to "18rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#f2f6f3", "marginBottom" to "14rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#25332d")),
                    "schema-head" to _pS(
                        _uM<String, Any>(
                            "flexDirection" to "row",
                            "alignItems" to "center",
                            "justifyContent" to "space-between",
                            "marginBottom" to "8rpx"
                        )
                    ),
                    "schema-name" to _uM("" to _uM<String, Any>("fontSize" to "26rpx", "fontWeight" to "700", "color" to "#1f2b26"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#e7f0eb")),
                    "schema-type" to _uM("" to _uM<String, Any>("fontSize" to "22rpx", "color" to "#2f5d50", "backgroundColor" to "#e2ede6", "borderTopLeftRadius" to "999rpx", "borderTopRightRadius" to "999rpx", "borderBottomRightRadius" to "999rpx", "borderBottomLeftRadius" to "999rpx", "paddingTop" to "4rpx", "paddingRight" to "14rpx", "paddingBottom" to "4rpx", "paddingLeft" to "14rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#25332d", "color" to "#b9c8c0")),
                    "schema-desc" to _uM("" to _uM<String, Any>("fontSize" to "24rpx", "lineHeight" to "38rpx", "color" to "#6d7f75"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#9aa9a1")),
                    "tags-section" to _pS(
                        _uM<String, Any>(
                            "flexDirection" to "row",
                            "flexWrap" to "wrap",
                            "paddingTop" to 0,
                            "paddingRight" to "32rpx",
                            "paddingBottom" to 0,
                            "paddingLeft" to "32rpx"
                        )
                    ),
                    "tag-item" to _uM("" to _uM<String, Any>("backgroundColor" to "#e5ece7", "borderTopLeftRadius" to "999rpx", "borderTopRightRadius" to "999rpx", "borderBottomRightRadius" to "999rpx", "borderBottomLeftRadius" to "999rpx", "paddingTop" to "8rpx", "paddingRight" to "24rpx", "paddingBottom" to "8rpx", "paddingLeft" to "24rpx", "marginRight" to "12rpx", "marginBottom" to "12rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#25332d")),
                    "tag-text" to _uM("" to _uM<String, Any>("fontSize" to "24rpx", "color" to "#6d7f75"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#7f9287")),
                    "rate-section" to _pS(
                        _uM<String, Any>(
                            "paddingTop" to "32rpx",
                            "paddingRight" to "32rpx",
                            "paddingBottom" to "32rpx",
                            "paddingLeft" to "32rpx"
                        )
                    ),
                    "rate-title" to _uM("" to _uM<String, Any>("fontSize" to "26rpx", "color" to "#6d7f75", "marginBottom" to "16rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#7f9287")),
                    "rate-stars" to _pS(
                        _uM<String, Any>(
                            "flexDirection" to "row"
                        )
                    ),
                    "rate-star" to _pS(
                        _uM<String, Any>(
                            "paddingTop" to "8rpx",
                            "paddingRight" to "8rpx",
                            "paddingBottom" to "8rpx",
                            "paddingLeft" to "8rpx"
                        )
                    ),
                    "rate-star-text" to _uM("" to _uM<String, Any>("fontSize" to "48rpx", "color" to "#d1d5db"), ".active" to _uM<String, Any>("color" to "#f59e0b"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#2e4139"), ".page.workshop-detail-page.dark .active" to _uM<String, Any>("color" to "#f59e0b")),
                    "rate-hint" to _uM("" to _uM<String, Any>("fontSize" to "24rpx", "color" to "#7f9287", "marginTop" to "12rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#7f9287")),
                    "bottom-bar" to _uM("" to _uM<String, Any>("paddingTop" to "24rpx", "paddingRight" to "32rpx", "paddingBottom" to "48rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#ffffff", "boxShadow" to "0 -4rpx 16rpx rgba(0, 0, 0, 0.06)", "flexDirection" to "row"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#1d2924")),
                    "bottom-btn-sub" to _uM("" to _uM<String, Any>("alignItems" to "center", "justifyContent" to "center", "height" to "96rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "backgroundColor" to "#e5ece7", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "marginRight" to "12rpx"), ".page.workshop-detail-page.dark " to _uM<String, Any>("backgroundColor" to "#25332d")),
                    "bottom-btn-sub-text" to _uM("" to _uM<String, Any>("fontSize" to "26rpx", "color" to "#4b5563", "fontWeight" to "400"), ".page.workshop-detail-page.dark " to _uM<String, Any>("color" to "#7f9287")),
                    "bottom-btn" to _pS(
                        _uM<String, Any>(
                            "flexGrow" to 1,
                            "flexShrink" to 1,
                            "flexBasis" to "0%",
                            "alignItems" to "center",
                            "justifyContent" to "center",
                            "height" to "96rpx",
                            "borderTopLeftRadius" to "16rpx",
                            "borderTopRightRadius" to "16rpx",
                            "borderBottomRightRadius" to "16rpx",
                            "borderBottomLeftRadius" to "16rpx",
                            "backgroundImage" to "linear-gradient(135deg, #2f5d50, #2f8f73)",
                            "backgroundColor" to "rgba(0,0,0,0)"
                        )
                    ),
                    "bottom-btn-text" to _pS(
                        _uM<String, Any>(
                            "fontSize" to "30rpx",
                            "fontWeight" to "700",
                            "color" to "#ffffff"
                        )
                    )
                )
            }
        /**
         * The page declares no injected values, emitted events, props or child components, so
         * these option maps stay empty and inheritAttrs keeps its value of true.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
