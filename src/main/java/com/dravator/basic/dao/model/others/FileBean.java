/*
 * Captures a local file's name, absolute path and byte length once, in the constructor. Later
 * changes on disk are not seen, and a missing file reports length 0.
 */
package com.dravator.basic.dao.model.others;

import java.io.File;

/**
 * A local media file offered for upload.
 */
public class FileBean {
    private final String name;
    private final String path;
    private final long size;

    public FileBean(File file) {
        this.name = file.getName();
        this.path = file.getAbsolutePath();
        this.size = file.length();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
