/*
 * Holds the FileActions instance that archive operations run through.
 */
package app.archive2

import app.archive.FileActions

class ArchiveOperationHolder(val fileActions: FileActions)
