package app.audioplayer;

import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity;

import app.function.TwoArgFunction;
import app.util2.AppUtils;
import app.kotlin.core.UnitValue;
import app.ui.binding.PlayerOverlayBinding;

import app.trackselection.TrackSelector;
import app.trackselection.SelectionParameters;
import app.trackselection.SelectionParametersBuilder;

import app.kotlinx.scope.CoroutineScope;

import app.kotlin.continuation.Continuation;

import app.kotlin.lambda.SuspendLambda;

import app.playback.PlayerImpl;
import app.playback.FixedSupplier;
import app.playback.PlayerBuilder;
import app.playback.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-argument suspend lambda that builds the activity's player, loads the playlist and can
 * start playback.
 */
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
      // Each call runs on a fresh copy, and the result is always Unit, whatever invokeSuspend
      // returns.
      AudioPlayerSetup setup = (AudioPlayerSetup)this.create((CoroutineScope)scope, (Continuation)continuation);
      UnitValue unit = UnitValue.INSTANCE;
      setup.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure carried in the resumed result is rethrown before any setup runs.
      AppUtils.throwIfFailure(result);
      AudioPlayerActivity activity = this.activity;
      TrackSelector trackSelector = new TrackSelector(activity);
      SelectionParameters parameters = trackSelector.getParameters();
      SelectionParametersBuilder builder = new SelectionParametersBuilder(parameters);
      builder.applyDefaults();
      trackSelector.setParameters(new SelectionParameters(builder));
      PlayerBuilder playerBuilder = new PlayerBuilder(activity);
      // The builder must not already be built. The flag is set just after, which blocks reuse.
      AppUtils.checkState(true ^ playerBuilder.built);
      playerBuilder.trackSelectorFactory = new FixedSupplier(trackSelector, 0);
      AppUtils.checkState(true ^ playerBuilder.built);
      playerBuilder.built = true;
      activity.player = new PlayerImpl(playerBuilder);
      (((PlayerOverlayBinding)activity.getBinding()).playerControls).setPlayer(activity.player);
      Player player = activity.player;
      // Playback is held back here, so loading and preparing never start it. Only the autoPlay
      // branch does.
      if (player != null) {
         ((PlayerImpl)player).setPlayWhenReady(false);
      }

      List playlist = this.playlist;
      // A null playlist skips both loading and prepare, leaving the player with no sources.
      if (playlist != null) {
         player = activity.player;
         if (player != null) {
            // The start index comes from secondaryControls, and playback starts at 0 ms within
            // that item.
            int startIndex = ((Number)activity.secondaryControls.getValue()).intValue();
            PlayerImpl impl = (PlayerImpl)player;
            impl.verifyThread();
            ArrayList sources = impl.createSources(playlist);
            impl.verifyThread();
            impl.setSourcesInternal(sources, startIndex, 0L, false);
         }

         player = activity.player;
         if (player != null) {
            ((PlayerImpl)player).prepare();
         }
      }

      player = activity.player;
      if (player != null) {
         PlayerEventListener listener = new PlayerEventListener(activity);
         ((PlayerImpl)player).listeners.add(listener);
      }

      if (this.autoPlay) {
         player = activity.player;
         if (player != null) {
            PlayerImpl impl = (PlayerImpl)player;
            impl.verifyThread();
            int state = impl.getPlaybackState();
            int focus = impl.audioFocus.update(state, true);
            int reason;
            // A focus result of 1 gives reason 1, and any other result gives reason 2.
            if (focus != 1) {
               reason = 2;
            } else {
               reason = 1;
            }

            impl.updatePlayWhenReady(focus, reason, true);
         }
      }

      return UnitValue.INSTANCE;
   }
}
