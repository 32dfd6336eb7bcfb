// Stand-in for libaums' NoUsbCommunicationFound / UnsupportedPartitionTableException (me.jahnen.libaums, not served).
package errors

import java.io.IOException

class UnsupportedDeviceException : IOException()
