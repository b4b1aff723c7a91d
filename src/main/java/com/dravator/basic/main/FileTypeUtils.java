/*
 * Answers two questions: isGif looks only at the name's extension, while isApng opens a file path
 * or raw resource and walks its PNG chunks. Both file and resource entry points share one private
 * stream scanner. Any read failure, including a file too short for its chunks, yields false.
 */
package com.dravator.basic.main;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Tells animated icons apart: GIF by the file name's extension, APNG by its content (a PNG whose
 * animation control chunk "acTL" comes before the image data).
 */
public class FileTypeUtils {
    /**
     * The fixed eight-byte signature that begins every PNG file; a stream whose first eight bytes
     * differ is not scanned further.
     */
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    public static boolean isGif(String name) {
        // A null name is false, and the comparison ignores case, so "Icon.GIF" counts as a GIF.
        return name != null && name.toLowerCase().endsWith(".gif");
    }

    public static boolean isApng(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return isApng(in);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isApngResource(Context context, int id) {
        // A resource id of 0 is never valid on Android, so it is rejected without opening
        // anything.
        if (id == 0) {
            return false;
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            return isApng(in);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isApng(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        byte[] signature = new byte[8];
        in.readFully(signature);
        if (!Arrays.equals(signature, PNG_SIGNATURE)) {
            return false;
        }
        // Each chunk is a 4-byte big-endian length, a 4-byte type, the data and a 4-byte CRC. For
        // example, after the signature, an IHDR with length 13 skips 17 bytes, and an acTL that
        // follows returns true. A stream that ends first throws EOFException, which the callers
        // turn into false.
        while (true) {
            int length = in.readInt();
            byte[] type = new byte[4];
            in.readFully(type);
            String chunk = new String(type, "US-ASCII");
            if (chunk.equals("acTL")) {
                return true;
            }
            if (chunk.equals("IDAT") || chunk.equals("IEND")) {
                return false;
            }
            in.skipBytes(length + 4); // data and CRC
        }
    }
}
