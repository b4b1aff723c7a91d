package com.dravator.basic.dao.model.others;

/**
 * A local media file offered for upload.
 */
public class FileBean {
}
