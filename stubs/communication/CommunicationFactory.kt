// Stand-in for libaums' UsbCommunicationFactory (me.jahnen.libaums, not served): which communication to build.
package communication

import support.CreatorSupport

object CommunicationFactory {
    enum class UnderlyingType { DIRECT, BUFFERED, OTHER }

    var underlyingType: UnderlyingType = UnderlyingType.BUFFERED

    val customCreators: MutableList<CreatorSupport> = mutableListOf()
}
