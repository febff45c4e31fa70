// Stand-in for the uni-app x runtime's template helpers (io.dcloud.uniapp.vue.shared): class and
// style normalizing, display text and JS truthiness.
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.JSON
import io.dcloud.uts.toJsString

/** "a", ["a", {"b": true, "c": false}] and {"a": true} all give a space-separated class list. */
fun _nC(value: Any?): String = when (value) {
    // Vue's normalizeClass trims strings and gives "" for numbers, but here strings stay untrimmed
    // and other values use their toString text.
    null -> ""
    is String -> value
    is List<*> -> value.map { _nC(it) }.filter { it != "" }.joinToString(" ")
    is Map<*, *> -> value.filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> value.toString()
}

fun _nS(value: Any?): Any? = value

/** The text a template shows for a value: "" for null, JSON for objects and arrays. */
fun _tD(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is UTSJSONObject, is List<*>, is Map<*, *> -> JSON.stringify(value)
    else -> toJsString(value)
}

fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is Number -> value.toDouble() != 0.0 && !value.toDouble().isNaN()
    is String -> value != ""
    else -> true
}

