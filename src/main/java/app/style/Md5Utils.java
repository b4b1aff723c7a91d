/*
 * Computes a file's MD5 digest as an uppercase hex string: md5 maps the file into memory, digests
 * it, and formats the bytes with toHex. It returns an empty string when the file is missing or
 * hashing fails.
 */
package app.style;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5计算
 */

public class Md5Utils {

    /**
     * 字节数组转换为16进制字符串
     *
     * @param data 数组
     * @return 字符串
     */
    public static String toHex(byte[] data) {
        char[] out = new char[data.length << 1];// << 1 表示乘2

        // 两个字符表示一个字节
        char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        for (int i = 0, index = 0; i < data.length; i++) {
            byte b = data[i];
            // The unsigned shift and then the mask pick the high nibble; for byte -1 (0xFF), both
            // nibbles are 15, giving "FF".
            out[index++] = HEX[(b >>> 4) & 0x0F];
            out[index++] = HEX[b & 0x0F];
        }

        return new String(out);
    }

    /**
     * 获得文件的MD5值
     *
     * @param file 文件
     * @return MD5值
     */
    public static String md5(File file) {
        if (!file.exists()) {
            return "";
        } else {
            FileInputStream in = null;

            try {
                in = new FileInputStream(file);
                // Maps the whole file read-only from offset 0; an empty file maps zero bytes and
                // still yields a digest.
                MappedByteBuffer mappedByteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(mappedByteBuffer);
                return toHex(md5.digest());
            } catch (NoSuchAlgorithmException | IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }

            // Reached only after a caught exception, and callers cannot tell this result from a
            // missing file.
            return "";
        }
    }
}
