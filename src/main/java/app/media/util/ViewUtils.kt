package app.media.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import java.io.File
import timber.log.Timber
import app.files.AppState
import com.hm.admanagerx.isInterAdShow

/** View helpers the screens share: visibility, enabled state, images, keyboard, opening a file. */
object ViewUtils {

    /** Runs withAds, or withoutAds for a premium user (no interstitial between an action and its result). */
    @JvmStatic
    fun runWithCallbacks(activity: Activity, withAds: () -> Unit, withoutAds: () -> Unit) {
        if (AppState.isPremium) withoutAds() else withAds()
    }

    /** Shows the view, or removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) {
        setVisible(view, visible)
    }

    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) {
        setViewEnabled(view, enabled)
    }

    /** Loads a path, file, URI or drawable into the image view. */
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, source: Any?) {
        Glide.with(context).load(source).into(imageView)
    }

    @JvmStatic
    fun setImage(context: Context, imageView: ImageView, source: Any?) {
        loadImage(context, imageView, source)
    }

    @JvmStatic
    fun setIconUri(context: Context, imageView: ImageView, path: String?) {
        loadImage(context, imageView, path)
    }

    @JvmStatic
    fun setIconByDrawableRes(context: Context, imageView: ImageView, resId: Int) {
        loadImage(context, imageView, resId)
    }

    @JvmStatic
    fun setIconByBitmap(context: Context, imageView: ImageView, bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the file in another app through the app's FileProvider, with a chooser. */
    @JvmStatic
    fun openFile(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(Intent.createChooser(intent, file.name))
        } catch (e: ActivityNotFoundException) {
            Timber.d(e)
        }
    }

    /** Debug log line. */
    @JvmStatic
    fun d(message: String) {
        Timber.d(message)
    }

    /** After an interstitial closes the keyboard is put away, as the search screen does after its ad. */
    @JvmStatic
    fun onInterstitialClosed(activity: Activity) {
        hideKeyboard(activity)
    }
}

fun setIconResource(context: Context, imageView: ImageView, resId: Int) = ViewUtils.setIconByDrawableRes(context, imageView, resId)

fun setIconPath(context: Context, imageView: ImageView, path: String?) = ViewUtils.setIconUri(context, imageView, path)

fun setIconBitmap(context: Context, imageView: ImageView, bitmap: Bitmap?) = ViewUtils.setIconByBitmap(context, imageView, bitmap)

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.setViewVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.visible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun Context.loadImage(imageView: ImageView, source: Any?) = ViewUtils.loadImage(this, imageView, source)

/** After an interstitial has closed: the ad library's "interstitial showing" flag is cleared again. */
fun resetState(context: Context) = context.isInterAdShow(false)
