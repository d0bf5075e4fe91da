/*
 * Binds one child row of the leaderboard: a username, a rounded photo and four badge images, along
 * with two achievement layouts, under a LinearLayout root. bind checks all eight children in
 * declaration order and throws on the first absent one, naming it. Both inflate overloads end in
 * bind on the freshly inflated root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

public final class LeaderboardChildItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * This layout and linAchievementsContainer are bound separately, and bind requires both to
     * exist.
     */
    @NonNull
    public final LinearLayout leaderboardItemAchievementsLayout;
    /**
     * The four badges are separate fields numbered 0 to 3 rather than an array, so each must be
     * addressed by name. bind requires all four to be present.
     */
    @NonNull
    public final ImageView leaderboardItemBadge0;
    @NonNull
    public final ImageView leaderboardItemBadge1;
    @NonNull
    public final ImageView leaderboardItemBadge2;
    @NonNull
    public final ImageView leaderboardItemBadge3;
    /**
     * The lookup returns its generic type, which is assigned to RoundedImageView. A view of
     * another class under this id therefore throws ClassCastException in bind.
     */
    @NonNull
    public final RoundedImageView leaderboardItemPhoto;
    @NonNull
    public final TextView leaderboardItemUsername;
    @NonNull
    public final LinearLayout linAchievementsContainer;

    private LeaderboardChildItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leaderboardItemAchievementsLayout, @NonNull ImageView leaderboardItemBadge0, @NonNull ImageView leaderboardItemBadge1, @NonNull ImageView leaderboardItemBadge2, @NonNull ImageView leaderboardItemBadge3, @NonNull RoundedImageView leaderboardItemPhoto, @NonNull TextView leaderboardItemUsername, @NonNull LinearLayout linAchievementsContainer) {
        this.rootView = rootView;
        this.leaderboardItemAchievementsLayout = leaderboardItemAchievementsLayout;
        this.leaderboardItemBadge0 = leaderboardItemBadge0;
        this.leaderboardItemBadge1 = leaderboardItemBadge1;
        this.leaderboardItemBadge2 = leaderboardItemBadge2;
        this.leaderboardItemBadge3 = leaderboardItemBadge3;
        this.leaderboardItemPhoto = leaderboardItemPhoto;
        this.leaderboardItemUsername = leaderboardItemUsername;
        this.linAchievementsContainer = linAchievementsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardChildItemBinding bind(@NonNull View rootView) {
        // id stays in scope after the labeled block, so the throw below can name whichever lookup
        // broke out.
        int id;
        missingId: {
            id = R.id.leaderboardItemAchievementsLayout;
            LinearLayout leaderboardItemAchievementsLayout = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemAchievementsLayout == null) {
                break missingId;
            }

            // Badges are checked 0 through 3. If badges 1 and 3 are both absent, the block stops
            // at badge 1 and only that id is reported.
            id = R.id.leaderboardItemBadge0;
            ImageView leaderboardItemBadge0 = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemBadge0 == null) {
                break missingId;
            }

            id = R.id.leaderboardItemBadge1;
            ImageView leaderboardItemBadge1 = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemBadge1 == null) {
                break missingId;
            }

            id = R.id.leaderboardItemBadge2;
            ImageView leaderboardItemBadge2 = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemBadge2 == null) {
                break missingId;
            }

            id = R.id.leaderboardItemBadge3;
            ImageView leaderboardItemBadge3 = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemBadge3 == null) {
                break missingId;
            }

            id = R.id.leaderboardItemPhoto;
            RoundedImageView leaderboardItemPhoto = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemPhoto == null) {
                break missingId;
            }

            id = R.id.leaderboardItemUsername;
            TextView leaderboardItemUsername = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemUsername == null) {
                break missingId;
            }

            id = R.id.lin_achievements_container;
            LinearLayout linAchievementsContainer = ViewBindings.findChildViewById(rootView, id);
            if (linAchievementsContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast throws ClassCastException otherwise, after
            // all eight lookups have passed.
            return new LeaderboardChildItemBinding((LinearLayout) rootView,
                    leaderboardItemAchievementsLayout, leaderboardItemBadge0, leaderboardItemBadge1,
                    leaderboardItemBadge2, leaderboardItemBadge3, leaderboardItemPhoto,
                    leaderboardItemUsername, linAchievementsContainer);
        }
        // Reached only by a break. The message carries the resource name of the failed id rather
        // than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller must add the returned root to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the row's own root as the result. attachToParent
        // true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.leaderboard_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
