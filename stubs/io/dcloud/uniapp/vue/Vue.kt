// Stand-in for the uni-app x runtime's Vue layer (io.dcloud.uniapp.vue): refs, computed values,
// components and a plain element tree that the phone host prints and taps.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM

open class Ref<T> internal constructor() {
    private var v: Any? = null
    constructor(value: T) : this() { v = value }
    @Suppress("UNCHECKED_CAST")
    open var value: T
        get() = v as T
        set(x) { v = x }
}

/** Recomputed on every read, so it always follows the refs it reads. */
class ComputedRef<T>(private val getter: () -> T) : Ref<T>() {
    /**
     * Unlike Vue, where writing to a read-only computed ref raises a warning, a write here is
     * silently dropped.
     */
    override var value: T
        get() = getter()
        set(_) {}
}

fun <T> ref(value: T): Ref<T> = Ref(value)
fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)
fun <T> unref(r: Ref<T>): T = r.value
fun <T> unref(v: T): T = v
@Suppress("UNCHECKED_CAST")
fun trySetRefValue(r: Any?, v: Any?) { if (r is Ref<*>) (r as Ref<Any?>).value = v }

/** One element of the rendered page: a tag, its props (class, handlers, values) and children. */
class VNode(val type: String, val props: kotlin.collections.Map<String, Any?>, val children: List<Any?>) {
    val cls: String get() = props["class"]?.toString() ?: ""
}

/**
 * patchFlag and dynamicProps are accepted but ignored. Vue uses them to speed up patching, but
 * here every call just builds a plain VNode.
 */
fun _cE(type: String, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode =
    VNode(type, props ?: emptyMap(), when (children) { null -> emptyList(); is List<*> -> children; else -> listOf(children) })

fun _cC(text: String, asBlock: Boolean = false): VNode = VNode("#comment", emptyMap(), listOf(text))

@Suppress("UNCHECKED_CAST")
fun _nP(props: Map<String, Any?>): Map<String, Map<String, Any?>> = props as Map<String, Map<String, Any?>>

/** The tag of an element that only groups its children (a v-for list). */
const val Fragment = "#fragment"

object RenderHelpers {
    /** v-for over an array: fn(item, index, index, cache). */
    fun <T> renderList(source: UTSArray<T>, fn: (T, Number, Number, Any?) -> Any): UTSArray<Any> = UTSArray(source.mapIndexed { i, item -> fn(item, i, i, null) })
    /** v-for over a number n: fn(k, k - 1, k - 1, cache) for k from 1 to n. */
    fun renderList(source: Number, fn: (Number, Number, Number, Any?) -> Any): UTSArray<Any> = UTSArray((1..source.toInt()).map { fn(it, it - 1, it - 1, null) })
}

fun _pS(style: Map<String, Any>): Map<String, Map<String, Any>> = _uM("" to style)

/** Merges the page's style maps with the app's; later maps add to earlier ones. */
fun _nCS(styles: UTSArray<Map<String, Map<String, Map<String, Any>>>>, appStyles: UTSArray<Map<String, Map<String, Map<String, Any>>>>? = null): Map<String, Map<String, Map<String, Any>>> {
    val out = Map<String, Map<String, Map<String, Any>>>()
    for (m in (appStyles ?: UTSArray()) + styles) for ((k, v) in m) {
        val target = out.getOrPut(k) { Map() }
        for ((sel, decl) in v) target.getOrPut(sel) { Map() }.putAll(decl)
    }
    return out
}

/** Wraps a handler so a "stop" modifier stops the event's propagation before it runs. */
fun withModifiers(fn: Any, modifiers: UTSArray<String>): (Any?) -> Unit = { event ->
    if (modifiers.contains("stop")) (event as? io.dcloud.uniapp.runtime.UniEvent)?.stopPropagation()
    io.dcloud.uniapp.runtime.callHandler(fn, event)
}

open class ComponentInternalInstance {
    var proxy: Any? = null
    val renderCache = UTSArray<Any?>()
    val hooks = HashMap<String, MutableList<Function<*>>>()
}

private val instanceStack = ArrayList<ComponentInternalInstance>()
fun getCurrentInstance(): ComponentInternalInstance? = instanceStack.lastOrNull()
fun <T> withInstance(ins: ComponentInternalInstance, fn: () -> T): T {
    instanceStack.add(ins)
    try { return fn() } finally { instanceStack.removeAt(instanceStack.size - 1) }
}

/**
 * A hook registered while no instance is current is dropped silently here, whereas Vue warns in
 * development builds.
 */
fun registerHook(name: String, fn: Function<*>) {
    getCurrentInstance()?.hooks?.getOrPut(name) { ArrayList() }?.add(fn)
}

/** A page or component type: how to make its instance, and its setup (which returns the render function). */
open class CreateVueComponent(val create: (ComponentInternalInstance) -> Any, val setup: (Any) -> Any?)
