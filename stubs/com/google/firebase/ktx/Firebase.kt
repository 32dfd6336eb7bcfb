// Stand-in for Firebase's ktx entry object `Firebase` (firebase-common-ktx). The real analytics needs an
// initialised FirebaseApp (google-services config), which neither this build nor Robolectric has.
package com.google.firebase.ktx

object Firebase
