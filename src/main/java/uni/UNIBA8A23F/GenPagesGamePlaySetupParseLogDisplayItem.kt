/*
 * Turns the lt reference into a (String) -> LogDisplayItem, so a raw log string can be handed to
 * GenPagesGamePlay's static gen_parseLogDisplayItem_fn and its result returned unchanged.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Bound reference to the local function gen_parseLogDisplayItem_fn declared in setup.
class GenPagesGamePlaySetupParseLogDisplayItem(
    private val `lt`: KFunction<String>
) : FunctionReferenceImpl(
    1, Intrinsics.Kotlin::class.java, "gen_parseLogDisplayItem_fn",
    "setup\$lambda\$101\$gen_parseLogDisplayItem_fn(Lkotlin/reflect/KFunction;Ljava/lang/String;)Luni/UNIBA8A23F/LogDisplayItem;", 0
), ((String) -> LogDisplayItem) {
    /**
     * The returned LogDisplayItem comes straight from the target; this wrapper adds no handling of
     * its own.
     */
    override fun invoke(raw: String): LogDisplayItem {
            return GenPagesGamePlay.`setup$lambda$101$gen_parseLogDisplayItem_fn`(`lt`, raw)
            
            }
}
