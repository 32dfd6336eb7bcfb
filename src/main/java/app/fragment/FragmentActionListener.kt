package app.fragment

/** A fragment's one follow-up step, run when the caller is ready for it. */
interface FragmentActionListener {
    fun onFragmentAction()
}
