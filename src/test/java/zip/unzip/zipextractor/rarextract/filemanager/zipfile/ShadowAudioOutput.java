package zip.unzip.zipextractor.rarextract.filemanager.zipfile;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The device's audio output behind AudioTrack. Robolectric's takes every written frame as played at once, so a player
 * runs through its whole playlist within one step; this one plays in time. A track holds at most its buffer's frames
 * and plays them at its sample rate on the device's clock (SystemClock: the clock the start and the tests advance,
 * that the app's handlers and media3's playback thread run on): while playing, the playback head moves by the time
 * elapsed × the sample rate, up to the frames written (then it waits there, as on an underrun); it stands still on
 * pause and stop, and goes back to 0 on flush. A non-blocking write (media3's) takes only what fits in the buffer, and
 * the writer waits while it is full; a blocking write takes all its data at once, so that none is lost and nothing
 * waits for a clock that only the main thread moves. The output has no timestamps: media3 follows the playback head.
 * The rest is Robolectric's. Registered in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class ShadowAudioOutput extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    private long written;    // frames written since the last flush
    private long headAtMark; // the playback head at markNanos
    private long markNanos;
    private boolean playing;

    private synchronized long head() {
        if (!playing) return headAtMark;
        long now = SystemClock.elapsedRealtimeNanos();
        long played = headAtMark + (now - markNanos) * track.getSampleRate() / 1_000_000_000L;
        if (played < written) return played;
        headAtMark = written; // all played: the head waits for more data from now on
        markNanos = now;
        return written;
    }

    private synchronized void setPlaying(boolean on) {
        headAtMark = head();
        markNanos = SystemClock.elapsedRealtimeNanos();
        playing = on;
    }

    /** The bytes of sizeInBytes that the buffer takes now. */
    private synchronized int fit(int sizeInBytes, boolean blocking) {
        if (blocking) return sizeInBytes;
        long free = track.getBufferSizeInFrames() - (written - head());
        return (int) Math.min(sizeInBytes, Math.max(0, free) * track.getFormat().getFrameSizeInBytes());
    }

    private synchronized int wrote(int bytes) {
        if (bytes > 0) written += bytes / track.getFormat().getFrameSizeInBytes();
        return bytes;
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        return (int) head();
    }

    @Implementation
    protected void native_start() {
        setPlaying(true);
    }

    @Implementation
    protected void native_pause() {
        setPlaying(false);
    }

    @Implementation
    protected void native_stop() {
        setPlaying(false);
    }

    @Implementation
    @Override
    protected synchronized void flush() {
        super.flush();
        written = 0;
        headAtMark = 0;
        markNanos = SystemClock.elapsedRealtimeNanos();
    }

    @Implementation
    protected int native_get_timestamp(long[] longArray) {
        return AudioTrack.ERROR_INVALID_OPERATION;
    }

    @Implementation
    @Override
    protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
        int size = fit(sizeInBytes, isBlocking);
        return size == 0 ? 0 : wrote(super.native_write_byte(audioData, offsetInBytes, size, format, isBlocking));
    }

    @Implementation(minSdk = Build.VERSION_CODES.Q)
    @Override
    protected int native_write_native_bytes(ByteBuffer audioData, int positionInBytes, int sizeInBytes, int format, boolean blocking) {
        int size = fit(sizeInBytes, blocking);
        return size == 0 ? 0 : wrote(super.native_write_native_bytes(audioData, positionInBytes, size, format, blocking));
    }
}
