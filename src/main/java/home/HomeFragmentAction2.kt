/*
 * Runs one of several home-screen steps on a HomeFragment, picked by the mode number given at
 * construction. Each mode reads or writes the fragment's own state (binding views, bannerAd,
 * adPending, permissionDialog, permissionRequested) or calls its methods. Several modes call
 * requireActivity or requireContext, which throw when the fragment is not attached. Dialog buttons
 * are wired to HomeCallback objects with modes 13 to 16. Mode 3, and any value outside 0 to 7,
 * falls into the last branch.
 */
package home

import analytics.logEvent
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import androidx.core.content.ContextCompat
import app.ui.binding.PermissionDialogBinding2
import app.ui.binding.PermissionSettingDialogBinding
import app.dialog.BindingBottomSheetFragment
import app.media.util.ViewUtils
import kotlinx.coroutines.launch
import pi.a_2
import pi.b_2
import app.files.AnalyticsEvent
import app.files.AppState
import app.files.hideIfPremium
import app.files.setClickListener
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class HomeFragmentAction2(
    private val fragment: HomeFragment,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                b_2.a.c("HOME_TEST_TAG")
                a_2.a()
                fragment.checkStoragePermission()
            }

            1 -> {
                fragment.requireActivity()
                // The progress bar is hidden; the requireActivity call above it only throws if the
                // fragment is detached.
                val explorerLL = fragment.binding.progressBar
                ViewUtils.setVisible(explorerLL, false)
            }

            2 -> {
                // The spinner is turned on and the first-launch flag cleared before permissions
                // are checked.
                fragment.binding.refreshLayout.isRefreshing = true
                AppState.isFirstLaunch = false
                b_2.a.c("REFRESH_DEBUG")
                a_2.a()

                val context = fragment.requireContext()
                val sdkVersion = Build.VERSION.SDK_INT

                // On API 30 and above, access counts as granted only with all-files access. Below
                // that, read and write must both be granted. For example, API 29 with read granted
                // but write denied gives false.
                val hasPermissions = when {
                    sdkVersion >= Build.VERSION_CODES.R -> Environment.isExternalStorageManager()

                    else -> {
                        val readPermission = ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                        val writePermission = ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                        readPermission && writePermission
                    }
                }

                if (hasPermissions) {
                    // launch returns without waiting for refreshData, so the spinner is switched
                    // off at once, not when the refresh ends.
                    fragment.lifecycleScope.launch {
                        fragment.refreshData(false)
                    }
                    fragment.binding.refreshLayout.isRefreshing = false
                } else {
                    when {
                        // Q is API 29, so API 30 and above get the in-app permission dialog, and
                        // API 29 and below open the all-files settings. For example, API 33
                        // without all-files access gives 33 > 29 and picks the dialog.
                        sdkVersion > Build.VERSION_CODES.Q -> {
                            fragment.showPermissionDialog()
                        }

                        else -> {
                            fragment.requireActivity()
                            fragment.openAllFilesAccessSettings()
                            Log.d("HOME_TEST_TAG", "onRefresh: ")
                        }
                    }
                    fragment.binding.refreshLayout.isRefreshing = false
                }
            }

            4 -> {
                val explorerLL = fragment.binding.contentLayout
                explorerLL.hideIfPremium()
                fragment.binding.fragmentContainer.removeAllViews()
                val customView = fragment.binding.recentItem.animation
                // The cast throws ClassCastException if the recent item's animation view is not a
                // LottieAnimationView.
                val animationView = customView as LottieAnimationView
                animationView.hideIfPremium()
            }

            5 -> {
                fragment.showPermissionDialog()
            }

            6 -> {
                // adPending is set before show, so any later call does nothing while it stays
                // true; the sheet in bannerAd is built once and then reused.
                if (!fragment.adPending) {
                    if (fragment.bannerAd == null) {
                        val inflater = LayoutInflater.from(fragment.requireContext())
                        // The binding is created through its static inflate method, found by name.
                        val settingBinding = PermissionSettingDialogBinding::class.java
                            .getMethod("inflate", LayoutInflater::class.java)
                            .invoke(null, inflater) as PermissionSettingDialogBinding
                        fragment.bannerAd = BindingBottomSheetFragment<PermissionSettingDialogBinding>().apply {
                            binding = settingBinding
                            cancelable = false
                            setTheme(R.style.CustomBottomSheetDialogTheme)
                        }
                    }

                    val dialogBinding = fragment.bannerAd?.binding as PermissionSettingDialogBinding?

                    fragment.adPending = true
                    fragment.bannerAd?.show(
                        fragment.requireActivity().supportFragmentManager,
                        ""
                    )

                    // Cancel maps to HomeCallback mode 15 and grant to mode 16.
                    dialogBinding?.buttonCancel?.setClickListener(
                        HomeCallback(fragment, 15)
                    )
                    dialogBinding?.buttonGrant?.setClickListener(
                        HomeCallback(fragment, 16)
                    )
                }
            }

            7 -> {
                // Only the flag is reset; no dialog or request follows from this mode.
                fragment.permissionRequested = false
            }

            else -> {
                // The !! operators throw NullPointerException when permissionDialog is null. The
                // dialog is shown and logged only when it is neither added nor visible, so a
                // repeat call does not add it twice.
                if (!fragment.permissionDialog?.isAdded!! && !fragment.permissionDialog?.isVisible!!) {
                    fragment.permissionDialog?.show(
                        fragment.requireActivity().supportFragmentManager,
                        ""
                    )
                    fragment.requireActivity().logEvent(AnalyticsEvent.HOME_PERMISSION_SHOWN)
                    val binding = fragment.permissionDialog!!.binding as PermissionDialogBinding2
                    binding.buttonGrant.setClickListener(HomeCallback(fragment, 13))
                    binding.ivCross.setClickListener(HomeCallback(fragment, 14))
                }
            }
        }
    }
}
