/*
 * Binds the views of the video player layout to typed fields, so callers reach them without
 * repeated lookups. inflate builds the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order, and the first one that is absent ends the lookup through
 * missing, which throws. The root view is cast to ConstraintLayout, so bind only accepts a layout
 * whose root has that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** A video page of the viewer (fragment_video_player), also named FragmentVideoPlayerBinding: the player with its controller (video_player_controller) and the play, mute, rotate and unlock buttons. */
public final class VideoPlayerBinding implements ViewBinding {

    /**
     * The inflated layout's own root view, which getRoot returns, as distinct from the child views
     * found by id.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout videoView;
    @NonNull public final PlayerView playerView;
    @NonNull public final ImageView toplaybutton;
    @NonNull public final ImageView ivMute;
    @NonNull public final ImageView ivrotate;
    @NonNull public final ImageView ivUnlock;

    public VideoPlayerBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout videoView, @NonNull PlayerView playerView, @NonNull ImageView toplaybutton, @NonNull ImageView ivMute, @NonNull ImageView ivrotate, @NonNull ImageView ivUnlock) {
        this.root = root;
        this.videoView = videoView;
        this.playerView = playerView;
        this.toplaybutton = toplaybutton;
        this.ivMute = ivMute;
        this.ivrotate = ivrotate;
        this.ivUnlock = ivUnlock;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so bind always runs on the
        // inflated root itself. When attachToParent is true, parent must be non-null, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so missing reports exactly the id whose view was
        // not found.
        int id;
        id = R.id.videoView;
        ConstraintLayout videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView == null) return missing(rootView, id);
        id = R.id.playerView;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) return missing(rootView, id);
        id = R.id.toplaybutton;
        ImageView toplaybutton = ViewBindings.findChildViewById(rootView, id);
        if (toplaybutton == null) return missing(rootView, id);
        id = R.id.ivMute;
        ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
        if (ivMute == null) return missing(rootView, id);
        id = R.id.ivrotate;
        ImageView ivrotate = ViewBindings.findChildViewById(rootView, id);
        if (ivrotate == null) return missing(rootView, id);
        id = R.id.ivUnlock;
        ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
        if (ivUnlock == null) return missing(rootView, id);
        // Every lookup has succeeded by this point, so all six child fields are non-null.
        return new VideoPlayerBinding((ConstraintLayout) rootView, videoView, playerView, toplaybutton, ivMute, ivrotate, ivUnlock);
    }

    /**
     * Declared generic only so that bind can return its result. It never returns and always
     * throws, with a message carrying the full resource name of the missing id.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
