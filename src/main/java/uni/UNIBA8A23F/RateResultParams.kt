/*
 * Packs a world's rating result into a UTSJSONObject, with id read from a function reference
 * instead of being passed in directly.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

class RateResultParams: UTSJSONObject {
    var id: Number
    var rating: Number
    var rating_count: Number
    var my_rating: Number
    constructor(worldIdOf: KFunction<Number>, rating: Number, rating_count: Number, my_rating: Number) : super() {
        // worldIdOf must be a zero-argument function that returns a Number, or the casts fail. It
        // is called only once, so id is fixed when the object is built.
        this.id = (worldIdOf as Function0<*>).invoke() as Number
        this.rating = rating
        this.rating_count = rating_count
        this.my_rating = my_rating
    }
}
