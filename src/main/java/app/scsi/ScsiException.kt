/*
 * An IOException whose message gains the ASC and ASCQ values when sense data is given.
 */
package app.scsi

import java.io.IOException

open class ScsiException(senseData: SenseData?, msg: String) :
    IOException(msg + if (senseData == null) "" else " (ASC: ${senseData.asc}, ASCQ: ${senseData.ascq})")
