/*
 * Holds one chat response: reply text, option strings, untyped commands and a short summary, each
 * field marked JsonNotNull.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ChatResult(
    @JsonNotNull var reply: String,
    @JsonNotNull var options: UTSArray<String>,
    @JsonNotNull var commands: UTSArray<Any>,
    @JsonNotNull var short_summary: String
) : UTSObject()
