// Stand-in for the uni-app x runtime's page framework (io.dcloud.uniapp.framework): the page base
// class, its load options, lifecycle hooks and slider events.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.registerHook
import io.dcloud.uts.Map

open class Page(val `$ins`: ComponentInternalInstance, val `$renderer`: String?) {
    init { `$ins`.proxy = this }
}

/** The page's query parameters, e.g. {"id": "3"} for "pages/workshop/detail?id=3". */
typealias OnLoadOptions = Map<String, String?>

fun onLoad(fn: (OnLoadOptions) -> Unit) = registerHook("onLoad", fn)
fun onShow(fn: () -> Unit) = registerHook("onShow", fn)
fun onHide(fn: () -> Unit) = registerHook("onHide", fn)
fun onReady(fn: () -> Unit) = registerHook("onReady", fn)
fun onUnload(fn: () -> Unit) = registerHook("onUnload", fn)

class UniSliderChangeEventDetail(val value: Number)
open class UniSliderChangeEvent(value: Number) : UniEvent("change") {
    val detail = UniSliderChangeEventDetail(value)
}
