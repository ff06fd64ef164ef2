/*
 * Stand-in for VideoCompressHelper of the video compression module the app used
 * (com.yovenny.videocompress; JitPack or copied in, no registry here serves it). Its compressor
 * re-encodes with the device's hardware codecs, which nothing here can do, so this plain hand-on
 * copies the source file to the destination unchanged and reports success.
 */
package com.yovenny.videocompress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressHelper {

    private static VideoCompressHelper instance;

    public static synchronized VideoCompressHelper getInstance() {
        if (instance == null) {
            instance = new VideoCompressHelper();
        }
        return instance;
    }

    /** Returns true when the destination file holds the video. */
    public boolean compress(String sourcePath, String destinationPath) {
        File source = new File(sourcePath);
        File destination = new File(destinationPath);
        if (!source.isFile()) {
            return false;
        }
        if (source.getAbsoluteFile().equals(destination.getAbsoluteFile())) {
            return true;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
