package y4

/**
 * A dialog shown over an activity, as its listeners read it: C is the activity, D the dialog and
 * F the no-argument callback run when the dialog is dismissed (null for none).
 */
class h_2(@JvmField val C: Any?, @JvmField val D: Any?, @JvmField val F: Any?)
