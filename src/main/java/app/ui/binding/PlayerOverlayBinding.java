/*
 * Binds the audio player layout. This is a Lottie animation, a media3 PlayerControlView, an ad
 * container, two images, a divider and two text views, alongside a separate playerLayout. inflate
 * inflates the layout without a parent and looks up nine ids one by one. It throws right after the
 * first lookup that returns null, naming that id's resource. When all nine succeed, the cast root
 * and the nine views go to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

import com.airbnb.lottie.LottieAnimationView;

public final class PlayerOverlayBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final LottieAnimationView animation;
    @NonNull public final PlayerControlView playerControls;
    @NonNull public final ConstraintLayout root;
    /**
     * Found among root's children, so it is a view below root and not root itself.
     */
    @NonNull public final ConstraintLayout playerLayout;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final ImageView thumbnail;
    @NonNull public final ImageView icon;
    /**
     * Declared as plain View, so the divider id may sit on any view class.
     */
    @NonNull public final View divider;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    public PlayerOverlayBinding(@NonNull ConstraintLayout root,
                                @NonNull ConstraintLayout playerLayout,
                                @NonNull LottieAnimationView animation,
                                @NonNull PlayerControlView playerControls,
                                @NonNull FrameLayout adContainer,
                                @NonNull ImageView thumbnail,
                                @NonNull ImageView icon,
                                @NonNull View divider,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText) {
        this.root = root;
        this.playerLayout = playerLayout;
        this.animation = animation;
        this.playerControls = playerControls;
        this.adContainer = adContainer;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns root, not playerLayout; the two are separate ConstraintLayout fields.
     */
    @Override
    public @NonNull View getRoot() {
        return root;
    }

    /** Inflates activity_audio_player, the audio player screen. */
    @NonNull
    public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Not attached to any parent; the caller places getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_audio_player, null, false);
        int id;
        // Each lookup sets id first, so the message in its check names the id that was just
        // searched for.
        id = R.id.playerLayout;
        ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
        if (playerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.animation;
        LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
        if (animation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The generic lookup casts to PlayerControlView; a different view class under this id
        // throws ClassCastException instead of the missing-view message.
        id = R.id.playerControls;
        PlayerControlView playerControls = ViewBindings.findChildViewById(rootView, id);
        if (playerControls == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Example: if adContainer is missing, playerLayout, animation and playerControls pass, the
        // fourth check fails and the message names adContainer. The remaining five ids are never
        // looked up.
        id = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.thumbnail;
        ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast only once every lookup has passed. The arguments go root first, then
        // the nine views in lookup order, starting with playerLayout.
        return new PlayerOverlayBinding((ConstraintLayout) rootView, playerLayout, animation, playerControls, adContainer, thumbnail, icon, divider, titleText, subtitleText);
    }
}
