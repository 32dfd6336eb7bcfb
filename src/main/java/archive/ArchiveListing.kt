package archive

/**
 * The entries of an archive, and whether some of them (or the listing itself) need a password.
 */
class ArchiveListing(val list: List<SevenZipItem>, val passwordRequired: Boolean)
