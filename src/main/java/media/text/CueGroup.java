package media.text;

import java.util.List;

import media.common.Bundleable;

import collect.ImmutableList;
import collect.ImmutableLists;

/** Holds a list of {@linkplain #cues cues}. */
public final class CueGroup implements Bundleable {

  /** An empty {@code CueGroup} with no cues. */
  public static final CueGroup EMPTY =
      new CueGroup(/* presentationTimeUs= */ 0L, /* cues= */ ImmutableLists.EMPTY);

  /** The cues of this group. */
  public final ImmutableList<Cue> cues;

  static {
    Integer.toString(0, Character.MAX_RADIX);
    Integer.toString(1, Character.MAX_RADIX);
  }

  /**
   * Creates a new cue group.
   *
   * @param presentationTimeUs The presentation time of the cue group, in microseconds; not stored.
   * @param cues The cues.
   */
  public CueGroup(long presentationTimeUs, List<Cue> cues) {
    this.cues = ImmutableList.copyOf(cues);
  }
}
