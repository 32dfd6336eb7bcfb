/*
 * Holds one selectable language: an image resource id, a display name, a code, and a mutable
 * checked flag.
 */
package model

class LanguageModel(val image:Int, val name: String, val code: String) {

    /**
     * The checked flag takes part in equals and hashCode. Changing it while the object is a key in
     * a hash map or set changes its hash, so the entry can no longer be found.
     */
    var isChecked : Boolean = false

    override fun toString(): String {
        return "LanguageModel(name=$name, code=$code, image=$image, isChecked=$isChecked)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageModel) return false

        if (name != other.name) return false
        if (code != other.code) return false
        if (image != other.image) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same four fields that equals compares. Unchecked adds 0 and checked adds 1, so
        // toggling the flag changes the hash by exactly 1.
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + image
        result = 31 * result + (if (isChecked) 1 else 0)
        return result
    }
}
