package app.scsi

/**
 * The additional sense code and its qualifier from a REQUEST SENSE response (bytes 12 and 13).
 */
class SenseData(val asc: Int, val ascq: Int)
