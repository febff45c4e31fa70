/*
 * Models one world setting with its descriptive text, rule prompt, attribute schema, author,
 * popularity figures, tags and an untyped payload, all copied unchanged by the constructor.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class WorldSetting : UTSObject {
    @JsonNotNull
    var id: Number
    @JsonNotNull
    var name: String
    @JsonNotNull
    var description: String
    @JsonNotNull
    var category: String
    @JsonNotNull
    var world_type: String
    @JsonNotNull
    var rule_prompt: String
    /**
     * Elements are typed Any, so nothing here checks the shape of each schema entry.
     */
    @JsonNotNull
    var attribute_schema: UTSArray<Any>
    @JsonNotNull
    var author: String
    @JsonNotNull
    var cover_image: String
    @JsonNotNull
    var download_count: Number
    @JsonNotNull
    var rating: Number
    /**
     * Unlike rating, rating_count and my_rating may be null, so readers must handle their absence.
     */
    open var rating_count: Number? = null
    open var my_rating: Number? = null
    @JsonNotNull
    var tags: UTSArray<String>
    @JsonNotNull
    open var is_official: Boolean = false
    @JsonNotNull
    var created_at: String
    /**
     * Untyped and nullable, so data of any shape can be stored here.
     */
    open var payload: Any? = null
    /**
     * Defaulted parameters come before the required tags and created_at, so positional calls must
     * supply every argument, while named arguments let rating_count, my_rating, is_official and
     * payload take their defaults.
     */
    constructor(id: Number, name: String, description: String, category: String, world_type: String, rule_prompt: String, attribute_schema: UTSArray<Any>, author: String, cover_image: String, download_count: Number, rating: Number, rating_count: Number? = null, my_rating: Number? = null, tags: UTSArray<String>, is_official: Boolean = false, created_at: String, payload: Any? = null) : super() {
        this.id = id
        this.name = name
        this.description = description
        this.category = category
        this.world_type = world_type
        this.rule_prompt = rule_prompt
        this.attribute_schema = attribute_schema
        this.author = author
        this.cover_image = cover_image
        this.download_count = download_count
        this.rating = rating
        this.rating_count = rating_count
        this.my_rating = my_rating
        this.tags = tags
        this.is_official = is_official
        this.created_at = created_at
        this.payload = payload
    }
}
