package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Wrapper for {@link MediaProjection} and related classes.
 * <p>
 * PLEASE NOTE this class is not thread safe! Do not attempt to use an instance across multiple threads.
 * </p>
 *
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenProjector {
    /**
     * Unset until setEncoder is called; start() requires it, and stop() clears it again.
     */
    private ScreenFileEncoder encoder;

    private final MediaProjectionManager projectionManager;

    private final int resultCode;
    private final Intent resultData;

    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;

    private int density = -1;

    /**
     * The result code and data are the ones from the screen-capture consent, which
     * getMediaProjection later turns into a projection.
     */
    public ScreenProjector(Builder builder) {
        final Context context = builder.context;

        this.resultCode = builder.resultCode;
        this.resultData = builder.resultData;

        this.projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // The virtual display uses the device screen's density, while its size comes from the
        // encoder.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.density = metrics.densityDpi;
    }


    /**
     * Starts this instance. This will start the encoder and then start projecting over the virtual
     * display.
     * <p>
     * @see #stop()
     */
    final void start() {
        // A stopped projector has a null encoder, so a new one must be set before each start.
        if (this.encoder == null) {
            throw new RuntimeException("Screen encoder must be set before calling start!");
        }

        // The encoder is started first because the virtual display below draws into its surface.
        this.encoder.start();

        this.projection = this.projectionManager.getMediaProjection(this.resultCode, this.resultData);
        // If no projection is returned, no virtual display is created and start returns without
        // error, with the encoder still running.
        if (this.projection != null) {
            this.virtualDisplay = projection.createVirtualDisplay("FeedBackSDK", this.encoder.getWidth(), this.encoder.getHeight(),
                    this.density, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    this.encoder.getSurface(), null /* Callbacks */, null);
        }
    }


    /**
     * Stops this instance. This will stop the encoder and the {@link MediaProjection}, and release
     * the virtual display.
     * <p>
     * Note that this also sets the underlying encoder to null as once the object has been stopped
     * it cannot be reused. If you wish to start recording again in the future, {@link #setEncoder(ScreenFileEncoder)}
     * must be called first. 
     * </p>
     *
     * @see #start()
     * @see #setEncoder(ScreenFileEncoder)
     */
    final void stop() {
        // Each part is null-checked and cleared, so stop can be called more than once or before
        // start.
        if (this.encoder != null) {
            this.encoder.stop();
            // Clearing the encoder makes a later start() throw until setEncoder is called again.
            this.encoder = null;
        }

        if (this.projection != null) {
            this.projection.stop();
            this.projection = null;
        }

        if (this.virtualDisplay != null) {
            this.virtualDisplay.release();
            this.virtualDisplay = null;
        }
    }

    /**
     * Sets the {@link ScreenFileEncoder} to use for this instance.
     * <p>
     * Note that a new encoder must be set after calling {@link #stop()} should you wish to start
     * recording again in the future.
     *
     * @param encoder
     *              - the new encoder.
     * @see #stop()
     */
    final void setEncoder(ScreenFileEncoder encoder) {
        this.encoder = encoder;
    }

    /**
     * Builder for {@link ScreenProjector}.
     */
    public static class Builder {
        private final Context context;

        /**
         * Unless set, the code stays 0 and the data null.
         */
        private int resultCode;
        private Intent resultData;

        public Builder(Context context) {
            this.context = context;
        }

        public ScreenProjector build() {
            return new ScreenProjector(this);
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder setResultData(Intent data) {
            this.resultData = data;
            return this;
        }
    }
}
