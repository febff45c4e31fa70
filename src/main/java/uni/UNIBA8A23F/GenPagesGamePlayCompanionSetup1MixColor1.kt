/*
 * Builds a colour function whose result string comes from GenPagesGamePlay's mixColor.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

/**
 * The mixChannel reference is captured once here and passed to mixColor on every call.
 */
fun genPagesGamePlayCompanionSetup1MixColor1(mixChannel: KFunction<Number>): (UTSArray<Number>, UTSArray<Number>, Number) -> String {
    return { base: UTSArray<Number>, overlay: UTSArray<Number>, t: Number ->
        GenPagesGamePlay.`setup$lambda$101$gen_mixColor_fn`(mixChannel, base, overlay, t)
    }
}
