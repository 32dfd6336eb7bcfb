package home2

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import java.io.File
import app.media.util.ViewUtils

/**
 * Passes the file and name unchanged to ViewUtils.compressFiles, with no validation here.
 */
suspend fun compressFilesRoutine(fragment: HomeFragment, file: File, name: String) { ViewUtils.compressFiles(fragment, file, name) }
