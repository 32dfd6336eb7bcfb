/*
 * Only calls requireContext on the video fragment and drops the result, so it throws if the
 * fragment is not attached.
 */
package app.media

class FragmentContextCoroutine(private val owner: VideoFragment) {
    fun invoke() {
        owner.requireContext()
    }
}
