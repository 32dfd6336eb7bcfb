package app.ui.binding;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holder for the player overlay's views. It has no inflate or bind of its own, so callers must
 * pass in every view already found.
 */
public final class PlayerOverlayBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final LottieAnimationView animation;
    @NonNull public final PlayerControlView playerControls;
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final ImageView thumbnail;
    @NonNull public final ImageView icon;
    @NonNull public final View divider;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView ivArrowBack;
    @NonNull public final ImageView ivInfo;
    @NonNull public final View playerLayout;

    public PlayerOverlayBinding(@NonNull ConstraintLayout root,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull LottieAnimationView animation,
                                @NonNull PlayerControlView playerControls,
                                @NonNull FrameLayout adContainer,
                                @NonNull ImageView thumbnail,
                                @NonNull ImageView icon,
                                @NonNull View divider,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.animation = animation;
        this.playerControls = playerControls;
        this.adContainer = adContainer;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ivArrowBack = root.findViewById(R.id.iv_arrow_back);
        this.ivInfo = root.findViewById(R.id.ivInfo);
        this.playerLayout = root.findViewById(R.id.playerLayout);
    }

    /**
     * Returns root, not contentLayout; the two are separate ConstraintLayout fields.
     */
    @Override
    public @NonNull View getRoot() {
        return root;
    }

    /** Inflates the audio player's screen (activity_audio_player). */
    public static @NonNull PlayerOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_audio_player, null, false);
        return new PlayerOverlayBinding(root, root.findViewById(R.id.contentLayout), root.findViewById(R.id.animation),
                root.findViewById(R.id.playerControls), root.findViewById(R.id.adContainer), root.findViewById(R.id.thumbnail),
                root.findViewById(R.id.icon), root.findViewById(R.id.divider), root.findViewById(R.id.titleText),
                root.findViewById(R.id.subtitleText));
    }
}
