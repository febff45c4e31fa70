// Stand-in for the phone (device + renderer): starts the app through its own start, keeps the page
// stack, prints the current page as indented text with toasts and modals, and takes gestures from
// standard input. Not a real device or renderer.
package standin.phone

import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.framework.IApp
import io.dcloud.uniapp.framework.extapi.NavigateSuccess
import io.dcloud.uniapp.framework.extapi.UniError
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.callHandler
import io.dcloud.uniapp.framework.UniSliderChangeEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.withInstance
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UILoop
import io.dcloud.uts.console
import io.dcloud.uts.toJsString
import java.io.File

/** Key/value storage kept as one JSON object in a file. */
class Storage(private val file: File) {
    private val data = LinkedHashMap<String, Any?>()
    init {
        if (file.exists()) (JSON.parse(file.readText()) as? io.dcloud.uts.UTSJSONObject)?.let { o -> for (k in o.keys()) data[k] = o[k] }
    }
    /** A missing key reads as "". */
    fun get(key: String): Any? = if (data.containsKey(key)) JSON.parse(JSON.stringify(data[key])) else ""
    fun set(key: String, value: Any?) { data[key] = JSON.parse(JSON.stringify(value)); save() }
    fun remove(key: String) { data.remove(key); save() }
    fun keys(): List<String> = data.keys.toList()
    fun bytes(): Int = JSON.stringify(data).toByteArray().size
    private fun save() { file.absoluteFile.parentFile?.mkdirs(); file.writeText(JSON.stringify(data)) }
}

class Phone(storageFile: File, private val startClass: String = "uni.UNIBA8A23F.IndexKt") : IApp {
    class PageEntry(val path: String, val query: Map<String, String?>, val ins: ComponentInternalInstance, val render: () -> Any?)

    val storage = Storage(storageFile)
    val routes = LinkedHashMap<String, CreateVueComponent>()
    var config: AppConfig? = null
    val stack = ArrayList<PageEntry>()
    /** Every toast shown, oldest first. */
    val toasts = ArrayList<String>()
    /** Every navigation the app asked for, e.g. "navigateTo /pages/x/y fail". */
    val navigations = ArrayList<String>()
    private var shownToasts = 0
    var navigationBarColor = ""
    private val listeners = LinkedHashMap<String, MutableList<Function<*>>>()

    fun on(event: String, handler: Function<*>) { listeners.getOrPut(event) { ArrayList() }.add(handler) }
    fun off(event: String, handler: Function<*>?) { if (handler == null) listeners.remove(event) else listeners[event]?.remove(handler) }
    @Suppress("UNCHECKED_CAST")
    fun emit(event: String, args: List<Any?>) {
        for (h in listeners[event].orEmpty().toList()) {
            if (h is Function0<*>) h() else (h as (Any?) -> Any?)(args.firstOrNull())
        }
    }

    companion object {
        lateinit var current: Phone
    }

    /** Starts the app through its own start function, main(app: IApp), and lets it settle. */
    fun start(): Phone {
        current = this
        UILoop.reset()
        Class.forName(startClass).getMethod("main", IApp::class.java).invoke(null, this)
        UILoop.settle()
        return this
    }

    override fun registerPage(path: String, component: CreateVueComponent) { routes[path.trimStart('/')] = component }

    override fun launch(config: AppConfig, entryPagePath: String, onLaunch: () -> Unit) {
        this.config = config
        onLaunch()
        open(entryPagePath)
    }

    val currentPath: String? get() = stack.lastOrNull()?.path

    private fun hooks(entry: PageEntry, name: String, arg: Any? = null) {
        for (h in entry.ins.hooks[name].orEmpty().toList()) {
            try { callHandler(h, arg) } catch (e: Throwable) { console.error("[phone] $name failed: $e") }
        }
    }

    private fun open(url: String): PageEntry? {
        val path = url.substringBefore('?').trimStart('/')
        val component = routes[path] ?: return null
        val query = Map<String, String?>()
        url.substringAfter('?', "").split('&').filter { it.contains('=') }.forEach {
            query[it.substringBefore('=')] = java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val ins = ComponentInternalInstance()
        val page = component.create(ins)
        @Suppress("UNCHECKED_CAST")
        val render = withInstance(ins) { component.setup(page) } as () -> Any?
        stack.lastOrNull()?.let { hooks(it, "onHide") }
        val entry = PageEntry(path, query, ins, render)
        stack.add(entry)
        hooks(entry, "onLoad", query)
        hooks(entry, "onShow")
        return entry
    }

    private fun pop() {
        val top = stack.removeAt(stack.size - 1)
        hooks(top, "onUnload")
    }

    /** navigateTo, redirectTo, reLaunch and switchTab; an unknown route fails through fail. */
    fun navigate(kind: String, url: String, success: ((NavigateSuccess) -> Unit)?, fail: ((UniError) -> Unit)?) {
        val path = url.substringBefore('?').trimStart('/')
        val known = routes.containsKey(path)
        navigations.add("$kind $url " + if (known) "ok" else "fail")
        UILoop.post {
            if (!known) {
                console.log("[phone] $kind:fail page `$url` is not found")
                fail?.invoke(UniError("uni-$kind", 4, "$kind:fail page `$url` is not found"))
                return@post
            }
            // Unlike reLaunch in name only, switchTab here also closes every page and then opens
            // the url with its query; uni.switchTab closes only the pages that are not tab bar
            // pages, and its url takes no query parameters.
            when (kind) {
                "redirectTo" -> pop()
                "reLaunch", "switchTab" -> while (stack.isNotEmpty()) pop()
            }
            open(url)
            success?.invoke(NavigateSuccess("$kind:ok"))
        }
    }

    fun back() {
        if (stack.size <= 1) return
        navigations.add("navigateBack ok")
        pop()
        stack.lastOrNull()?.let { hooks(it, "onShow") }
    }

    fun toast(text: String) { toasts.add(text) }

    /** The modal waiting for an answer, if any. */
    var modal: uts.sdk.modules.DCloudUniPrompt.ShowModalOptions? = null
    fun showModal(options: uts.sdk.modules.DCloudUniPrompt.ShowModalOptions) { modal = options }
    fun answerModal(confirm: Boolean) {
        val m = modal ?: throw IllegalArgumentException("no modal is open")
        modal = null
        UILoop.post { m.success?.invoke(uts.sdk.modules.DCloudUniPrompt.ShowModalResult(confirm, !confirm)) }
    }

    // ==================== Screen ====================

    fun render(): VNode? = try { stack.lastOrNull()?.render?.invoke() as? VNode } catch (e: Throwable) { console.error("[phone] render failed: $e"); null }

    /** The current page as indented text, then the toasts shown since the last print. */
    fun screen(): String {
        val sb = StringBuilder("[" + (currentPath ?: "no page") + "]\n")
        render()?.let { print(sb, it, 0) }
        while (shownToasts < toasts.size) sb.append("toast: ").append(toasts[shownToasts++]).append('\n')
        modal?.let { sb.append("modal: ").append(it.title ?: "").append(" / ").append(it.content ?: "").append('\n') }
        return sb.toString()
    }

    private fun print(sb: StringBuilder, node: VNode, depth: Int) {
        if (node.type == "#comment") return
        if (node.type == "#fragment") return node.children.forEach { if (it is VNode) print(sb, it, depth) }
        sb.append("  ".repeat(depth)).append(node.type)
        if (node.cls.isNotBlank()) sb.append('.').append(node.cls.trim().split(Regex("\\s+")).joinToString("."))
        for (attr in listOf("modelValue", "value", "placeholder")) node.props[attr]?.let { sb.append(" $attr=\"").append(toJsString(it)).append('"') }
        val texts = node.children.filter { it !is VNode && it != null }
        if (texts.isNotEmpty()) sb.append(" \"").append(texts.joinToString("") { toJsString(it) }).append('"')
        sb.append('\n')
        for (c in node.children) if (c is VNode) print(sb, c, depth + 1)
    }

    // ==================== Gestures ====================

    /** The n-th (1-based) element carrying the class, with its ancestors, in document order. */
    private fun find(target: String): List<VNode> {
        val cls = target.substringBefore('#')
        val n = target.substringAfter('#', "1").toInt()
        val found = ArrayList<List<VNode>>()
        fun walk(node: VNode, path: List<VNode>) {
            if (node.type == "#comment") return
            val here = path + node
            if (node.cls.split(Regex("\\s+")).contains(cls)) found.add(here)
            for (c in node.children) if (c is VNode) walk(c, here)
        }
        render()?.let { walk(it, emptyList()) }
        return found.getOrNull(n - 1) ?: throw IllegalArgumentException("no element .$target on the screen")
    }

    /** Runs the handler of the element or, bubbling up, of its nearest ancestor that has one. */
    private fun fire(path: List<VNode>, prop: String, event: UniEvent) {
        // Only the nearest element that has a handler gets the event, because the loop leaves
        // after posting the first handler and reads propagationStopped before that handler has
        // run. In uni-app a tap also bubbles on to the handlers of ancestors unless
        // stopPropagation is called.
        for (node in path.reversed()) {
            val h = node.props[prop] ?: continue
            UILoop.post { callHandler(h, event) }
            if (event.propagationStopped) break
            return
        }
    }

    fun tap(target: String) = fire(find(target), "onClick", UniEvent("click"))
    fun input(target: String, text: String) = fire(find(target).takeLast(1), "onInput", UniInputEvent(text))
    fun slide(target: String, value: Number) = fire(find(target).takeLast(1), "onChange", UniSliderChangeEvent(value))
    fun scroll(target: String, top: Number, height: Number) = fire(find(target).takeLast(1), "onScroll", io.dcloud.uniapp.runtime.UniScrollEvent(top, height))

    /** Runs one gesture line and returns the screen after it settled. */
    fun command(line: String): String {
        val parts = line.trim().split(Regex("\\s+"), 3)
        try {
            when (parts[0]) {
                "tap" -> tap(parts[1])
                "input" -> input(parts[1], parts.getOrElse(2) { "" })
                "slide" -> slide(parts[1], parts[2].toDouble().let { io.dcloud.uts.jsNumber(it) })
                "back" -> UILoop.post { back() }
                "modal" -> answerModal(parts.getOrElse(1) { "" } == "ok")
                "scroll" -> parts[2].split(" ").let { scroll(parts[1], it[0].toInt(), it.getOrElse(1) { "0" }.toInt()) }
                "open" -> navigate("navigateTo", parts[1], null, null)
                "wait" -> UILoop.advance(parts[1].toLong())
                "show", "" -> {}
                else -> return "unknown gesture: ${parts[0]}\n"
            }
        } catch (e: IllegalArgumentException) {
            return (e.message ?: "bad gesture") + "\n"
        }
        UILoop.settle()
        return screen()
    }
}

/** Reads gestures from standard input. Args: [--storage FILE] [--set key=value ...] */
fun main(args: Array<String>) {
    var storageFile = File(".phone/storage.json")
    val presets = ArrayList<String>()
    var i = 0
    while (i < args.size) {
        when (args[i]) { "--storage" -> storageFile = File(args[++i]); "--set" -> presets.add(args[++i]) }
        i++
    }
    val phone = Phone(storageFile)
    for (p in presets) phone.storage.set(p.substringBefore('='), p.substringAfter('='))
    phone.start()
    print(phone.screen())
    while (true) {
        val line = readLine() ?: break
        if (line.trim() == "quit") break
        print(phone.command(line))
    }
    System.exit(0)
}
