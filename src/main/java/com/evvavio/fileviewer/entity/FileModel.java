/*
 * Carries one listing entry's name, path, length and modification time together with a FileType
 * that is written through setFileType and read back only through the four is-checks; each check
 * compares with a single constant by identity, so a null type makes every check false.
 */
package com.evvavio.fileviewer.entity;

/**
 * One entry of a folder listing. The file type stays null when none of the checks matched.
 */
public class FileModel {

    private String name;
    private String path;
    /**
     * At most one of isDirectory, isDB, isText and isImage is true for any value held here.
     */
    private FileType fileType;
    private long length;
    private long modifyTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public boolean isDirectory() {
        return fileType == FileType.DIRECTORY;
    }

    public boolean isDB() {
        return fileType == FileType.DB;
    }

    public boolean isText() {
        return fileType == FileType.TEXT;
    }

    public boolean isImage() {
        return fileType == FileType.IMAGE;
    }
}
