package f

import androidx.activity.result.contract.ActivityResultContracts

/** ActivityResultContracts under the names the code calls. */
typealias ConsentGatheringListenerAdapter = ActivityResultContracts.StartActivityForResult
