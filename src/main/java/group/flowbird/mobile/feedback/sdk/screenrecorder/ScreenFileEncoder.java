/*
 * Wraps a MediaRecorder fed from a surface. The constructor configures and prepares it, frames
 * drawn into getSurface are encoded, and start and stop bracket the recording.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.annotation.TargetApi;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

/**
 * Encodes what is drawn on its surface into an MP4 (H.264) file. It is prepared when built; once
 * stopped it is released and cannot start again.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class ScreenFileEncoder {

    private static final int FRAME_RATE = 30;
    private static final int BITS_PER_PIXEL = 4;

    private final int width;
    private final int height;
    private final MediaRecorder recorder = new MediaRecorder();

    ScreenFileEncoder(File outputFile, int width, int height) {
        this.width = width;
        this.height = height;
        // MediaRecorder needs this order: the source before the output format, then the encoder,
        // size, rate, bit rate and file, then prepare.
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(width, height);
        recorder.setVideoFrameRate(FRAME_RATE);
        // The bit rate is width times height times four, so a 1080 by 1920 screen gives 8,294,400
        // bits per second.
        recorder.setVideoEncodingBitRate(width * height * BITS_PER_PIXEL);
        recorder.setOutputFile(outputFile.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            // The recorder is released before the unchecked exception is thrown, so a failed build
            // holds no native encoder.
            recorder.release();
            throw new IllegalStateException("Screen encoder could not be prepared for " + outputFile, e);
        }
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    Surface getSurface() {
        return recorder.getSurface();
    }

    void start() {
        recorder.start();
    }

    void stop() {
        try {
            recorder.stop();
        } finally {
            // The recorder is released even when stop throws, for example when no frame was
            // recorded; the exception still reaches the caller.
            recorder.release();
        }
    }
}
