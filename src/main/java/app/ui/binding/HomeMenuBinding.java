package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holder for the home menu: four icons, six cards and two text views under root. The constructor
 * takes them in that order, and arguments of the same type can be swapped without a compile error.
 */
public final class HomeMenuBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull public final ImageView iconOne;
    @NonNull public final ImageView iconTwo;
    @NonNull public final ImageView iconThree;
    @NonNull public final ImageView iconFour;
    @NonNull public final ConstraintLayout cardOne;
    @NonNull public final ConstraintLayout cardTwo;
    @NonNull public final ConstraintLayout cardThree;
    @NonNull public final ConstraintLayout cardFour;
    @NonNull public final ConstraintLayout cardFive;
    @NonNull public final ConstraintLayout cardSix;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;


    public HomeMenuBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull ImageView iconFour,
            @NonNull ConstraintLayout cardOne,
            @NonNull ConstraintLayout cardTwo,
            @NonNull ConstraintLayout cardThree,
            @NonNull ConstraintLayout cardFour,
            @NonNull ConstraintLayout cardFive,
            @NonNull ConstraintLayout cardSix,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ){
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.titleText = titleText;
        this.subtitleText = subtitleText;


    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
