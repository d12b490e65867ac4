package com.zalnolio.framework.utils.http;

import java.io.File;

/**
 * 上传的文件，name 为上传时的文件名
 */
public class FilePart {
    private final String name;
    private final File file;

    public FilePart(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
}
