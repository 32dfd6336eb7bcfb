/*
 * Base for view-binding fragments. onCreateView inflates the binding without attaching it to the
 * container, and onViewCreated then calls the subclass's setupViews.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

   /**
    * Non-null only between onCreateView and onDestroyView, and binding throws outside that window.
    */
   private var _binding: VB? = null
    @get:JvmName("bindingOrThrow")
    val binding: VB
        get() = requireNotNull(_binding)

    fun getBinding(): VB = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here lets the view hierarchy be released while the fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
    }

    // Only hook for setup
    protected abstract fun setupViews()
}
