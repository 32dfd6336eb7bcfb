package app.archive.model

/** The archive formats the app reads and writes; NON is any other file. */
enum class ArchiveType {
    ZIP,
    SEVEN_ZIP,
    RAR,
    TAR,
    NON,
}
