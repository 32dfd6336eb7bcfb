/*
 * Declares the callbacks that native archive-creation code calls to report scanning, progress,
 * ratio and errors. Every method but addErrorMessage returns a long to that caller, and the
 * interface keeps no state, so any counting lives in the implementing class.
 */
package vn.dalberen.compress;

/**
 * Methods called by native compression code (createArchive) to report progress and errors.
 */
public interface ZipCallback {
    long scanProgress(long numFiles, long numBytes, String fileName);

    long startArchive(String name, boolean updating);

    long setNumFiles(long numFiles);

    long setTotal(long total);

    long checkBreak();

    long openCheckBreak();

    long setCompleted(long completed);

    long openSetCompleted(long numFiles, long numBytes);

    long setOperationResult(long result);

    void addErrorMessage(String message);

    long setRatioInfo(long inSize, long outSize);

    long getStream(String name, boolean isAnti);
}
