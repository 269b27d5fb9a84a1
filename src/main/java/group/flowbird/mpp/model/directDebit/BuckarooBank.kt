/*
 * Holds a bank name and code, and acts as a CharSequence whose length, characters and slices all
 * come from the name alone.
 */
package group.flowbird.mpp.model.directDebit

class BuckarooBank(val name: String, val code: String) :
    CharSequence {
    override val length: Int
        get() = name.length

    override fun get(index: Int): Char {
        return name[index]
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return name.subSequence(startIndex, endIndex)
    }

    /**
     * The code is left out of the text form.
     */
    override fun toString(): String {
        return name
    }
}
