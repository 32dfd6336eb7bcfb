package f

import androidx.activity.result.contract.ActivityResultContracts

/** ActivityResultContracts under the names the code calls. */
typealias ConsentGatheringListenerAdapter = ActivityResultContracts.StartActivityForResult
typealias e_2 = ActivityResultContracts.StartActivityForResult

/** Picks content of the MIME type it is launched with (the feedback screen's image). */
class c_2(val kind: Int) : ActivityResultContracts.GetContent()
