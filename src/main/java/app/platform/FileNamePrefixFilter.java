package app.platform;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNamePrefixFilter implements FilenameFilter {

    public final String value;

    /**
     * @param value1 prefix that accepted file names start with, followed by a dot
     */
    public FileNamePrefixFilter(String value1) {
        this.value = value1;
    }


    public boolean accept(File file, String string) {
        return string.startsWith(value + ".");
    }
}
