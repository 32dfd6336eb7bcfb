/*
 * Inflates ActivityUsbBinding from the given LayoutInflater, exposed as a function object.
 */
package ui.usbsdcard

import android.view.LayoutInflater
import app.ui.binding.ActivityUsbBinding

object UsbAndSdcardInflater : (LayoutInflater) -> ActivityUsbBinding {
    override fun invoke(p1: LayoutInflater): ActivityUsbBinding =
        ActivityUsbBinding.inflate(p1)
}
