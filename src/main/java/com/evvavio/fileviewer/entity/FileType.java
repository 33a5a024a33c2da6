package com.evvavio.fileviewer.entity;

/**
 * Category given to a file; UNKNOWN when none of the others applies.
 */
public enum FileType {
    DIRECTORY, /*目录 */
    DB, /* 数据库文件 */
    TEXT, /*纯文本文件*/
    IMAGE, /*图片文件*/
    UNKNOWN /* 未知文件*/
}
