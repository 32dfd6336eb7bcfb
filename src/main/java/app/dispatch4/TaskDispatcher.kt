package app.dispatch4

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.media.model.AudioEntry
import app.media.model.MediaItem
import app.dialog.BindingBottomSheetFragment
import app.documents.DocumentFileCollectCoroutine
import app.documents.DocumentLoadCoroutine
import app.extract.ComputeSizeJob
import app.extract.FileDetailsDialog
import app.files.FileEntry
import activity.folder.actions.FileLoadCoroutine
import app.folderitem.FolderFileCollectCoroutine
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.BottomSheetButtonsBinding
import app.media.CollectParentFolderCoroutine
import app.media.DeleteFolderContents
import app.media.DeleteSelectedFiles
import app.media.DeleteSelectedItemsCoroutine
import app.media.FileCollectCoroutine
import app.media.MediaPickerFragment
import app.media.MediaPickerFragment2
import app.media.events.ActionCallback
import app.model.FileModel
import app.reflect.ActivityScopes
import app.actions.FileSearchCoroutine
import app.sheets.DialogBase
import app.storage.StorageFileCollectCoroutine
import app.storage.tasks.ProcessFileCoroutine
import app.ui.binding.DetailsBottomSheetBinding
import com.google.android.gms.internal.ads.g21
import descriptors.ClassDescriptor
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import weldetix.KotlinType
import navigation.FragmentNavigatorState
import protocontext.ProtoContext
import protoparse.StreamReader
import protoparse.StreamReaderImpl
import protoregistry.ProtoRegistry
import reflection.DescriptorUtils
import reflection.JavaClassWrapper
import java.io.ByteArrayInputStream
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

// One class serving several small tasks, selected by kind.
class TaskDispatcher(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kinds 0 to 14 run execute and return Unit, kind 15 returns a java.lang.reflect.Type, and
     * every other kind returns the parse result. Each branch casts its arguments unchecked, so
     * arguments that don't match the kind throw ClassCastException.
     */
    override fun invoke(): Any? =
        when (kind) {
            in 0..14 -> execute()
            15 -> {
                // Finds the Java generic supertype that matches the given Kotlin supertype
                val classifier = (owner as KotlinType).constructor.declarationDescriptor
                // Type parameters and other non-class classifiers are rejected before any Java
                // class lookup.
                if (classifier !is ClassDescriptor) throw g21("Supertype not a class: $classifier")
                val superClass = DescriptorUtils.javaClass(classifier)
                    ?: throw g21("Unsupported superclass of ${payload}: $classifier")
                val kClass = extra as JavaClassWrapper
                val jClass = kClass.jClass
                // Only direct supertypes are searched. The superclass is checked first, then the
                // interfaces declared on this class itself. A supertype that is only inherited
                // further up is not found and throws.
                if(jClass.superclass == superClass) jClass.genericSuperclass else {
                    val index = jClass.interfaces.indexOf(superClass)
                    // genericInterfaces lists interfaces in the same order as interfaces, so the
                    // index from one array picks the matching generic form in the other. indexOf
                    // gives -1 when the interface is not declared here.
                    if(index >= 0) jClass.genericInterfaces[index] else throw g21("No superclass of ${payload} in Java reflection for $classifier")
                }
            }
            else -> {
                val reader = owner as StreamReader
                val stream = payload as ByteArrayInputStream
                // The reader options come from the registry reached through the context, so the
                // registry must be a ProtoRegistry.
                val options = ((extra as ProtoContext).components.registry as ProtoRegistry).readerOptions
                (reader as StreamReaderImpl).read(
                    stream,
                    options
                )
            }
        }

    fun execute() {
            when (kind) {
                0 -> {
                    val state = payload as FragmentNavigatorState
                    val fragment = extra as Fragment
                    // This walks the transition set as it stands now and marks every entry
                    // complete, so nothing waits on a fragment whose view model is gone.
                    state.transitions.flow.value.forEach { entry ->
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            Log.v(
                                "FragmentNavigator",
                                "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                            )
                        }
                        state.markTransitionComplete(entry)
                    }
                }

                1 -> {
                    val activity = owner as DocumentActivity
                    ActivityScopes.scopeFor(activity).launch(
                        block = DocumentLoadCoroutine(
                            activity,
                            payload as List<*>,
                            extra as List<*>,
                            null
                        )
                    )
                }

                2 -> {
                    val activity = owner as DocumentActivity
                    ActivityScopes.scopeFor(activity).launch(
                        block = DocumentFileCollectCoroutine(activity, payload as FileModel, extra as String, null)
                    )
                }

                3 -> {
                    val activity = owner as FolderItemActivity
                    ActivityScopes.scopeFor(activity).launch(
                        block = FolderFileCollectCoroutine(activity, payload as ImageMetaData, extra as String, null)
                    )
                }
                4 -> {
                    val activity = owner as FolderItemActivity
                    ActivityScopes.scopeFor(activity).launch(
                        block = FileLoadCoroutine(activity, payload as MediaItem, extra as String, null)
                    )
                }

                5 -> {
                    val activity = owner as SearchActivity
                    ActivityScopes.scopeFor(activity).launch(
                        block = FileSearchCoroutine(activity, payload as FileEntry, extra as String, null)
                    )
                }

                6 -> {
                    val activity = owner as AudioCompressAndAPKFilesActivity
                    ActivityScopes.scopeFor(activity).launch(
                        block = StorageFileCollectCoroutine(activity, payload as FileEntry, extra as String, null)
                    )
                }

                7 -> {
                    // Entries are appended to the caller's list without clearing it first, so
                    // anything already there stays and may repeat. The list holds every image of
                    // the given folders before the delete job starts.
                    val images = owner as List<ImageFolder>
                    val itemList = extra as MutableList<ImageMetaData>
                    for (imageFolder in images) {
                        itemList.addAll(imageFolder.images)
                    }
                    val fragmentMediaPickerBinding = payload as BottomSheetButtonsBinding
                    ActivityScopes.scopeFor(fragmentMediaPickerBinding).launch(
                        block = DeleteSelectedItemsCoroutine(fragmentMediaPickerBinding, images, itemList, null)
                    )
                }

                8 -> {
                    val fragmentMediaPickerBinding = owner as BottomSheetButtonsBinding
                    ActivityScopes.scopeFor(fragmentMediaPickerBinding).launch(
                        block = CollectParentFolderCoroutine(fragmentMediaPickerBinding, payload as ImageFolder, extra as String, null)
                    )
                }

                9 -> {
                    val activity = owner as MediaPickerFragment2
                    ActivityScopes.scopeFor(activity).launch(
                        block = FileCollectCoroutine(activity, payload as ImageMetaData, extra as String, null)
                    )
                }

                10 -> {
                    val images = owner as List<AudioEntry>
                    val itemList = extra as MutableList<MediaItem>
                    // This works like kind 7, appending each entry's items to the caller's list
                    // before the job starts.
                    for (imageFolder in images) {
                        itemList.addAll(imageFolder.items)
                    }
                    val fragmentMediaPickerBinding = payload as MediaPickerFragment
                    ActivityScopes.scopeFor(fragmentMediaPickerBinding).launch(
                        block = DeleteSelectedFiles(fragmentMediaPickerBinding, images, itemList, null)
                    )
                }

                11 -> {
                    val fragmentMediaPickerBinding = owner as MediaPickerFragment
                    ActivityScopes.scopeFor(fragmentMediaPickerBinding).launch(
                        block = DeleteFolderContents(fragmentMediaPickerBinding, payload as AudioEntry, extra as String, null)
                    )
                }

                12 -> {
                    val activity = owner as InternalStorageActivity
                    ActivityScopes.scopeFor(activity).launch(
                        block = ProcessFileCoroutine(activity, payload as ActionCallback, extra as String, null)
                    )
                }

                13 -> {
                    val listener = owner as BindingBottomSheetFragment
                    val metrics = listener.resources.displayMetrics
                    val screenHeight = metrics.heightPixels

                    val child: View = payload as View
                    val params = extra as ViewGroup.LayoutParams

                    // height is 0 before the first layout pass, which makes emptyPx equal the full
                    // screen height. With a 2000px screen and a 1500px view, emptyPx is 500, which
                    // is above 300 (15%).
                    val viewHeight = child.height
                    val emptyPx = screenHeight - viewHeight

                    if (emptyPx > screenHeight * 0.15) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    // Setting the params again makes the view request a new layout, so the height
                    // change takes effect.
                    child.layoutParams = params
                }

                else -> {
                    // Only kind 14 reaches this branch, because invoke sends only 0 to 14 here.
                    val listener = owner as FileDetailsDialog
                    val fragment = listener.fragmentManager?.findFragmentByTag("CustomBottomSheet") as DialogBase?
                    if (fragment != null) {
                        // The count and size are refreshed only while the sheet found by that tag
                        // is showing.
                        if (fragment.isVisible) {
                            val binding = payload as DetailsBottomSheetBinding
                            binding.containText.text = listener.selectedItems.size.toString()+ " " + listener.context?.getString(R.string.item)
                            val sbView = extra as BindingBottomSheetFragment
                            // This scope is not tied to the dialog's lifecycle, so the size job
                            // keeps running after the sheet closes.
                            CoroutineScope(Dispatchers.IO).launch(
                                block = ComputeSizeJob(listener.folders, sbView, binding, null)
                            )
                        }
                    }
                }
            }
    }
}
