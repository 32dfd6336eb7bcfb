/*
 * Finds the playlist and mood icons inside the player controls view taken from the activity's
 * binding, and keeps both fields null when the controls are not a View.
 */
package app.audioplayer;

import android.view.View;
import android.widget.ImageView;

import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity;

import app.ui.binding.PlayerOverlayBinding;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class AudioPlayerViews {
   public final ImageView playlistView;
   public final ImageView moodView;

   public AudioPlayerViews(AudioPlayerActivity activity) {
      View controls = ((PlayerOverlayBinding)activity.getBinding()).playerControls;
      // instanceof is also false for null, so a missing controls view gives null for both icons
      // and no lookup runs.
      boolean isView = controls instanceof View;
      ImageView mood = null;
      if (!isView) {
         controls = null;
      }

      ImageView playlist;
      if (controls != null) {
         playlist = (ImageView)controls.findViewById(R.id.iv_audio_playlist);
      } else {
         playlist = null;
      }

      this.playlistView = playlist;
      if (controls != null) {
         mood = (ImageView)controls.findViewById(R.id.iv_mood);
      }

      this.moodView = mood;
   }
}
