/*
 * Key whose name is always "_root_", so every instance equals every other, shares one hash code
 * and prints as that name.
 */
package tree

class RootKey{
    val name: String = "_root_"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootKey) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return name
    }

}
