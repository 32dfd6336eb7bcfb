package vn.dalberen.extract.data;

import java.util.ArrayList;
import java.util.List;

import archive.SevenZipItem;

public final class ArchiveItemsList {
    /**
     * getItems returns this live list, so later additions are visible to callers.
     */
    private List<SevenZipItem> items = new ArrayList<>();

    /**
     * Called from JNI to add a new item to the list
     */
    private void addItem(String name, String path, long packedSize, long size, boolean isDir) {
        items.add(new SevenZipItem(name, path, packedSize, size, isDir));
    }

    public List<SevenZipItem> getItems() {
        return items;
    }
}
