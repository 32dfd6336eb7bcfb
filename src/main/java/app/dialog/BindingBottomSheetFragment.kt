/*
 * Hosts a caller-supplied view binding in a bottom sheet dialog stretched to full screen height.
 * The caller passes the binding to setBinding before the view exists. onCreateView returns its
 * root, and onStart expands the material sheet container and adds a global layout listener on the
 * window root. Once the view is destroyed the binding is dropped, so a later resume, or a binding
 * that was never set, makes the sheet close itself.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding as RootBinding
import app.dispatch4.TaskDispatcher
import app.sheet.DialogBase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class BindingBottomSheetFragment<T : RootBinding> : DialogBase() {
    /**
     * Must be called before the fragment builds its view, because onCreateView and onStart close
     * the sheet while binding is null.
     */
    fun setBinding(binding: T, cancelable: Boolean, flags: Int) {
        this.binding = binding
        this.cancelable = cancelable
        applyFlags(flags)
    }

    @JvmField
    var viewDestroyed = false
    @JvmField
    var cancelable = true
    @JvmField
    var binding: T? = null

    /**
     * Throws IllegalStateException before setBinding or after onDestroyView, since binding is null
     * then.
     */
    fun getBinding(): T {
        return checkNotNull(binding)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogCancelable = (cancelable)
        currentDialog?.setCancelable(cancelable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding?.root ?: run {
            closeSheet()
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding cannot be restored after this, so the flag makes onResume close the sheet.
        viewDestroyed = true
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // An Exception thrown while dismissing is printed instead of propagated.
        try {
            super.onDismiss(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewDestroyed) closeSheet()
    }

    override fun onStart() {
        super.onStart()
        currentDialog?.let {
            val bs = it.findViewById<View>(R.id.design_bottom_sheet)
            if (binding == null || bs == null) closeSheet()
            else {
                // Let the sheet use the whole screen height
                BottomSheetBehavior.from(bs).run {
                    // A peek height equal to the screen height makes even the collapsed state show
                    // the whole sheet, for example 2400 pixels on a 2400-pixel-tall display.
                    peekHeight = resources.displayMetrics.heightPixels
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                val params = bs.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                bs.layoutParams = params
                val dispatcher = TaskDispatcher(
                    this@BindingBottomSheetFragment, bs, params, 13
                )
                val rootView = currentDialog?.window?.decorView?.rootView
                if (rootView != null) {
                    val listener = GlobalLayoutCallback(rootView, dispatcher)
                    rootView.viewTreeObserver?.addOnGlobalLayoutListener(
                        listener
                    )
                }
                // Resizing the window for the keyboard keeps input fields visible inside the
                // full-height sheet.
                it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }
}
