// Stand-in for libaums' UsbCommunicationCreator (me.jahnen.libaums, not served): a custom creator registered
// in CommunicationFactory.customCreators.
package support

interface CreatorSupport {
    companion object {
        fun checkCreator(creator: CreatorSupport?) {
            checkNotNull(creator) { "creator" }
        }
    }
}
