/*
 * Keeps a weighted use count in a_4: U(true) adds 2^32 and U(false) adds 1, and R subtracts the
 * same weight. When R brings the count to zero after any U(false), the object is treated as a q0
 * and shut down: completion is marked, its queue slot is put in a final form and delayed tasks are
 * handed to Y. Separately, c_3 is a growable ring of k0 tasks that T appends to and W pops and
 * runs one at a time.
 */
package h.a

import app.util.ConfigUtils
import h.a.a.c
import h.a.a.l_2
import h.a.a.v

abstract class p0 : w() {
    /**
     * Sum of both weights; for example one U(true) and one U(false) give 4294967297, and V then
     * reports true.
     */
    var a_4: Long = 0
    /**
     * Set by the first U(false) and never cleared here; R runs the shutdown path only while it is
     * true.
     */
    var b: Boolean = false
    var c_3: c<k0<*>>? = null

    fun R(highWord: Boolean) {
        // The highWord argument must match the one passed to U, or the high and low parts drift
        // apart.
        val count = a_4 - S(highWord)
        a_4 = count
        if (count > 0L) {
            return
        }
        if (d0.a && count != 0L) {
            throw AssertionError()
        }
        // Reaching zero with no low-weight use ever registered does nothing.
        if (b) {
            val loop = this as q0
            r1.a.set(null)
            loop.isCompleted = true
            if (d0.a && !loop.isCompleted) {
                throw AssertionError()
            }
            // Retries until _queue is final: null becomes s0.b, an existing l_2 gets c(), and a
            // lone Runnable is wrapped in a new l_2 of size 8; a failed CAS means another thread
            // changed _queue, so it is re-read.
            while (true) {
                val queued = loop._queue
                if (queued == null) {
                    if (!q0.d.compareAndSet(loop, null, s0.b)) {
                        continue
                    }
                } else if (queued is l_2<*>) {
                    queued.c()
                } else if (queued !== s0.b) {
                    val queue = l_2<Runnable>(8, true)
                    queue.b(queued as Runnable)
                    if (!q0.d.compareAndSet(loop, queued, queue)) {
                        continue
                    }
                }
                break
            }
            // Calls d0() repeatedly until it returns a positive value.
            while (loop.d0() <= 0L) {
            }
            // One timestamp is taken for the whole drain, so every delayed task is passed the same
            // time.
            val nanoTime = System.nanoTime()
            while (true) {
                val heap = loop._delayed as q0.c? ?: return
                var next: v? = null
                // The heap is read under its own lock; the loop ends once _delayed is null or
                // heap.c(0) is not reached because the size is zero.
                synchronized(heap) {
                    next = if (heap._size > 0) heap.c(0) else null
                }
                val task = next as q0.b? ?: break
                loop.Y(nanoTime, task)
            }
            return
        }
    }

    fun T(task: k0<*>) {
        var queue = c_3
        if (queue == null) {
            queue = c()
            c_3 = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps like a modulo only for power-of-two lengths, which doubling preserves;
        // with length 16, tail 15 becomes 16 and 15 gives 0.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.c = newTail
        val head = queue.b
        // Tail meeting head means every slot is filled, so the array grows at once and an empty
        // slot always remains for the next add.
        if (newTail == head) {
            // queue is full: double the capacity and unwrap the ring
            val length = elements.size
            val newElements = arrayOfNulls<Any>(length shl 1)
            ConfigUtils.copyRange(elements, newElements, 0, head, 0, 10)
            val oldElements = queue.a
            val oldLength = oldElements.size
            val oldHead = queue.b
            ConfigUtils.copyRange(oldElements, newElements, oldLength - oldHead, 0, oldHead, 4)
            queue.a = newElements
            // Head resets to 0 and tail to the old length, so the next append lands just past the
            // copied elements.
            queue.b = 0
            queue.c = length
        }
    }

    /**
     * Takes the task at head, nulls its slot so no stale reference stays, advances head with the
     * same mask and runs it; returns false when c_3 is null or head equals tail.
     */
    fun W(): Boolean {
        val queue = c_3
        if (queue != null) {
            val head = queue.b
            val tail = queue.c
            var element: Any? = null
            if (head != tail) {
                val elements = queue.a
                val first = elements[head]
                elements[head] = null
                queue.b = (head + 1) and (elements.size - 1)
                element = first as k0<*>
            }
            val task = element as k0<*>?
            if (task != null) {
                task.run()
                return true
            }
            return false
        }
        return false
    }

    fun S(highWord: Boolean): Long {
        // Weights a high-word use by 2^32 so it sits above any low-word count under 2^32.
        return if (highWord) 4294967296L else 1L
    }

    fun U(highWord: Boolean) {
        val count = this.a_4
        this.a_4 = S(highWord) + count
        if (!highWord) {
            b = true
        }
    }

    fun V(): Boolean {
        // True when at least 2^32 remains, meaning one or more high-word uses are still counted.
        return a_4 >= S(true)
    }
}
