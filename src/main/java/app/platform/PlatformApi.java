/*
 * Wraps single Android and java.nio calls in static methods, so callers reach job constraints,
 * broadcast receivers, notification channels, audio focus and file attributes through one class.
 * Each method forwards its arguments unchanged and keeps no state, so the methods can be called in
 * any order.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;

import android.content.BroadcastReceiver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.HashSet;


public abstract class PlatformApi {

    public static void noOp() {}

    public static void setStorageNotLow(JobInfo.Builder builder, boolean b) {
        // With true, the job is held back until device storage is not low; the battery setter
        // below works the same way for battery level.
        builder.setRequiresStorageNotLow(b);
    }

    public static void setBatteryNotLow(JobInfo.Builder  builder, boolean  b) {
        builder.setRequiresBatteryNotLow(b);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int mask) {
        context.registerReceiver(receiver, filter, mask);
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int mask) {
        // Only senders holding this permission can deliver broadcasts to the receiver; the null
        // handler means onReceive runs on the main thread.
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, mask);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Uses the same channel id that getAvailabilityChannel looks up, so a channel created here
        // is the one that method later finds.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static AudioFocusRequest.Builder newAudioFocusBuilder(int audioFocuseGain) {
        return new AudioFocusRequest.Builder(audioFocuseGain);
    }

    public static AudioFocusRequest.Builder copyAudioFocusBuilder(AudioFocusRequest audioFocuseRequest){
        return new AudioFocusRequest.Builder(audioFocuseRequest);
    }

    public static void setPosixPermissions(Path path, HashSet perms) throws IOException  {
        // Throws UnsupportedOperationException on file systems without POSIX attributes, besides
        // the declared IOException.
        Files.setPosixFilePermissions(path, perms);
    }

    public static void toFileTime(Instant instant) {
        FileTime.from(instant);
    }
}
