/*
 * JSON object type holding a page size that defaults to 20.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSJSONObject

class LoadWorldsRes internal constructor(): UTSJSONObject() {
    var page_size: Number = 20
}
