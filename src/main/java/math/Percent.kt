package math

/** A percentage as the whole number a progress bar takes. */
fun Double.percentOf(): Int = toInt().coerceIn(0, 100)
