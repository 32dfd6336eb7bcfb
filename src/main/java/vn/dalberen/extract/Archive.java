/*
 * JNI bridge for reading archives. Loading the class loads the p7zip library and runs init.
 * Extraction is delegated to native code with an ExtractCallback, and listing fills an
 * ArchiveItemsList natively before its items are wrapped in an ArchiveListing.
 */
package vn.dalberen.extract;

import archive.ArchiveListing;

import vn.dalberen.extract.data.ArchiveItemsList;

public class Archive {
    public native int extractArchive(String archiveName, String outputDirectory, String fileList, ExtractCallback callback);

    public native int listArchive2(String archiveName, ArchiveItemsList list, String password);



    static {
        System.loadLibrary("p7zip");
        init();
    }

    public static native void init();


    public ArchiveListing getArchiveItemsList(String archiveName, String password) {
        ArchiveItemsList list = new ArchiveItemsList();
        int status = listArchive2(archiveName, list, password);
        // A native status of 888 becomes true in the listing's flag; any other status gives false.
        return new ArchiveListing (list.getItems(),status == 888);
    }
}
