package app.perview

import android.view.LayoutInflater
import databinding.ActivityItemPerViewBinding

/** The per-view screen's binding factory, as BaseActivity takes it. */
object ActivityItemPerViewBindingInflater : (LayoutInflater) -> ActivityItemPerViewBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityItemPerViewBinding.inflate(inflater)
}
