// Stands in for PlayerSurface of androidx.media3:media3-ui-compose, served only from 1.9.1 on while the build's media3 is
// 1.8.0: shows the player's video on a SurfaceView (surfaceType 1) or a TextureView, and detaches it when released.
package androidx.media3.ui.compose

import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player

@Composable
fun PlayerSurface(player: Player, modifier: Modifier = Modifier, surfaceType: Int = 1) {
    AndroidView(
        factory = { if (surfaceType == 1) SurfaceView(it) else TextureView(it) },
        modifier = modifier,
        onRelease = { view ->
            if (view is SurfaceView) player.clearVideoSurfaceView(view) else player.clearVideoTextureView(view as TextureView)
        },
        update = { view ->
            if (view is SurfaceView) player.setVideoSurfaceView(view) else player.setVideoTextureView(view as TextureView)
        },
    )
}
