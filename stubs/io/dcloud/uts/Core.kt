// Stand-in for the uni-app x runtime's core types (io.dcloud.uts): JS-like arrays, maps, JSON
// objects, numbers, regular expressions and console, written from the project's calls only.
package io.dcloud.uts

import java.lang.reflect.Field
import java.lang.reflect.Modifier

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class JsonNotNull

open class Map<K, V> : LinkedHashMap<K, V>() {
    open fun has(key: K): Boolean = containsKey(key)
    open fun set(key: K, value: V): Map<K, V> { put(key, value); return this }
    /**
     * The entries are copied before the loop, so entries added during forEach are not visited; a
     * JS Map's forEach does visit them.
     */
    open fun forEach(fn: (V, K) -> Unit) { for ((k, v) in entries.toList()) fn(v, k) }
}

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> {
    val m = Map<K, V>()
    for ((k, v) in pairs) m.put(k, v)
    return m
}

open class UTSArray<E> : ArrayList<E> {
    constructor() : super()
    constructor(items: Collection<E>) : super(items)

    open val length: Number get() = size
    open fun push(vararg items: E): Number { addAll(items); return size }
    open fun pop(): E? = if (isEmpty()) null else removeAt(size - 1)
    open operator fun get(index: Number): E = super.get(index.toInt())
    open operator fun set(index: Number, value: E) {
        val i = index.toInt()
        while (size <= i) @Suppress("UNCHECKED_CAST") add(null as E)
        super.set(i, value)
    }
    open fun indexOf(item: E, from: Number): Number = subList(from.toInt().coerceIn(0, size), size).indexOf(item).let { if (it < 0) -1 else it + from.toInt() }
    open fun includes(item: E): Boolean = contains(item)
    open fun join(sep: String = ","): String = joinToString(sep) { if (it == null) "" else toJsString(it) }
    open fun slice(start: Number = 0, end: Number? = null): UTSArray<E> {
        val s = clampIndex(start, size); val e = if (end == null) size else clampIndex(end, size)
        return UTSArray(if (s < e) subList(s, e).toList() else emptyList())
    }
    open fun splice(start: Number, deleteCount: Number? = null, vararg items: E): UTSArray<E> {
        val s = clampIndex(start, size)
        val n = (deleteCount?.toInt() ?: (size - s)).coerceIn(0, size - s)
        val removed = UTSArray(subList(s, s + n).toList())
        for (i in 0 until n) removeAt(s)
        addAll(s, items.toList())
        return removed
    }
    open fun concat(vararg others: Any?): UTSArray<E> {
        val r = UTSArray<E>(this)
        @Suppress("UNCHECKED_CAST")
        for (o in others) if (o is Collection<*>) r.addAll(o as Collection<E>) else r.add(o as E)
        return r
    }
    open fun forEach(fn: (E) -> Unit) { for (e in toList()) fn(e) }
    open fun forEach(fn: (E, Number) -> Unit) { toList().forEachIndexed { i, e -> fn(e, i) } }
    open fun <R> map(fn: (E) -> R): UTSArray<R> = UTSArray(toList().map(fn))
    open fun filter(fn: (E) -> Boolean): UTSArray<E> = UTSArray(toList().filter(fn))
    open fun filter(fn: (E, Number) -> Boolean): UTSArray<E> = UTSArray(toList().filterIndexed { i, e -> fn(e, i) })
    open fun find(fn: (E) -> Boolean): E? = firstOrNull(fn)
    open fun some(fn: (E) -> Boolean): Boolean = any(fn)
    open fun sort(fn: ((E, E) -> Number)? = null): UTSArray<E> {
        val sorted = if (fn == null) toList().sortedBy { toJsString(it) } else toList().sortedWith { a, b -> fn(a, b).toDouble().let { if (it < 0) -1 else if (it > 0) 1 else 0 } }
        clear(); addAll(sorted); return this
    }
    companion object {
        fun isArray(v: Any?): Boolean = v is List<*>
    }
}

private fun clampIndex(i: Number, size: Int): Int {
    val n = i.toInt()
    return if (n < 0) maxOf(0, size + n) else minOf(n, size)
}

fun <E> _uA(vararg items: E): UTSArray<E> = UTSArray(items.toList())

/** Reads and writes the fields a Kotlin subclass declares, the way a JS object's keys are read. */
internal object FieldAccess {
    fun fields(cls: Class<*>): List<Field> {
        val out = ArrayList<Field>()
        var c: Class<*>? = cls
        val seen = HashSet<String>()
        while (c != null && c != Any::class.java && c != UTSJSONObject::class.java && c != UTSObject::class.java) {
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || f.isSynthetic || f.name.contains("$") || !seen.add(f.name)) continue
                f.isAccessible = true
                out.add(f)
            }
            c = c.superclass
        }
        return out
    }
    fun find(obj: Any, key: String): Field? = fields(obj.javaClass).firstOrNull { it.name == key }
}

open class UTSJSONObject() {
    internal val map = LinkedHashMap<String, Any?>()

    constructor(values: kotlin.collections.Map<String, Any?>) : this() { map.putAll(values) }

    operator fun get(key: String): Any? {
        val f = FieldAccess.find(this, key)
        if (f != null) return f.get(this)
        return map[key]
    }
    operator fun set(key: String, value: Any?) {
        val f = FieldAccess.find(this, key)
        if (f != null) f.set(this, value) else map[key] = value
    }
    fun hasOwnProperty(key: String): Boolean = FieldAccess.find(this, key) != null || map.containsKey(key)
    fun keys(): List<String> = FieldAccess.fields(javaClass).map { it.name } + map.keys
    fun toMap(): kotlin.collections.Map<String, Any?> = LinkedHashMap<String, Any?>().also { for (k in keys()) it[k] = get(k) }
    override fun toString(): String = JSON.stringify(this)

    companion object {
        fun keys(obj: UTSJSONObject): UTSArray<String> = UTSArray(obj.keys())
        fun assign(target: UTSJSONObject, vararg sources: Any?): UTSJSONObject {
            for (s in sources) when (s) {
                is UTSJSONObject -> for (k in s.keys()) target[k] = s[k]
                is UTSObject -> for (k in s.keys()) target[k] = s[k]
                is kotlin.collections.Map<*, *> -> for ((k, v) in s) target[k.toString()] = v
            }
            return target
        }
    }
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject(linkedMapOf(*pairs))

open class UTSObject {
    operator fun get(key: String): Any? = FieldAccess.find(this, key)?.get(this)
    operator fun set(key: String, value: Any?) { FieldAccess.find(this, key)?.set(this, value) }
    fun keys(): List<String> = FieldAccess.fields(javaClass).map { it.name }
    override fun toString(): String = JSON.stringify(this)
}

open class UTSError(message: String = "") : Exception(message)

// ==================== Numbers ====================

private fun isIntegral(n: Number) = n is Int || n is Long || n is Short || n is Byte

/** A whole result is kept as Int (or Long), so it prints as JS does: 3, not 3.0. */
fun jsNumber(d: Double): Number = when {
    d % 1.0 != 0.0 || d.isInfinite() || (d == 0.0 && 1.0 / d < 0) -> d
    d >= Int.MIN_VALUE && d <= Int.MAX_VALUE -> d.toInt()
    kotlin.math.abs(d) < 9.0E15 -> d.toLong()
    else -> d
}

private fun jsLong(l: Long): Number = if (l >= Int.MIN_VALUE && l <= Int.MAX_VALUE) l.toInt() else l

operator fun Number.plus(other: Number): Number = if (isIntegral(this) && isIntegral(other)) jsLong(toLong() + other.toLong()) else jsNumber(toDouble() + other.toDouble())
operator fun Number.minus(other: Number): Number = if (isIntegral(this) && isIntegral(other)) jsLong(toLong() - other.toLong()) else jsNumber(toDouble() - other.toDouble())
operator fun Number.times(other: Number): Number = if (isIntegral(this) && isIntegral(other)) jsLong(toLong() * other.toLong()) else jsNumber(toDouble() * other.toDouble())
operator fun Number.div(other: Number): Number = jsNumber(toDouble() / other.toDouble())
operator fun Number.rem(other: Number): Number = jsNumber(toDouble() % other.toDouble())
operator fun Number.unaryMinus(): Number = jsNumber(-toDouble())
operator fun Number.inc(): Number = this + 1
operator fun Number.plus(other: String): String = toJsString(this) + other
operator fun Number.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())
fun numberEquals(a: Any?, b: Any?): Boolean = a is Number && b is Number && a.toDouble() == b.toDouble()
/**
 * For any radix other than 10, the fraction is dropped first, so (2.5).toString(2) gives "10" here
 * but "10.1" in JS.
 */
fun Number.toString(radix: Number): String = if (radix.toInt() == 10) toJsString(this) else toLong().toString(radix.toInt())
fun Number.toFixed(digits: Number): String = String.format(java.util.Locale.ROOT, "%." + digits.toInt() + "f", toDouble())

fun toJsString(v: Any?): String = when (v) {
    null -> "null"
    is Double -> if (v.isNaN()) "NaN" else if (v % 1.0 == 0.0 && !v.isInfinite() && kotlin.math.abs(v) < 1e21) v.toLong().toString() else v.toString()
    is Float -> toJsString(v.toDouble())
    is String -> v
    is UTSJSONObject, is UTSObject -> "[object Object]"
    is List<*> -> v.joinToString(",") { if (it == null) "" else toJsString(it) }
    else -> v.toString()
}

/**
 * Unlike JS, a "0x" prefix is never recognised: "0x1f" stops at the x and gives 0, while JS
 * parseInt("0x1f") gives 31 with radix 16 or no radix.
 */
fun parseInt(s: String?, radix: Number = 10): Number {
    val m = Regex("^\\s*([+-]?[0-9a-zA-Z]+)").find(s ?: "") ?: return Double.NaN
    var digits = ""
    for (c in m.groupValues[1]) { if (c == '+' || c == '-' || Character.digit(c, radix.toInt()) >= 0) digits += c else break }
    return digits.toLongOrNull(radix.toInt())?.let { jsLong(it) } ?: Double.NaN
}

/**
 * The text "Infinity" does not match the pattern and gives NaN, although JS parseFloat reads it as
 * Infinity.
 */
fun parseFloat(s: String?): Number {
    val m = Regex("^\\s*[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?").find(s ?: "") ?: return Double.NaN
    return jsNumber(m.value.trim().toDouble())
}

object Math {
    fun max(vararg n: Number): Number = n.maxByOrNull { it.toDouble() } ?: Double.NEGATIVE_INFINITY
    fun min(vararg n: Number): Number = n.minByOrNull { it.toDouble() } ?: Double.POSITIVE_INFINITY
    fun floor(n: Number): Number = jsNumber(kotlin.math.floor(n.toDouble()))
    fun ceil(n: Number): Number = jsNumber(kotlin.math.ceil(n.toDouble()))
    fun round(n: Number): Number = jsNumber(kotlin.math.floor(n.toDouble() + 0.5))
    fun sqrt(n: Number): Number = jsNumber(kotlin.math.sqrt(n.toDouble()))
    fun random(): Number = kotlin.random.Random.nextDouble()
}

// ==================== Strings and RegExp ====================

open class UTSRegExp(val source: String, val flags: String = "") {
    /**
     * Only the g, i, m and s flags have an effect. The JS flags y (sticky) and u are accepted but
     * ignored.
     */
    val global = flags.contains("g")
    val regex: Regex = Regex(source, buildSet {
        if (flags.contains("i")) add(RegexOption.IGNORE_CASE)
        if (flags.contains("m")) add(RegexOption.MULTILINE)
        if (flags.contains("s")) add(RegexOption.DOT_MATCHES_ALL)
    })
    fun test(s: String): Boolean = regex.containsMatchIn(s)
}

fun String.replace(re: UTSRegExp, replacement: String): String {
    val r = replacement.replace(Regex("\\$(\\d)"), "\\$$1")
    return if (re.global) re.regex.replace(this, r) else re.regex.replaceFirst(this, r)
}
fun String.replace(re: UTSRegExp, fn: (String) -> String): String =
    if (re.global) re.regex.replace(this) { fn(it.value) } else re.regex.replaceFirst(this, Regex.escapeReplacement(fn(re.regex.find(this)?.value ?: "")))
fun String.split(re: UTSRegExp): UTSArray<String> = UTSArray(re.regex.split(this))
fun String.toLowerCase(): String = lowercase()

// ==================== Console ====================

object console {
    fun log(vararg args: Any?) = println(args.joinToString(" ") { toJsString(it) })
    // Errors go through log, so they are printed to standard output exactly like console.log, with
    // no separate error level.
    fun error(vararg args: Any?) = log(*args)
}

object UTSAndroid {
    /** JS typeof: "number", "string", "boolean", "function", "undefined" for null, else "object". */
    fun `typeof`(v: Any?): String = when (v) {
        null -> "undefined"
        is Number -> "number"
        is String -> "string"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }
}
