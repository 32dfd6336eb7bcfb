// Stand-in for libaums' MediaNotInserted (me.jahnen.libaums, not served): a logical unit without a medium.
package exceptions

import java.io.IOException

class InitException(message: String) : IOException(message)
