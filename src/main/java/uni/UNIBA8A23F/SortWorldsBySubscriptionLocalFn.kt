package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

/**
 * Binds the subscribed-or-official test and download-count reader, so callers supply only the list
 * to sort.
 */
class SortWorldsBySubscriptionLocalFn(private val isWorldSubscribedOrOfficialLocal: KFunction<Boolean>, private val worldDownloadCountOf: KFunction<Number>): (UTSArray<Any>) -> UTSArray<Any> {
    override fun invoke(list: UTSArray<Any>): UTSArray<Any> {
      return GenPagesWorkshopBrowse.setupLambda96GenSortWorldsBySubscriptionLocalFn(isWorldSubscribedOrOfficialLocal, worldDownloadCountOf, list)
    }
}
