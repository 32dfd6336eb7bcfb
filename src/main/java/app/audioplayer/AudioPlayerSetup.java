/*
 * A coroutine body that builds an ExoPlayer for the audio activity, stores it on the activity and
 * hands it to the controls view. It then loads the playlist at the activity's start index,
 * prepares it, and turns on playback only when autoPlay is set. create copies the three captured
 * fields into a fresh instance bound to the new continuation. invoke runs that instance's
 * invokeSuspend straight away; invokeSuspend has no suspension points, so it always finishes in
 * one call and returns Unit.
 */
package app.audioplayer;

import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity;

import app.function.TwoArgFunction;
import app.util2.AppUtils;
import app.kotlin.core.UnitValue;
import app.ui.binding.PlayerOverlayBinding;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

public final class AudioPlayerSetup extends SuspendLambda implements TwoArgFunction {
   public final AudioPlayerActivity activity;
   public final List playlist;
   public final boolean autoPlay;

   public AudioPlayerSetup(AudioPlayerActivity activity, List playlist, boolean autoPlay, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.playlist = playlist;
      this.autoPlay = autoPlay;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new AudioPlayerSetup(this.activity, this.playlist, this.autoPlay, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The work runs on a copy made by create, not on this instance, so the copy carries the
      // continuation passed in here.
      AudioPlayerSetup setup = (AudioPlayerSetup)this.create((CoroutineScope)scope, (Continuation)continuation);
      UnitValue unit = UnitValue.INSTANCE;
      setup.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AppUtils.throwIfFailure(result);
      AudioPlayerActivity activity = this.activity;
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);
      trackSelector.setParameters(trackSelector.buildUponParameters());
      // The player lives on the activity, and each later step reads it back from that field with
      // its own null check.
      activity.player = new ExoPlayer.Builder(activity).setTrackSelector(trackSelector).build();
      (((PlayerOverlayBinding)activity.getBinding()).playerControls).setPlayer(activity.player);
      Player player = activity.player;
      if (player != null) {
         // Playback is held off first, so that prepare below does not start audio unless autoPlay
         // asks for it.
         player.setPlayWhenReady(false);
         // Added before the items are set, so the first item's transition shows its title too.
         player.addListener(new PlayerEventListener(activity));
      }

      List playlist = this.playlist;
      // A null playlist skips both loading and prepare, leaving the player idle with nothing
      // queued.
      if (playlist != null) {
         player = activity.player;
         if (player != null) {
            // The start item comes from the activity as a Number, and playback starts 0 ms into
            // it; for example, a value of 2 begins at the third entry.
            int startIndex = ((Number)activity.getSecondaryControls()).intValue();
            player.setMediaItems((List<MediaItem>)playlist, startIndex, 0L);
         }

         player = activity.player;
         if (player != null) {
            player.prepare();
         }
      }

      // This runs after prepare, so with autoPlay the prepared item starts as soon as it is ready.
      if (this.autoPlay) {
         player = activity.player;
         if (player != null) {
            player.setPlayWhenReady(true);
         }
      }

      return UnitValue.INSTANCE;
   }
}
