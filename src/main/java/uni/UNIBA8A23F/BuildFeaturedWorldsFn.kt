/*
 * Captures the rating and download-count references, then hands each source array to a static
 * GenPagesWorkshopBrowse helper and returns the array it produces.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

class BuildFeaturedWorldsFn(private val worldRatingOf: KFunction<Number>, private val worldDownloadCountOf: KFunction<Number>): (UTSArray<Any>) -> UTSArray<Any> {
    override fun invoke(source: UTSArray<Any>): UTSArray<Any> {
      return GenPagesWorkshopBrowse.setupLambda96GenBuildFeaturedWorldsFn(worldRatingOf, worldDownloadCountOf, source)
    }
}
