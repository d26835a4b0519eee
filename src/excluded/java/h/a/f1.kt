/*
 * Disposes by reading d's state in a loop: while that state is this node it atomically swaps in
 * h1.c, retrying on contention; a non-f1 w0 state whose g() is non-null calls r() instead.
 */
package h.a

abstract class f1<J : b1>(val d: J) : s(), m0, w0 {

    override fun dispose() {
        val support = d as g1
        var state: Any?
        do {
            state = support.r()
            if (state !is f1<*>) {
                if (state is w0 && state.g() != null) {
                    r()
                }
                return
            }
        } while (state === this && !g1.a_4.compareAndSet(support, state, h1.c))
    }

    override fun b(): Boolean {
        return true
    }

    override fun g(): k1? {
        return null
    }
}
