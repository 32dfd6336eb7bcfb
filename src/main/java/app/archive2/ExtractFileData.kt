/*
 * Carries the name, archive type and password settings of an extraction request.
 */
package app.archive2

import app.archive.model.ArchiveType

data class ExtractFileData(
    val name: String,
    val type: ArchiveType,
    val isPasswordAdded: Boolean,
    val password: String
)
