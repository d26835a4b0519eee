/*
 * A w0 that always reports itself active and returns itself from g(); its debug text walks the
 * circular node chain from k() back to this, printing only f1 entries.
 */
package h.a

import h.a.a.h_2
import h.a.a.j_2

class k1 : h_2(), w0 {
    override fun toString(): String {
        // Only when d0.b is set does the text list the entries, labelled Active; otherwise the
        // base string is kept.
        return if (d0.b) t("Active") else super.toString()
    }

    override fun b(): Boolean {
        return true
    }

    override fun g(): k1 {
        return this
    }

    fun t(type: String): String {
        val sb: StringBuilder = StringBuilder()
        sb.append("List{")
        sb.append(type)
        sb.append("}[")
        var first = true
        var node = k() as j_2
        while (node != this) {
            if (node is f1<*>) {
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }
            node = node.l()
        }
        sb.append("]")
        return sb.toString()
    }
}
