/*
 * Assembles an OkHttp multipart/form-data body in one static call. build adds the non-null fields
 * first as text parts, then the files. A Collection value becomes one part per element, all under
 * the same key. addFile turns each value into a File, and mediaType picks each file part's content
 * type from its extension.
 */
package com.dravator.basic.common.http;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a multipart form body: plain fields, and files (a path, a File, or a collection of them)
 * under their keys. A file that isn't there throws IllegalArgumentException.
 */
public class RequestBodyBuilder {

    public static RequestBody build(Map<String, ?> fields, Map<String, Object> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fields != null) {
            for (Map.Entry<String, ?> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    // Values become text through String.valueOf, so an Integer 5 is sent as 5.
                    builder.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, Object> entry : files.entrySet()) {
                if (entry.getValue() instanceof Collection) {
                    for (Object file : (Collection<?>) entry.getValue()) {
                        addFile(builder, entry.getKey(), file);
                    }
                } else {
                    addFile(builder, entry.getKey(), entry.getValue());
                }
            }
        }
        // OkHttp refuses to build a multipart body with no parts, so null or empty maps, or fields
        // that are all null, throw IllegalStateException here.
        return builder.build();
    }

    private static void addFile(MultipartBody.Builder builder, String key, Object value) {
        if (value == null) {
            return;
        }
        // Any value other than a File is read as a path string.
        File file = value instanceof File ? (File) value : new File(String.valueOf(value));
        // Fail here, before a request goes out whose body can't be written.
        if (!file.isFile()) {
            throw new IllegalArgumentException("no file " + file);
        }
        builder.addFormDataPart(key, file.getName(), RequestBody.create(mediaType(file), file));
    }

    private static MediaType mediaType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Uses the text after the last dot, in lower case: photo.JPG gives jpg, and a name without
        // a dot falls back to application/octet-stream.
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
