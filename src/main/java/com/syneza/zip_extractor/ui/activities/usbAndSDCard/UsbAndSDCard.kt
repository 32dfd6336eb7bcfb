/*
 * Lists the files of an attached USB mass-storage drive in a RecyclerView, with folder navigation,
 * back navigation, name search and a grid/list toggle. When the USB helper reports a device,
 * scanUsbDevice opens a communication channel to it and builds one SCSI block device per logical
 * unit. It then looks for a partition table on each unit, mounts the file systems it finds, and
 * lists the root of the first one, which must be FAT. Three stacks hold the navigation state:
 * listStack holds the shown lists, titleStack the path titles and scrollStack the scroll
 * positions. openFolder and the itemsLiveData observer push onto them, and handleBackPressed pops
 * them. usbManager is created in initViews; onResume later registers its receiver and onDestroy
 * unregisters it.
 */
package com.syneza.zip_extractor.ui.activities.usbAndSDCard

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.filelist.ArchiveEntryAdapter as FilesAdapter
import com.google.firebase.remoteconfig.internal.b_2

import ui.base.BaseActivity

import storage.BlockDevice
import storage.OffsetBlockDevice

import common.ActionModeState
import com.hm.admanagerx.utility.TinyDB
import common.getStorageTitle
import app.files.setClickListener

import communication.BufferedUsbCommunication
import communication.CommunicationFactory
import communication.DirectUsbCommunication

import databinding.ActivityUsbAndSdCardBinding

import decoration.GridSpacing

import device.MassStorageDevice

import errors.UnsupportedDeviceException

import exceptions.InitException

import extensions.finishActionMode
import helpers.requestPermission
import app.files.showToast
import util.updateEmptyView
import util.updatePathLabel

import fat.FatFileSystem

import fs.DeviceFile
import fs.FileSystemNotSupportedException
import fs.FileSystems

import fstable.FileSystemTable

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Stack

import lookup.MassStorageLookup

import mbr.MbrTable

import me.jahnen.libaums.core.usb.UsbCommunication

import model.FileItem
import app.model.UsbFileModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import partition.DevicePartition
import partition.PartitionEntry
import partition.PartitionList
import partition.PartitionTables

import scsi.ScsiDevice

import storagesource.StorageSource

import storagesources.SdCardStorage
import storagesources.UsbStorage

import support.CreatorSupport

import tables.GptTable
import tables.TableCreators

import usbsupport.FileDiffCallback
import usbsupport.UsbListener

import app.archive2.UsbViewModel
import app.archive2.loadFilesCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import app.usb.UsbDeviceManager

/**
 * Implements UsbListener, so the USB helper created in initViews calls back into scanUsbDevice and
 * onUsbDeviceDetached.
 */
class UsbAndSDCard :
    BaseActivity<ActivityUsbAndSdCardBinding>(ActivityUsbAndSdCardBinding::inflate), UsbListener {
        companion object {
            /**
             * Default layout type, read when nothing is stored yet; setupLayoutManager maps 0 to
             * the staggered grid, so the first launch shows a grid.
             */
            const val NO_FLAG: Int = 0

        }
    /**
     * The app's own helper, not the system UsbManager; it gets this activity as both context and
     * listener and owns the broadcast receiver used in onResume and onDestroy.
     */
    lateinit var usbManager: UsbDeviceManager
    /**
     * Renames the JVM getter, because the property's default getter would have the same JVM
     * signature as the getAdapter() function declared below.
     */
    @get:JvmName("adapterValue")
    lateinit var adapter: FilesAdapter
    /**
     * 0 selects the 3-column grid and any other value the linear list; the toggle and initViews
     * keep it in TinyDB under "LayoutManagerType".
     */
    var layoutManagerType: Int = NO_FLAG
    val listStack = Stack<Any?>()       // Stores list levels
    /**
     * Holds one entry per folder opened, so its size is the number of levels above the root;
     * handleBackPressed uses a non-empty stack as the sign that there is a level to go back to.
     */
    private val scrollStack = Stack<Any>()    // Stores scroll positions
    /**
     * Holds the root title followed by the opened folder names. Titles are pushed before their
     * lists, and the itemsLiveData observer pushes a list only while listStack is shorter than
     * this stack.
     */
    val titleStack = Stack<Any>()


    /**
     * Set only in scanUsbDevice once a file system has been found; reading type before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storageSource: StorageSource
    val viewModel: UsbViewModel by viewModel()

    val items = mutableListOf<Any>()

    override fun initViews() {
        usbManager = UsbDeviceManager(this, this);
        // Restores the persisted grid/list choice before setupAdapter runs below, because
        // setupAdapter builds the layout manager from it.
        layoutManagerType = TinyDB.getInstance(this).getInt("LayoutManagerType",NO_FLAG)
        // All-files access is only checked on API level R and later. It is granted on its settings
        // screen, not through a permission dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            !Environment.isExternalStorageManager()
        ) {
            requestPermission(this)
        } else {
            val storageIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            storageIntent.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION

        }
        binding.toolbar.imgSearch.visibility = View.GONE
        // Keeps an adapter that already exists, so a repeated initViews does not replace the
        // adapter and drop the list it holds.
        if (!::adapter.isInitialized) {
            setupAdapter()
        }
        // Swaps the heading, search and grid icons for the inline SearchView; handleBackPressed
        // reverses exactly these four visibilities.
        binding.toolbar.storageSearch.setClickListener{
            binding.toolbar.tvHeading.visibility = View.GONE
            binding.toolbar.storageSearch.visibility = View.GONE
            binding.toolbar.storageGrid.visibility = View.GONE
            binding.toolbar.searchInside.visibility = View.VISIBLE
        }
        binding.toolbar.ivArrowBack.setClickListener {
            finish()
        }
        var searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Binds the SearchView to this activity's searchable configuration taken from the
        // SearchManager.
        binding.toolbar.searchInside.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        binding.toolbar.searchInside.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filters viewModel.originalFileList rather than the list on screen, using a
            // case-insensitive substring match on the name. For example, "Doc" becomes "doc" and
            // matches "MyDocs.zip". An empty query matches every name and so restores the whole
            // list.
            override fun onQueryTextChange(newText: String): Boolean {
                var searchText = newText.toString().lowercase()
                val matches = mutableListOf<UsbFileModel>()
                matches.clear()
                val filtered = viewModel.originalFileList.value.orEmpty().filterTo(matches) {
                    it.file.name.lowercase().contains(searchText)
                }
                // Submits straight to the adapter without touching itemsLiveData or listStack, so
                // the stored levels keep their unfiltered lists.
                getAdapter().submitList(filtered)
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

        })

        binding.toolbar.storageGrid.setClickListener{
            // Value 1 becomes 0 (grid) and any other value becomes 1 (list), so an unexpected
            // stored value switches to the list.
            layoutManagerType = when (layoutManagerType) {
                1 -> 0
                else -> 1
            }


            TinyDB.getInstance(this).putInt("LayoutManagerType", layoutManagerType)
            setupLayoutManager()
            adapter.type = layoutManagerType
            // Every item view changes shape with the new layout, so all items are rebound rather
            // than diffed.
            adapter.notifyDataSetChanged()
        }



        // Runs synchronously whenever the value is set on the main thread. After openFolder,
        // titleStack has one more entry than listStack, so the new listing is pushed as a level.
        // When scanUsbDevice or handleBackPressed sets the value, both stacks are the same size
        // and nothing is pushed.
        viewModel.itemsLiveData.observe(this) {
            getAdapter().submitList(it)
            if (listStack.size < titleStack.size) {
                listStack.push(it)
                updateEmptyView(it)
            }
        }
    }


    /**
     * Checks run in a fixed order: close the search view first, then end the action mode, then go
     * up one folder level, and only otherwise leave the screen.
     */
    override fun handleBackPressed() {
        if (binding.toolbar.searchInside.visibility == View.VISIBLE) {
            binding.toolbar.tvHeading.visibility = View.VISIBLE
            binding.toolbar.storageSearch.visibility = View.VISIBLE
            binding.toolbar.storageGrid.visibility = View.VISIBLE
            binding.toolbar.searchInside.visibility = View.GONE
            finishActionMode(this)
        } else if (ActionModeState.isActive) {
            finishActionMode(this)
        } else if (scrollStack.size >= 1 && !ActionModeState.isActive) {
            listStack.pop()
            titleStack.pop()
            updatePathLabel()
            // After the two pops, the top of listStack is the parent level. The unchecked cast
            // relies on every stored level being a list of UsbFileModel.
            var getUrl = listStack.last() as List<UsbFileModel>
            var oldItems = getAdapter().currentList as List<UsbFileModel>
            // Computes the difference between what the adapter shows now (the child folder) and
            // the parent list; dispatchUpdatesTo below turns it into range notifications.
            val diffResult = DiffUtil.calculateDiff(
                FileDiffCallback(
                    oldItems,
                    getUrl
                )
            )
            // Clears the checked flag on every item and stores the copy back as the top level, so
            // no selection survives the return to the parent.
            var copy = getUrl.map {
                it.copy(checked = false)
            }.toMutableList()
            listStack.set(listStack.size - 1, copy)
            // Triggers the observer, which submits the copy; the stacks are now equal in size, so
            // no level is pushed.
            viewModel.itemsLiveData.value = copy.toMutableList()
            viewModel.clearSelection()
            diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {
                    getAdapter().notifyItemRangeInserted(position, count)
                }

                override fun onRemoved(position: Int, count: Int) {
                    getAdapter().notifyItemRangeRemoved(position, count)
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    getAdapter().notifyItemMoved(fromPosition, toPosition)
                }

                override fun onChanged(position: Int, count: Int, payload: Any?) {
                    getAdapter().notifyItemRangeChanged(position, count, payload)
                }
            })
            if (scrollStack.isNotEmpty()) {
                // Restores the position saved by openFolder for the level now shown.
                binding.commonRecyclerView.scrollToPosition(scrollStack.pop() as Int)
            }
        } else {
            // Resets the shared action-mode flag before leaving, so the next screen does not start
            // in selection mode.
            ActionModeState.isActive = false
            finish()
        }
    }

    /**
     * Only the first partition found on any unit is listed. With isRootDir true the navigation
     * stacks start over at this drive's root.
     */
    override fun scanUsbDevice(
        usbDevice: UsbDevice,
        isRootDir: Boolean
    ) {
        val usbDevices: Array<MassStorageDevice> = MassStorageLookup.findDevices(this)
        // Matches the reported device by equality among all mass-storage devices found; with no
        // match the method does nothing.
        val deviceToScan: MassStorageDevice? = usbDevices.find { it.usbDevice == usbDevice }
        if (deviceToScan != null) {
            // verify we have permission to access the usb device
            check(deviceToScan.usbManager.hasPermission(deviceToScan.usbDevice)) { "Missing permission to access usb device: ${deviceToScan.usbDevice}" }
            // The channel is created only for ordinal 0 (direct) or 1 (buffered); every other
            // branch throws, which ends the scan.
            deviceToScan.usbCommunication = when (CommunicationFactory.underlyingType.ordinal) {
                0 -> DirectUsbCommunication(
                    deviceToScan.usbManager,
                    deviceToScan.usbDevice,
                    deviceToScan.usbInterface,
                    deviceToScan.outEndpoint,
                    deviceToScan.inEndpoint
                )

                1 -> BufferedUsbCommunication(
                    deviceToScan.usbManager,
                    deviceToScan.usbDevice,
                    deviceToScan.usbInterface,
                    deviceToScan.outEndpoint,
                    deviceToScan.inEndpoint
                )

                else -> {
                    if (CommunicationFactory.underlyingType.ordinal == 2) {
                        // Custom creators have no usable implementation here
                        val creators = CommunicationFactory.customCreators.iterator()
                        if (creators.hasNext()) {
                            CreatorSupport.checkCreator(creators.next())
                            throw NullPointerException()
                        }
                    }
                    throw UnsupportedDeviceException()
                }
            }

            // discover possible partitions as partition/logical unit pairs
            val allLUNs: MutableList<BlockDevice> = mutableListOf()
            var usbCommunication: UsbCommunication = deviceToScan.usbCommunication
            val log = ByteArray(1)
            // Asks the device interface for one byte, which is logged below as the max LUN and
            // read as the highest logical-unit index.
            usbCommunication.controlTransfer(
                0xA1, 254, 0, deviceToScan.usbInterface.id, log, 1
            )
            Log.i("b", "MAX LUN " + log[0])
            val maxLunCount = log[0];
            // The range is inclusive, so a reply of 0 gives one unit (index 0) and a reply of 1
            // gives two. A negative byte gives an empty range and no units.
            for (i in 0..maxLunCount) {
                usbCommunication = deviceToScan.usbCommunication
                // Every logical unit shares the same communication object and differs only in its
                // LUN byte.
                val logicalUnit: BlockDevice = ScsiDevice(usbCommunication, i.toByte())
                allLUNs.add(logicalUnit)
            }

            // Now we just need to initialize all LUNs and iterate through them to get the file systems.
            val partitionLists = ArrayList<List<DevicePartition>>()
            for (lun in allLUNs) {
                try {
                    // A unit that fails to initialise with InitException is skipped; any other
                    // exception ends the whole scan.
                    lun.init()
                } catch (e: InitException) {
                    continue
                }
                var partitions: ArrayList<DevicePartition>? = null
                // Creators are tried in order and the first that returns a table wins. If none
                // matches on a unit, UnsupportedDeviceException ends the scan for all remaining
                // units too.
                val creatorIterator = PartitionTables.creators.iterator()
                while (true) {
                    if (!creatorIterator.hasNext()) {
                        throw UnsupportedDeviceException()
                    }
                    val creator = creatorIterator.next()
                    val partitionTable: PartitionList? = when ((creator as TableCreators).kind) {
                        0 -> {
                            // GUID partition table
                            val gpt = GptTable()
                            val buffer = ByteBuffer.allocate(1024)
                            lun.read(0L, buffer)
                            // Compares bytes 512 to 519 of the read buffer with the ASCII
                            // signature.
                            val testString = String(buffer.array(), 512, 8, Charsets.US_ASCII)
                            Log.d(GptTable.TAG, "EFI test string $testString")
                            if (testString != "EFI PART") {
                                null
                            } else {
                                Log.d(GptTable.TAG, "EFI test string matches!")
                                // Allocates 17408 bytes, that is 1024 header bytes plus 16384
                                // bytes of entries, which is room for 128 entries of 128 bytes
                                // each.
                                val entriesBuffer = ByteBuffer.allocate(17408)
                                lun.read(0L, entriesBuffer)
                                entriesBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                var offset = 1024
                                // Walks 128-byte entries from offset 1024 and stops at the buffer
                                // end or at an entry whose first byte is 0. For example, the
                                // second entry starts at 1152 and its first block is read at 1184.
                                while (offset + 128 <= entriesBuffer.limit() &&
                                    entriesBuffer.get(offset).toInt() != 0
                                ) {
                                    // Reads the entry's first block as a little-endian long 32
                                    // bytes into the entry; the long at +40 is read and discarded.
                                    val firstBlock = entriesBuffer.getLong(offset + 32)
                                    entriesBuffer.getLong(offset + 40)
                                    gpt.entries.add(PartitionEntry(firstBlock))
                                    offset += 128
                                }
                                gpt
                            }
                        }

                        1 -> try {
                            // whole device formatted without a partition table
                            val entry = PartitionEntry(0L)
                            // Tries to mount a file system on the whole unit from offset 0; an
                            // unsupported one makes this creator return null so the next one is
                            // tried.
                            val fileSystem = FileSystems.createFileSystem(OffsetBlockDevice(lun, 0L), entry)
                            FileSystemTable(lun, fileSystem)
                        } catch (e: FileSystemNotSupportedException) {
                            null
                        }

                        else -> {
                            // master boot record
                            val buffer = ByteBuffer.allocate(maxOf(512, lun.blockSize))
                            lun.read(0L, buffer)
                            val mbr = MbrTable()
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            if (buffer.limit() < 512) {
                                throw IOException("Size mismatch!")
                            }
                            // -86 is the signed-byte form of 0xAA, so this checks for the 0x55,
                            // 0xAA boot signature.
                            if (buffer.get(510).toInt() == 85 && buffer.get(511).toInt() == -86) {
                                for (i in 0 until 4) {
                                    // Four 16-byte entries start at 446. Entry i has its type at
                                    // 450 + 16i and its start sector at 454 + 16i; for example, i
                                    // = 2 gives 482 and 486.
                                    val offset = i * 16
                                    val type = buffer.get(offset + 450)
                                    if (type.toInt() != 0) {
                                        // Type 0 marks an empty slot, and types 5 and 15 are only
                                        // logged, so only primary partitions become entries.
                                        if (type.toInt() != 5 && type.toInt() != 15) {
                                            var partitionType = MbrTable.partitionTypes[type.toInt() and 0xff]
                                            if (partitionType == null) {
                                                Log.d(MbrTable.TAG, "Unknown partition type" + type)
                                                partitionType = -1
                                            }
                                            // getInt is signed, so start sectors of 2^31 or more
                                            // come out negative.
                                            val startSector = buffer.getInt(offset + 454).toLong()
                                            buffer.getInt(offset + 458)
                                            mbr.entries.add(PartitionEntry(startSector))
                                        } else {
                                            Log.w(MbrTable.TAG, "extended partitions are currently unsupported!")
                                        }
                                    }
                                }
                                mbr
                            } else {
                                Log.i(MbrTable.TAG, "not a valid mbr partition table!")
                                null
                            }
                        }
                    }
                    // Each entry of the found table becomes a partition at its start offset.
                    // Entries whose file system is unsupported are dropped, so a table may yield
                    // an empty list, which is still added for this unit.
                    if (partitionTable != null) {
                        Log.d("e", "Found partition table " + creator.javaClass.simpleName)
                        partitions = ArrayList()
                        for (entry in partitionTable.getPartitionEntries()) {
                            val partitionFS: DevicePartition? = try {
                                val partition = DevicePartition(lun, entry.startOffset)
                                partition.fileSystem = FileSystems.createFileSystem(partition, entry)
                                partition
                            } catch (e: FileSystemNotSupportedException) {
                                Log.w(
                                    "a",
                                    "Unsupported fs on partition"
                                )
                                null
                            }
                            if (partitionFS != null) {
                                partitions.add(partitionFS)
                            }
                        }
                        // Leaves the creator loop once a table has been handled, so later creators
                        // are not tried on this unit.
                        break
                    }
                    Log.d("e", creator.javaClass.simpleName + " returned null")
                }
                if (partitions != null) {
                    partitionLists.add(partitions)
                }
            }
            // Joins the partitions in unit order; only element 0 is listed below.
            val fileSystemPairs: List<DevicePartition> = partitionLists.flatten()

            if (fileSystemPairs.isNotEmpty()) {
                // The cast throws ClassCastException if the first partition's file system is not a
                // FatFileSystem.
                val fatFileSystem: FatFileSystem = fileSystemPairs[0].fileSystem as FatFileSystem
                val rootFolder: Array<DeviceFile>? = fatFileSystem.rootDirectory.listFiles()
                deviceName = usbDevice.deviceName
                // Registers the root under the device name; openFolder passes this name to
                // loadFilesCoroutine.
                viewModel.usbRepo.roots[deviceName] = fatFileSystem.rootDirectory

                // A null listing from listFiles gives an empty list; each root file is wrapped
                // with both flags false.
                val userIsInterested = mutableListOf<UsbFileModel>().apply {
                    rootFolder?.forEach { file ->
                        add(
                            UsbFileModel(
                                file,
                                false,
                                false

                            )
                        )
                    }
                }
                storageSource = when ("usb") {
                    "usb" -> UsbStorage

                    "sdCard" -> SdCardStorage

                    else -> throw IllegalArgumentException("Invalid key: ${"usb"}")
                }
                val folderItems: MutableList<FileItem> = when (storageSource) {
                    is UsbStorage -> {
                        val rootPath: File = Environment.getExternalStorageDirectory() // Root storage directory
                        val folderPath = "acme zip extractor/extracted" // Relative path of the folder
                        val folder = File(rootPath, folderPath)


                        val folderContents = if (folder.exists() && folder.isDirectory) {
                            folder.listFiles()  // Get files in the folder
                        } else {
                            println("Folder does not exist or is not a directory.")
                            null
                        }
                        folderContents?.map { it ->
                            FileItem(
                                file = it,
                                isSelected = false
                            )

                        }?.toMutableList() ?: mutableListOf()
                    }

                    is SdCardStorage -> {
                        val folder = try {
                            val downloadDir = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS // Downloads folder
                            )
                            if (downloadDir.exists()) {
                                downloadDir // Folder exists
                            } else {
                                null // Folder does not exist
                            }
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                            null // Permission denied
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null // Other exceptions
                        }

                        val downloadFolderContents = folder?.listFiles()  // Get files in the folder

                        downloadFolderContents?.map { it ->
                            FileItem(
                                file = it,
                                isSelected = false

                            )

                        }?.toMutableList() ?: mutableListOf()
                    }
                }
                // itemsLiveData is set synchronously because the next push reads its value
                // straight away. originalFileList, which the search filters, is posted and updates
                // later.
                viewModel.itemsLiveData.value = userIsInterested.toMutableList()
                viewModel.originalFileList.postValue(userIsInterested.toMutableList())
                // The top of listStack is always the list currently shown. Going back pops it and
                // shows the one below. A scan from the root starts the levels afresh.
                if (isRootDir) {
                    listStack.clear()
                    titleStack.clear()
                    scrollStack.clear()
                }
                // After a root scan the stacks are [root list] and [title] and scrollStack is
                // empty, so the next back press finishes the activity. Without isRootDir the
                // listing is stacked above the existing levels with no scroll entry.
                listStack.push(viewModel.itemsLiveData.value)
                titleStack.push(getStorageTitle("usb"))
                updatePathLabel()
                binding.toolbar.tvHeading.text = getStorageTitle("usb")
                viewModel.itemsLiveData.value?.let {
                    updateEmptyView(
                        it
                    )
                }
            }
        }
    }

    /**
     * Only shows a toast; the stacks and the listing on screen stay as they were.
     */
    override fun onUsbDeviceDetached(usbDevice: UsbDevice) {
        showToast("usb Detached ");
    }

    fun setupLayoutManager() {
        when (layoutManagerType) {
            // Grid: a 3-column staggered layout plus a GridSpacing decoration added on each call.
            0 -> {
                binding.commonRecyclerView.layoutManager =
                    StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

                binding.commonRecyclerView.addItemDecoration(GridSpacing())
            }

            else -> {
                binding.commonRecyclerView.layoutManager =
                    LinearLayoutManager(binding.commonRecyclerView.context)
            }

        }
    }

    /**
     * Opens a folder of the drive: its files become the level shown, above the level it was opened from, whose
     * scroll position is kept for going back.
     */
    fun openFolder(item: UsbFileModel) {
        val layoutManager = binding.commonRecyclerView.layoutManager
        // A StaggeredGridLayoutManager is not a LinearLayoutManager, so in grid mode 0 is saved
        // and going back scrolls to the top.
        scrollStack.push((layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0)
        // The title is pushed before the asynchronous load, so when the listing arrives listStack
        // is one shorter and the observer pushes it.
        titleStack.push(item.file.name)
        updatePathLabel()
        // The listing reaches itemsLiveData's observer, which pushes it as the new level.
        lifecycleScope.launch { viewModel.loadFilesCoroutine(deviceName, item.file.path) }
    }

    /** The drive shown: its root is registered under this name in the view model's repository. */
    private var deviceName = ""

    /**
     * Throws UninitializedPropertyAccessException before setupAdapter has run.
     */
    fun getAdapter(): FilesAdapter {
        return adapter;
    }

    fun setupAdapter() {
        // Builds the layout manager first so the adapter type set below matches the layout it is
        // displayed in.
        setupLayoutManager()
        adapter = FilesAdapter(b_2(this, 5))
        binding.commonRecyclerView.adapter = getAdapter()
        (adapter).type = layoutManagerType
        adapter.notifyDataSetChanged()
    }

    /**
     * Only results with this request code are handled in onActivityResult; all others are ignored.
     */
    private val REQUEST_CODE = 2

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success, keeps read access to the chosen tree across restarts; a result without data
        // is ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            val treeUri = data?.data
            treeUri?.let {
                // Take persistable URI permission to access the folder in the future
                contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // which is the case when the activity is destroyed before its first onResume.
        usbManager.context.unregisterReceiver(usbManager.receiver)
    }

    /** The receiver is registered on the first resume and stays so until onDestroy. */
    private var receiverRegistered = false

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED")
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED")
        filter.addAction("com.android.example.USB_PERMISSION")
        // The flag keeps later resumes from registering the same receiver again.
        if (!receiverRegistered) usbManager.context.registerReceiver(usbManager.receiver, filter)
        receiverRegistered = true
        val helper = usbManager
        // "usb" is the name of the system USB service, which lists the devices already attached.
        val systemUsbManager = helper.context.getSystemService("usb") as UsbManager
        for (device in systemUsbManager.deviceList.values) {
            // A device already attached is scanned from its root while nothing is listed yet, but
            // only from the permission callback, because scanUsbDevice requires permission. A
            // later resume keeps the folder shown.
            helper.requestPermission(device) { granted ->
                if (granted && listStack.isEmpty()) helper.repository.onDeviceAttached(device, true)
            }
        }
    }

    /** The storage the screen lists (and the search looks in). */
    val type: StorageSource get() = storageSource
}
