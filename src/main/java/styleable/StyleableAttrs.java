/*
 * Holds int arrays of attribute keys, each meant to be passed to obtainStyledAttributes so that
 * the returned TypedArray has one slot per key, in the same order. The class is abstract and has
 * only static fields, so it serves as a holder and is not instantiated. Every array is kept in
 * ascending order. Many keys recur across arrays, each time at its own position, so an index must
 * come from the same array that was passed in.
 */
package styleable;

/**
 * Attribute keys for use with {@link android.content.res.TypedArray}.
 */
public abstract class StyleableAttrs {

  /**
   * Twelve keys, so a TypedArray read with this array has indexes 0 to 11. Adding or removing a
   * key shifts the index of every key after it.
   */
  public static final int[] appearanceAttrs = new int[] {
    2130968663,
    2130968673,
    2130968674,
    2130968676,
    2130968677,
    2130968678,
    2130969147,
    2130969148,
    2130969392,
    2130969476,
    2130969948,
    2130969949,
    };

  /**
   * Its first five keys match the first five of cardViewAttrs, so indexes 0 to 4 agree between the
   * two arrays. At index 5 they split: 2130968688 here, 2130968900 there.
   */
  public static final int[] textAppearanceAttrs = new int[] {
    16843039,
    16843040,
    16843840,
    2130968671,
    2130968687,
    2130968688,
    2130968689,
    2130968690,
    2130968691,
    2130968693,
    2130968694,
    2130968695,
    2130968696,
    2130969115,
    2130969341,
    2130969342,
    2130969343,
    2130969490,
    2130969492,
    2130969493,
    2130969496,
    2130969611,
    2130969619,
    2130969644
    };

  /**
   * Thirteen keys, the last at index 12. 2130968888, 2130968889, 2130968891, 2130968892 and
   * 2130968894 reappear in textInputAttrs at indexes 0, 1, 3, 4 and 6, because that array also
   * holds 2130968890 and 2130968893 between them.
   */
  public static final int[] colorAttrs = new int[] {
    16843071,
    16843072,
    2130968738,
    2130968739,
    2130968740,
    2130968742,
    2130968743,
    2130968744,
    2130968888,
    2130968889,
    2130968891,
    2130968892,
    2130968894,
    };

  /**
   * 42 keys at indexes 0 to 41, the largest array after themeAttrs. 16843039 sits at index 4 here
   * but at index 0 in textAppearanceAttrs, cardViewAttrs and checkableAttrs.
   */
  public static final int[] dialogAttrs = new int[] {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968765,
    2130968766,
    2130968770,
    2130968771,
    2130968774,
    2130968775,
    2130968776,
    2130968778,
    2130968779,
    2130968780,
    2130968781,
    2130968782,
    2130968783,
    2130968784,
    2130968789,
    2130968790,
    2130968791,
    2130968793,
    2130968809,
    2130968810,
    2130968811,
    2130968812,
    2130968813,
    2130968814,
    2130968815,
    2130969011,
    2130969135,
    2130969151,
    2130969156,
    2130969580,
    2130969611,
    2130969619,
    2130969649,
    2130969839,
    2130969854
    };

  public static final int[] chipAttrs = new int[] {
    2130968805,
    2130968808,
    };

  public static final int[] switchAttrs = new int[] {
    2130968806,
    2130969372,
    2130969609,
    };

  /**
   * Shares 2130968685 with fabAttrs, where it is the only key; both arrays read it at index 0.
   */
  public static final int[] sliderAttrs = new int[] {
    2130968685,
    2130968686,
    };

  public static final int[] toolbarAttrs = new int[] {
    16842766,
    2130968671,
    2130968672,
    2130968700,
    2130968993,
    2130969011,
    2130969052,
    2130969053,
    2130969135,
    2130969149,
    2130969394,
    2130969550,
    2130969580,
    2130969611,
    2130969619,
    2130969649,
    2130969941,
    };

  public static final int[] fabAttrs = new int[] {
    2130968685,
    };

  public static final int[] badgeAttrs = new int[] {
    16843017,
    16843264,
    2130969111,
    };

  public static final int[] navigationAttrs = new int[] {
    16843296,
    16843916,
    2130969667,
    2130969668,
    2130969669,
    2130969670,
    };

  public static final int[] menuAttrs = new int[] {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968671,
    2130968672,
    2130968906,
    2130968993,
    2130969150,
    2130969152,
    2130969153,
    2130969154,
    2130969157,
    2130969158,
    2130969580,
    2130969611,
    2130969619,
    2130969730,
    2130969731,
    2130969898,
    };

  public static final int[] searchBarAttrs = new int[] {
    16842766,
    2130968763,
    2130969608,
    2130969674,
    };

  public static final int[] progressAttrs = new int[] {
    16843277,
    2130968933,
    2130968934,
    2130968935,
    2130968936,
    2130969474,
    2130969562,
    2130969975,
    2130969976,
    2130969977,
    };

  /**
   * Its first four keys are the same as menuAttrs indexes 1 to 4, but here they sit one place
   * lower, at 0 to 3.
   */
  public static final int[] shapeAttrs = new int[] {
    16843191,
    16843192,
    16843193,
    16843194,
    2130969186,
    2130969198,
    2130969199,
    2130969206,
    2130969207,
    2130969211,
    };

  public static final int[] tabAttrs = new int[] {
    16843237,
    2130968741,
    2130968765,
    2130968767,
    2130968768,
    2130968769,
    2130968770,
    2130969580,
    2130969611,
    2130969619,
    2130969721,
    2130969730,
    2130969731,
    };

  /**
   * 2130968736 and 2130969943 sit at indexes 5 and 10 here but at 0 and 1 in tooltipAttrs, so an
   * index taken from one array does not fit the other.
   */
  public static final int[] bottomSheetAttrs = new int[] {
    16843015,
    2130968726,
    2130968728,
    2130968730,
    2130968731,
    2130968736,
    2130968756,
    2130968772,
    2130969015,
    2130969022,
    2130969943,
    };

  public static final int[] tooltipAttrs = new int[] {
    2130968736,
    2130969943,
    };

  /**
   * This pair is read at 0 and 1 here but appears in many other arrays at other places, for
   * example at 7 and 8 in textInputAttrs.
   */
  public static final int[] cornerAttrs = new int[] {
    2130969611,
    2130969619,
    };

  public static final int[] rippleAttrs = new int[] {
    16843958,
    16844159,
    2130969302,
    };

  /**
   * Differs from rippleAttrs only at index 0, with 16842804 in place of 16843958; indexes 1 and 2
   * hold the same keys in both arrays.
   */
  public static final int[] buttonAttrs = new int[] {
    16842804,
    16844159,
    2130969302,
    };

  public static final int[] carouselAttrs = new int[] {
    2130969321,
    2130969323,
    2130969467,
    2130969739,
    2130969884,
    };

  /**
   * A single key, so the TypedArray has only index 0; the same key is at index 1 in switchAttrs.
   */
  public static final int[] imageAttrs = new int[] {
    2130969372,
    };

  public static final int[] stateAttrs = new int[] {
    2130968692,
    };

  /**
   * Ten keys from 2130968901 to 2130968911 with 2130968906 left out, so index 5 holds 2130968907.
   * The skipped key is at index 8 in menuAttrs.
   */
  public static final int[] sideSheetAttrs = new int[] {
    2130968901,
    2130968902,
    2130968903,
    2130968904,
    2130968905,
    2130968907,
    2130968908,
    2130968909,
    2130968910,
    2130968911,
    };

  public static final int[] textInputAttrs = new int[] {
    2130968888,
    2130968889,
    2130968890,
    2130968891,
    2130968892,
    2130968893,
    2130968894,
    2130969611,
    2130969619,
    2130969730,
    2130969731,
    };

  public static final int[] cardViewAttrs = new int[] {
    16843039,
    16843040,
    16843840,
    2130968671,
    2130968687,
    2130968900,
    2130969611,
    2130969619,
    };

  public static final int[] checkableAttrs = new int[] {
    16843039,
    2130968613,
    2130968642,
    2130968668,
    2130968671,
    2130968672,
    2130968993,
    2130969390,
    2130969611,
    2130969619,
    };

  /**
   * The first 22 keys run from 2130969760 to 2130969781 without gaps. Then 2130969782 and
   * 2130969785 are skipped, so index 22 holds 2130969783 and the last key, 2130969788, is at index
   * 26.
   */
  public static final int[] motionAttrs = new int[] {
    2130969760,
    2130969761,
    2130969762,
    2130969763,
    2130969764,
    2130969765,
    2130969766,
    2130969767,
    2130969768,
    2130969769,
    2130969770,
    2130969771,
    2130969772,
    2130969773,
    2130969774,
    2130969775,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
    2130969780,
    2130969781,
    2130969783,
    2130969784,
    2130969786,
    2130969787,
    2130969788,
    };

  public static final int[] lineAttrs = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969098,
    2130969107,
    2130969794,
    2130969849,
    };

  public static final int[] headerAttrs = new int[] {
    2130969844,
    };

  /**
   * 72 keys at indexes 0 to 71. The pair 2130969611 and 2130969619 sits at 60 and 61 here, far
   * from its place in cornerAttrs.
   */
  public static final int[] themeAttrs = new int[] {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    16843095,
    16843098,
    2130968708,
    2130968709,
    2130968710,
    2130968711,
    2130968712,
    2130968713,
    2130968714,
    2130968715,
    2130968716,
    2130968717,
    2130968718,
    2130968912,
    2130968913,
    2130968914,
    2130968915,
    2130968916,
    2130968917,
    2130969001,
    2130969002,
    2130969003,
    2130969004,
    2130969005,
    2130969006,
    2130969007,
    2130969008,
    2130969016,
    2130969017,
    2130969018,
    2130969019,
    2130969020,
    2130969021,
    2130969023,
    2130969024,
    2130969028,
    2130969130,
    2130969131,
    2130969132,
    2130969133,
    2130969141,
    2130969142,
    2130969143,
    2130969144,
    2130969500,
    2130969501,
    2130969502,
    2130969503,
    2130969504,
    2130969515,
    2130969516,
    2130969517,
    2130969546,
    2130969547,
    2130969548,
    2130969611,
    2130969619,
    2130969711,
    2130969712,
    2130969713,
    2130969714,
    2130969715,
    2130969716,
    2130969717,
    2130969743,
    2130969744,
    2130969745,
    };

  /**
   * Three keys. 16842804 is at index 0 here, as it is in buttonAttrs and dialogAttrs.
   */
  public static final int[] listAttrs = new int[] {
    16842804,
    2130969009,
    2130969010,
    };
}
