package app.compress.tasks

// Callback that ignores its argument (a bottom-bar event or an ad result); the kind only tells the instances apart.
class AdNoOpActions(
    kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
    }

    companion object {
        val NONE = AdNoOpActions(0)
        val COMPRESS_AD_CALLBACK = AdNoOpActions(1)
        val EXTRACT_AD_CALLBACK = AdNoOpActions(2)
    }
}
