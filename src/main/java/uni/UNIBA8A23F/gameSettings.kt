/*
 * Defines the storage keys, allowed values and defaults of the game settings, and turns stored
 * values into members of those lists.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.numberEquals

// Game settings, set on pages/game/settings and read by the game page. A stored value outside its
// list (or a non-Boolean streaming flag) reads as the default.
val STREAMING_KEY = "game_streaming_enabled"
val STORY_FONT_SIZE_KEY = "game_story_font_size"
// A CSS font family.
val STORY_FONT_FAMILY_KEY = "game_story_font_family"
val NARRATIVE_PERSON_KEY = "game_narrative_person"

val STORY_FONT_SIZES: UTSArray<Number> = _uA(14, 16, 18, 20)
val DEFAULT_STORY_FONT_SIZE: Number = 16
val STORY_FONT_FAMILIES: UTSArray<String> = _uA("sans-serif", "serif", "monospace")
val NARRATIVE_PERSONS: UTSArray<String> = _uA("first", "second", "third")
val DEFAULT_NARRATIVE_PERSON = "second"

fun readStreamingEnabled(key: String): Boolean {
    val raw = uni_getStorageSync(key)
    // A missing key reads as true, so streaming is on until turned off.
    return if (raw is Boolean) raw else true
}

// "18" gives 18, 17 gives 16.
fun normalizeStoryFontSize(value: Any): Number {
    // Numbers are floored and text is parsed, so 18.7 and "18" both give 18 before the list check.
    val size = toInt(value, DEFAULT_STORY_FONT_SIZE)
    return if (STORY_FONT_SIZES.some(fun(item): Boolean {
        return numberEquals(item, size)
    })) size else DEFAULT_STORY_FONT_SIZE
}

fun normalizeStoryFontFamily(value: Any): String {
    val family = toText(value)
    // Anything outside the list falls back to the first entry, "sans-serif".
    return if (STORY_FONT_FAMILIES.includes(family)) family else STORY_FONT_FAMILIES[0]
}

fun readNarrativePerson(key: String): String {
    val person = toText(uni_getStorageSync(key))
    // A missing or unknown value reads as "second".
    return if (NARRATIVE_PERSONS.includes(person)) person else DEFAULT_NARRATIVE_PERSON
}
