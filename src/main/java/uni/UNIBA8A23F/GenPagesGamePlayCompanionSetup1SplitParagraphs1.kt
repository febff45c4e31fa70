@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Function reference to the splitParagraphs helper generated inside setup.
internal class GenPagesGamePlayCompanionSetup1SplitParagraphs1(
    private val autoChunkParagraph: KFunction<UTSArray<String>>
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "gen_splitParagraphs_fn",
    "setup\$lambda\$101\$gen_splitParagraphs_fn(Lkotlin/reflect/KFunction;Ljava/lang/String;)Lio/dcloud/uts/UTSArray;",
    0
), (String) -> UTSArray<String> {

    /**
     * Only the chunking function is captured. The text arrives with each call, and the
     * descriptor fixes the result as a UTSArray.
     */
    override fun invoke(text: String): UTSArray<String> {
        return GenPagesGamePlay.`setup$lambda$101$gen_splitParagraphs_fn`(autoChunkParagraph, text);
    }
}
