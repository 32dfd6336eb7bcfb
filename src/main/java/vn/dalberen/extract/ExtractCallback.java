/*
 * Callbacks used during extraction to report totals, progress, the current file and per-item
 * results, to supply passwords and to collect error messages.
 */
package vn.dalberen.extract;

public interface ExtractCallback {
    long setTotal(long total);

    long setCompleted(long completed);

    long setCurrentFilePath(String filePath,long size);

    long setOperationResult(int result, long size, boolean isDir);

    String cryptoGetTextPassword(String i);

    void addErrorMessage(String e);

    boolean guiIsPasswordSet();

    String guiGetPassword();

}
