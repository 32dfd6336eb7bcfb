/*
 * Handles every click on the feedback screen, with the kind chosen at construction deciding the
 * action. The actions are closing the screen, picking a feedback reason, opening an image picker,
 * or sending the feedback. The reason is stored on the activity and later becomes the email
 * subject. The image Uri that FeedbackCallback stores decides whether the email carries an
 * attachment. Sending first checks the text, then builds a SEND intent aimed at the Gmail app and
 * launches it through the activity's documentLauncher. A stored flag is set before the launch and
 * reversed if no app takes the intent.
 */
package app.feedback

import android.content.ActivityNotFoundException
import android.view.View
import android.widget.Toast
import app.function.OneArgFunction
import app.kotlin.core.UnitValue
import app.media.util.AppUtils
import app.text.StringUtils
import app.ui.binding.InputDialogBinding as ActivityFeedBackBinding
import com.syneza.zip_extractor.ui.activities.feedback.FeedBackActivity
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.isAppOpenAdShow
import kotlin.jvm.internal.Lambda
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

internal class FeedbackClickHandler(
    @JvmField val activity: FeedBackActivity,
    @JvmField val kind: Int,
) : (View) -> Unit {
    /**
     * The UnitValue returned by intersect carries nothing and is dropped.
     */
    override fun invoke(p1: View) { intersect(p1) }

    private fun intersect(view: View): UnitValue {
        when (kind) {
            0 -> {
                return UnitValue.INSTANCE.also {
                    activity.finish()
                }
            }

            // Kinds 1 to 3 store the reason that becomes the email subject and pass that same
            // number to highlightStep, so a reason button's kind and its highlighted step are
            // always equal.
            1 -> {
                activity.feedbackReason = "Too few features"
                return UnitValue.INSTANCE.also {
                    activity.highlightStep(1)
                }
            }

            2 -> {
                activity.feedbackReason = "Crashes & Bugs"
                return UnitValue.INSTANCE.also {
                    activity.highlightStep(2)
                }
            }

            3 -> {
                activity.feedbackReason = "Others"
                return UnitValue.INSTANCE.also {
                    activity.highlightStep(3)
                }
            }

            4 -> {
                return UnitValue.INSTANCE.also {
                    activity.galleryLauncher.launch("image/*")
                }
            }

            5 -> {
                // Feedback that is empty, or that StringUtils.isBlankText rejects, stops here with
                // a toast and launches nothing.
                if ((activity.binding as ActivityFeedBackBinding).inputField.text.toString().length == 0 ||
                    StringUtils.isBlankText((activity.binding as ActivityFeedBackBinding).inputField.text.toString())
                ) {
                    val string = activity.getString(R.string.write_your_feedback)

                    return UnitValue.INSTANCE.also {
                        AppUtils.showCustomToast(activity, string)
                    }
                }
                // The text is passed through StringUtils.trimText only after it has been
                // validated, and the result becomes the email body.
                val text = StringUtils.trimText((activity.binding as ActivityFeedBackBinding).inputField.text).toString()
                val uri = activity.selectedImageUri
                // When an image was chosen, the intent carries it as EXTRA_STREAM and this branch
                // returns. Only with no image does control reach the plain-text intent below.
                if (uri != null) {
                    val feedbackReason = activity.feedbackReason
                    val intent = android.content.Intent("android.intent.action.SEND")
                    // Setting the package restricts the SEND intent to the Gmail app, so no
                    // chooser appears. A device without that app makes the launch throw
                    // ActivityNotFoundException.
                    intent.setPackage("com.google.android.gm")
                    intent.putExtra("android.intent.extra.EMAIL", arrayOf("support@feedback.example"))
                    intent.putExtra("android.intent.extra.SUBJECT", feedbackReason)
                    intent.putExtra("android.intent.extra.TEXT", text)
                    // The type is image/jpeg in both branches, matching the attachment when there
                    // is one.
                    intent.type = "image/jpeg"
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    return try {
                        val dbProvider = TinyDB

                        val tinyDB =
                            dbProvider.create(
                                activity.application,
                            )
                        // Before leaving the app, isOutside is saved as true and isAppOpenAdShow
                        // is called with false. The catch sets them to false and true again if the
                        // launch fails, so the stored flag reflects whether the mail app actually
                        // opened.
                        tinyDB.putBoolean("isOutside", true)
                        isAppOpenAdShow(activity, false)
                        activity.documentLauncher.launch(intent)
                        UnitValue.INSTANCE
                    } catch (unused: ActivityNotFoundException) {
                        val tinyDB =
                            TinyDB.create(
                                activity.application,
                            )
                        tinyDB.putBoolean("isOutside", false)
                        isAppOpenAdShow(activity, true)
                        Toast.makeText(activity, "Gmail app is not installed.", Toast.LENGTH_SHORT).show()
                        UnitValue.INSTANCE
                    }
                }
                // This is the same intent as above without the attachment, and it is reached only
                // when selectedImageUri is null.
                val feedbackReason2 = activity.feedbackReason
                val intent2 = android.content.Intent("android.intent.action.SEND")
                intent2.setPackage("com.google.android.gm")
                intent2.putExtra("android.intent.extra.EMAIL", arrayOf("support@feedback.example"))
                intent2.putExtra("android.intent.extra.SUBJECT", feedbackReason2)
                intent2.putExtra("android.intent.extra.TEXT", text)
                intent2.type = "image/jpeg"
                // The launch and the failure handling mirror the image branch: the flag is set
                // first and reversed if Gmail is missing.
                return try {
                    val dbProvider2 = TinyDB

                    val tinyDB2 =
                        dbProvider2.create(
                            activity.application,
                        )
                    tinyDB2.putBoolean("isOutside", true)
                    isAppOpenAdShow(activity, false)
                    activity.documentLauncher.launch(intent2)
                    UnitValue.INSTANCE
                } catch (unused2: ActivityNotFoundException) {
                    val tinyDB2 = TinyDB.create(activity.application)
                    tinyDB2.putBoolean("isOutside", false)
                    isAppOpenAdShow(activity, true)
                    Toast.makeText(activity, "Gmail app is not installed.", Toast.LENGTH_SHORT).show()
                    UnitValue.INSTANCE
                }
            }

            else -> {
                // Any other kind, including the 6 used by FeedbackCallback's confirm button,
                // closes the activity.
                return UnitValue.INSTANCE.also {
                    activity.finish()
                }
            }
        }
    }
}
