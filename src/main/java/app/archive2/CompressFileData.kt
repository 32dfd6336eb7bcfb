/*
 * Carries the name, archive type and password settings of a compression request.
 */
package app.archive2

import app.archive.model.ArchiveType

data class CompressFileData(
    val name: String,
    val type: ArchiveType,
    val isPasswordAdded: Boolean,
    val password: String
)
