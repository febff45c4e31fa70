// Stand-in for the uni-app x runtime's JSON (io.dcloud.uts.JSON): JS JSON text to and from
// UTSJSONObject / UTSArray / Number / String / Boolean, and into UTSObject subclasses.
package io.dcloud.uts

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.jvmErasure

object JSON {
    fun stringify(value: Any?): String = StringBuilder().also { write(it, value) }.toString()

    fun parse(text: String): Any? = try { Reader(text).let { r -> r.value().also { r.end() } } } catch (e: Exception) { null }

    @JvmName("parseAs")
    inline fun <reified T : Any> parse(text: String): T? = convert(parse(text), T::class) as T?

    /** Turns a parsed JSON value into the given type; a UTSObject subclass is built through its constructor. */
    fun convert(value: Any?, cls: KClass<*>, type: KType? = null): Any? {
        if (value == null) return null
        if (cls.isInstance(value) && cls != Any::class && !(value is List<*> && type != null)) return value
        return when {
            cls == Any::class -> value
            cls == String::class -> if (value is String) value else toJsString(value)
            cls == Number::class || cls == Int::class || cls == Double::class -> if (value is Number) value else parseFloat(value.toString())
            cls == Boolean::class -> value == true
            UTSArray::class.java.isAssignableFrom(cls.java) && value is List<*> -> {
                val item = type?.arguments?.firstOrNull()?.type
                UTSArray(value.map { if (item == null) it else convert(it, item.jvmErasure, item) })
            }
            UTSObject::class.java.isAssignableFrom(cls.java) || UTSJSONObject::class.java.isAssignableFrom(cls.java) -> {
                val src = when (value) { is UTSJSONObject -> value.toMap(); is UTSObject -> value.keys().associateWith { value[it] }; else -> return null }
                val ctor = cls.primaryConstructor ?: cls.constructors.maxByOrNull { it.parameters.size } ?: return null
                val args = HashMap<kotlin.reflect.KParameter, Any?>()
                for (p in ctor.parameters) {
                    val v = src[p.name]
                    if (v == null && !src.containsKey(p.name) && p.isOptional) continue
                    if (v == null && !p.type.isMarkedNullable) return null
                    args[p] = convert(v, p.type.jvmErasure, p.type)
                }
                ctor.callBy(args)
            }
            else -> value
        }
    }

    private fun write(sb: StringBuilder, v: Any?) {
        when (v) {
            null, Unit -> sb.append("null")
            is String -> quote(sb, v)
            is Boolean -> sb.append(v)
            is Number -> { val d = v.toDouble(); sb.append(if (d.isNaN() || d.isInfinite()) "null" else toJsString(v)) }
            is UTSJSONObject -> writeObject(sb, v.keys().map { it to v[it] })
            is UTSObject -> writeObject(sb, v.keys().map { it to v[it] })
            is kotlin.collections.Map<*, *> -> writeObject(sb, v.entries.map { it.key.toString() to it.value })
            is Iterable<*> -> { sb.append('['); v.forEachIndexed { i, e -> if (i > 0) sb.append(','); write(sb, e) }; sb.append(']') }
            is Array<*> -> write(sb, v.toList())
            else -> quote(sb, v.toString())
        }
    }

    private fun writeObject(sb: StringBuilder, entries: List<Pair<String, Any?>>) {
        sb.append('{')
        var first = true
        for ((k, value) in entries) {
            if (value is Function<*>) continue
            if (!first) sb.append(',')
            first = false
            quote(sb, k); sb.append(':'); write(sb, value)
        }
        sb.append('}')
    }

    private fun quote(sb: StringBuilder, s: String) {
        sb.append('"')
        for (c in s) when (c) {
            '"' -> sb.append("\\\""); '\\' -> sb.append("\\\\"); '\n' -> sb.append("\\n"); '\r' -> sb.append("\\r"); '\t' -> sb.append("\\t")
            else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
        }
        sb.append('"')
    }

    private class Reader(val s: String) {
        var i = 0
        fun ws() { while (i < s.length && s[i].isWhitespace()) i++ }
        fun end() { ws(); if (i != s.length) throw IllegalArgumentException("trailing text at $i") }
        fun value(): Any? {
            ws()
            if (i >= s.length) throw IllegalArgumentException("unexpected end")
            return when (s[i]) {
                '{' -> {
                    i++; val o = UTSJSONObject(); ws()
                    if (s[i] == '}') { i++; return o }
                    while (true) {
                        ws(); val k = string(); ws(); expect(':'); o[k] = value(); ws()
                        if (s[i] == ',') { i++; continue }
                        expect('}'); return o
                    }
                }
                '[' -> {
                    i++; val a = UTSArray<Any?>(); ws()
                    if (s[i] == ']') { i++; return a }
                    while (true) {
                        a.add(value()); ws()
                        if (s[i] == ',') { i++; continue }
                        expect(']'); return a
                    }
                }
                '"' -> string()
                't' -> { word("true"); true }
                'f' -> { word("false"); false }
                'n' -> { word("null"); null }
                else -> {
                    // Leading zeros are accepted, so "012" reads as 12, although standard JSON
                    // rejects them and JS JSON.parse throws.
                    val m = Regex("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?").find(s, i)?.takeIf { it.range.first == i } ?: throw IllegalArgumentException("bad value at $i")
                    i = m.range.last + 1
                    jsNumber(m.value.toDouble())
                }
            }
        }
        fun expect(c: Char) { if (i >= s.length || s[i] != c) throw IllegalArgumentException("expected $c at $i"); i++ }
        fun word(w: String) { if (!s.startsWith(w, i)) throw IllegalArgumentException("bad word at $i"); i += w.length }
        fun string(): String {
            expect('"')
            val sb = StringBuilder()
            while (s[i] != '"') {
                // Unlike standard JSON, raw control characters inside a string are kept, and an
                // unknown escape such as \x yields just the character after the backslash instead
                // of an error.
                val c = s[i++]
                if (c != '\\') { sb.append(c); continue }
                when (val e = s[i++]) {
                    'n' -> sb.append('\n'); 'r' -> sb.append('\r'); 't' -> sb.append('\t'); 'b' -> sb.append('\b'); 'f' -> sb.append('\u000c')
                    'u' -> { sb.append(s.substring(i, i + 4).toInt(16).toChar()); i += 4 }
                    else -> sb.append(e)
                }
            }
            i++
            return sb.toString()
        }
    }
}
