/*
 * Carries startup initialization inputs as a UTSObject: seven required values marked @JsonNotNull
 * and two optional ones.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class StartupInitializeParams : UTSObject {
    @JsonNotNull
    var name: String
    @JsonNotNull
    var gender: String
    @JsonNotNull
    var race: String
    @JsonNotNull
    var start_age: Number
    /**
     * world_setting and base_attributes are typed Any, so they accept any object shape; only
     * non-null is enforced.
     */
    @JsonNotNull
    var world_setting: Any
    @JsonNotNull
    var base_attributes: Any
    @JsonNotNull
    var startup_choice: StartupChoice
    var provider_id: Number? = null
    var request_id: String? = null
    constructor(name: String, gender: String, race: String, start_age: Number, world_setting: Any, base_attributes: Any, startup_choice: StartupChoice, provider_id: Number? = null, request_id: String? = null) : super() {
        this.name = name
        this.gender = gender
        this.race = race
        this.start_age = start_age
        this.world_setting = world_setting
        this.base_attributes = base_attributes
        this.startup_choice = startup_choice
        this.provider_id = provider_id
        this.request_id = request_id
    }
}
