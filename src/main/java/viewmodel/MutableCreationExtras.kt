/*
 * Copies every entry of the given extras into this instance's map.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtrasEmpty) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }
}
