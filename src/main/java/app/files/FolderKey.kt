/*
 * Pairs a path with a name; equality and hashing compare both fields.
 */
package app.files

data class FolderKey(val path: String, val name: String)
