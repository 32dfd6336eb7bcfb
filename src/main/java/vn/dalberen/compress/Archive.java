/*
 * JNI bridge for creating archives. Loading the class loads two native libraries and then calls
 * init. After that, createArchive passes the file list and compression settings to native code,
 * which reports back through a ZipCallback.
 */
package vn.dalberen.compress;

public class Archive {
    public static native void init();

    static {
        System.loadLibrary("7z");
        System.loadLibrary("cma_zip_tools");
        // Runs after both libraries are loaded, so its native implementation can be found.
        init();
    }

    public native int createArchive(String archiveName, String[] fileName, int type,int method, int level,
                                    int uiDictionarySize, boolean solid, boolean pwdMethod, long uiMemLimit, String password, String subDir, int threadCount,
                                    boolean storeSymlinks, boolean backup, String priority, boolean delFile, ZipCallback callback);

}
