/*
 * Stand-in for the video-trimming module the app used (not identified; no registry here serves
 * it), in the package the code names. Small working version: it copies the samples of the source
 * video between the start and end times (milliseconds; an end of 0 means to the end) into a new
 * MP4 file in the given folder with Android's MediaExtractor and MediaMuxer, without re-encoding,
 * so the clip starts at the sync frame at or before the start time.
 */
package a.g.a.b;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import a.g.a.a.TrimCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoTrimmer {

    /** Trims src into a new file in dstDir and hands its Uri to the callback, or calls onError. */
    public static void trimVideo(File src, String dstDir, long startMs, long endMs, TrimCallback callback)
            throws IOException {
        callback.onTrimStarted();
        Uri result;
        try {
            result = trimVideo(src, dstDir, startMs, endMs);
        } catch (IOException | RuntimeException e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.getResult(result);
    }

    /** Trims src into a new file in dstDir and returns a Uri of its path. */
    public static Uri trimVideo(File src, String dstDir, long startMs, long endMs) throws IOException {
        File dst = new File(dstDir, "MP4_" + System.currentTimeMillis() + ".mp4");
        File folder = dst.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src.getAbsolutePath());
            muxer = new MediaMuxer(dst.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] muxerTrack = new int[trackCount];
            int bufferSize = 1 << 20;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                muxerTrack[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    muxerTrack[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                    }
                }
            }
            if (startMs > 0) {
                extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstSampleUs = -1;
            muxer.start();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long sampleUs = extractor.getSampleTime();
                if (size < 0 || (endMs > 0 && sampleUs > endMs * 1000)) {
                    break;
                }
                int track = muxerTrack[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    if (firstSampleUs < 0) {
                        firstSampleUs = sampleUs;
                    }
                    info.set(0, size, Math.max(0, sampleUs - firstSampleUs),
                            (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
        return Uri.parse(dst.getAbsolutePath());
    }
}
