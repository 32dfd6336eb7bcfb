/*
 * A click listener built with an integer type that picks one of nine screen classes; onClick reads
 * a value from the chosen class into a local that is never used, so a click has no other effect.
 */
package app.audioplayer;

import android.view.View;

import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity;
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity;
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity;
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity;
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity;
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity;
import com.syneza.zip_extractor.ui.activities.search.SearchActivity;
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity;
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment;

public final class ShortcutClickListener implements View.OnClickListener {
   /**
    * Any int is accepted; only 0 to 7 have their own case.
    */
   public ShortcutClickListener(int type) {
      this.type = type;
   }

   // Each case only reads a static field of the matching screen class.
   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0:
            int value = AudioPlayerActivity.DEFAULT_VALUE;
            break;
         case 1:
            value = DocumentActivity.INITIAL_TAB;
            break;
         case 2:
            value = FolderItemActivity.NO_POSITION;
            break;
         case 3:
            value = ImagesAndVideoActivity.initialIndex;
            break;
         case 4:
            value = ItemPerViewActivity.MAX_PAGE_INDEX_CONST;
            break;
         case 5:
            value = PremiumActivity.PLAN_COUNT_CONST;
            break;
         case 6:
            value = SearchActivity.requestCode;
            break;
         case 7:
            value = AudioCompressAndAPKFilesActivity.DEFAULT_INDEX;
            break;
         // Every type outside 0 to 7 lands here, negatives included; for example, type 8 or -1
         // both read HomeFragment.STATE_IDLE.
         default:
            value = HomeFragment.STATE_IDLE;
      }

   }

   /**
    * Final and set once in the constructor, so each listener always takes the same branch.
    */
   public final int type;
}
