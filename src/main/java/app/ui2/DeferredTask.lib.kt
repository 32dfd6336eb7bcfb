// Branch 0 of DeferredTask, moved here unchanged: it reaches media3 ExoPlayer internals (w1.d0_2, w1.z_2)
// through the R8-merged holder c5_2, which no served package exposes. Listed in left-out.txt.
package app.ui2

import com.google.android.gms.internal.measurement.c5_2

		when (kind) {
			0 -> {
				((target as c5_2).D as w1.d0_2).let {
					val player = it.B
					// The write and the l.l(23, ...) call are skipped when the value is unchanged.
					if (player.a0 != flag) {
						player.a0 = flag
						player.l.l(23, w1.z_2(1, flag))
					}
				}
			}
		}
