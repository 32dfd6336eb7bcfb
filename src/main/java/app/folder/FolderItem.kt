/*
 * Pairs a fixed folder path with a display name that can be changed.
 */
package app.folder

data class FolderItem(var name: String, val path: String)
