// Stand-in for the uni-app x runtime's events (io.dcloud.uniapp.runtime): the events the phone host
// hands to template handlers.
package io.dcloud.uniapp.runtime

open class UniEvent(val type: String) {
    var propagationStopped = false
    fun stopPropagation() { propagationStopped = true }
}

class UniInputEventDetail(val value: String)
open class UniInputEvent(value: String) : UniEvent("input") {
    val detail = UniInputEventDetail(value)
}

/** Calls a template handler with the event when it takes one. */
@Suppress("UNCHECKED_CAST")
fun callHandler(fn: Any?, event: Any?): Any? = when (fn) {
    is Function1<*, *> -> (fn as (Any?) -> Any?)(event)
    is Function0<*> -> fn()
    else -> null
}

class UniScrollEventDetail(val scrollTop: Number, val scrollHeight: Number)
open class UniScrollEvent(scrollTop: Number, scrollHeight: Number) : UniEvent("scroll") {
    val detail = UniScrollEventDetail(scrollTop, scrollHeight)
}
