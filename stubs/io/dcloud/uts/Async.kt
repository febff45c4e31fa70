// Stand-in for the uni-app x runtime's promises, timers and clock (io.dcloud.uts): one UI loop runs
// handlers, timers and promise continuations; timers and Date.now() follow a clock that the phone
// host advances; network callbacks are posted to the loop from their I/O threads.
package io.dcloud.uts

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

object UILoop : CoroutineDispatcher() {
    private val queue = LinkedBlockingQueue<() -> Unit>()
    private val pendingIo = AtomicInteger(0)
    private class Timer(val id: Int, var at: Long, val every: Long?, val fn: () -> Unit)
    private val timers = ArrayList<Timer>()
    private var nextTimerId = 1
    var now: Long = System.currentTimeMillis()
        private set
    /** Called after every task that ran, so the host can re-render. */
    var afterTask: () -> Unit = {}

    override fun dispatch(context: CoroutineContext, block: Runnable) { post { block.run() } }

    fun post(task: () -> Unit) { queue.add(task) }

    /** Marks an I/O operation as started; the returned function posts its completion to the loop. */
    fun beginIo(): (() -> Unit) -> Unit {
        pendingIo.incrementAndGet()
        return { done -> queue.add { pendingIo.decrementAndGet(); done() } }
    }

    fun addTimer(fn: () -> Unit, ms: Number, repeat: Boolean): Number {
        val d = maxOf(0L, ms.toLong())
        val t = Timer(nextTimerId++, now + d, if (repeat) maxOf(1L, d) else null, fn)
        timers.add(t)
        return t.id
    }

    fun clearTimer(id: Number?) { if (id != null) timers.removeAll { it.id == id.toInt() } }

    /** Runs queued tasks, waiting for outstanding I/O, until nothing is left to do now. */
    fun settle(timeoutMs: Long = 15000) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            val task = queue.poll() ?: if (pendingIo.get() > 0 && System.currentTimeMillis() < deadline) queue.poll(50, TimeUnit.MILLISECONDS) else null
            if (task != null) { run(task); continue }
            if (!fireDue()) if (pendingIo.get() == 0 || System.currentTimeMillis() >= deadline) return
        }
    }

    /** Advances the clock by ms, firing each timer at its due time. */
    fun advance(ms: Long) {
        val target = now + ms
        settle()
        while (true) {
            val next = timers.minByOrNull { it.at } ?: break
            if (next.at > target) break
            now = maxOf(now, next.at)
            fireDue()
            settle()
        }
        now = target
        settle()
    }

    private fun fireDue(): Boolean {
        val due = timers.filter { it.at <= now }.sortedBy { it.at }
        for (t in due) {
            if (!timers.contains(t)) continue
            if (t.every != null) t.at += t.every else timers.remove(t)
            run(t.fn)
        }
        return due.isNotEmpty()
    }

    private fun run(task: () -> Unit) {
        try { task() } catch (e: Throwable) { console.error("[runtime] uncaught " + e) }
        afterTask()
    }

    fun reset() { queue.clear(); timers.clear(); pendingIo.set(0); now = System.currentTimeMillis() }
}

open class UTSPromise<T> {
    internal val deferred = CompletableDeferred<T>()

    constructor(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
        try { executor({ deferred.complete(it) }, { deferred.completeExceptionally(asThrowable(it)) }) } catch (e: Throwable) { deferred.completeExceptionally(e) }
    }
    internal constructor()

    fun <R> then(fn: (T) -> R): UTSPromise<R> = wrapUTSPromise { fn(await(this)) }
}

private fun asThrowable(e: Any?): Throwable = e as? Throwable ?: UTSError(toJsString(e))

/** Starts an async function on the UI loop; it runs at once up to its first await, as in JS. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> {
    val p = UTSPromise<T>()
    GlobalScope.launch(UILoop, CoroutineStart.UNDISPATCHED) {
        try { p.deferred.complete(block()) } catch (e: Throwable) {
            p.deferred.completeExceptionally(e)
        }
    }
    return p
}

suspend fun <T> await(p: UTSPromise<T>): T = p.deferred.await()

fun setTimeout(fn: () -> Unit, ms: Number = 0): Number = UILoop.addTimer(fn, ms, false)
fun setInterval(fn: () -> Unit, ms: Number): Number = UILoop.addTimer(fn, ms, true)
fun clearInterval(id: Number?) = UILoop.clearTimer(id)

open class Date(val time: Long = UILoop.now) {
    companion object {
        fun now(): Number = UILoop.now
    }
}
