/*
 * Holds typed, final references to every view of the list page layout, so screens can reach them
 * without looking views up. ListPageBindingImpl resolves the views from the inflated tree and
 * passes them to the protected constructor, which stores each one once. The class adds no behavior
 * of its own beyond what ViewDataBinding provides.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ListPageBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialCardView infoLayout;
    public final AppCompatImageView headerIcon;
    public final ConstraintLayout headerLayout;
    public final TextView headerText;
    public final MaterialButton secondaryButton;
    public final LinearProgressIndicator progressIndicator;
    public final AppCompatImageView firstRowIcon;
    public final ConstraintLayout contentLayout;
    public final ShapeableImageView photoImage;
    public final ConstraintLayout footerLayout;
    public final TextView subtitleText;
    /**
     * Typed as a plain View, so any view class used at that position in the layout fits.
     */
    public final View divider;
    public final LinearLayout rowLayout;
    public final ConstraintLayout tagContainer;
    public final TextView summaryText;
    /**
     * Layout guide that carries no content; like endGuideline and barrier, it is exposed only so
     * code can read or adjust constraints.
     */
    public final Guideline startGuideline;
    public final AppCompatImageView actionImage;
    /**
     * The layout root, taken from slot 0 of the bound-view array; it is the only view whose tag
     * the subclass clears.
     */
    public final ConstraintLayout rootLayout;
    public final TextView rowText;
    public final ConstraintLayout bottomLayout;
    public final TextView thirdRowSubtitle;
    public final ProgressBar loadingBar;
    public final TextView loadingText;
    public final Barrier barrier;
    public final AppCompatImageView detailIcon;
    public final TextView detailText;
    public final Guideline endGuideline;
    public final ScrollView scrollView;
    public final TextView emptyText;
    public final AppCompatImageView silentButton;
    public final AppCompatImageView questionImage;
    public final LinearLayout shimmerContent;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView questionText;
    public final FrameLayout frameContainer;
    public final RecyclerView recyclerList;

    /**
     * Arguments are positional, and their order must match the casts in ListPageBindingImpl, where
     * each comes from a fixed array slot: actionButton from slot 36, rootLayout from slot 0 and
     * recyclerList from slot 23. Swapping two arguments of the same type, such as two of the many
     * TextViews, would still compile but bind the wrong view, so any reorder must be mirrored in
     * the subclass call.
     */
    protected ListPageBinding(Object obj, View view, int i, MaterialButton actionButton, MaterialCardView infoLayout, AppCompatImageView headerIcon, ConstraintLayout headerLayout, TextView headerText, MaterialButton secondaryButton, LinearProgressIndicator progressIndicator, AppCompatImageView firstRowIcon, ConstraintLayout contentLayout, ShapeableImageView photoImage, ConstraintLayout footerLayout, TextView subtitleText, View divider, LinearLayout rowLayout, ConstraintLayout tagContainer, TextView summaryText, Guideline startGuideline, AppCompatImageView actionImage, ConstraintLayout rootLayout, TextView rowText, ConstraintLayout bottomLayout, TextView thirdRowSubtitle, ProgressBar loadingBar, TextView loadingText, Barrier barrier, AppCompatImageView detailIcon, TextView detailText, Guideline endGuideline, ScrollView scrollView, TextView emptyText, AppCompatImageView silentButton, AppCompatImageView questionImage, LinearLayout shimmerContent, ShimmerFrameLayout shimmerLayout, TextView questionText, FrameLayout frameContainer, RecyclerView recyclerList) {
        // obj, view and i go to ViewDataBinding unchanged; the subclass passes its component, the
        // root view and 0.
        super(obj, view, i);
        this.actionButton = actionButton;
        this.infoLayout = infoLayout;
        this.headerIcon = headerIcon;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.secondaryButton = secondaryButton;
        this.progressIndicator = progressIndicator;
        this.firstRowIcon = firstRowIcon;
        this.contentLayout = contentLayout;
        this.photoImage = photoImage;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.rowLayout = rowLayout;
        this.tagContainer = tagContainer;
        this.summaryText = summaryText;
        this.startGuideline = startGuideline;
        this.actionImage = actionImage;
        this.rootLayout = rootLayout;
        this.rowText = rowText;
        this.bottomLayout = bottomLayout;
        this.thirdRowSubtitle = thirdRowSubtitle;
        this.loadingBar = loadingBar;
        this.loadingText = loadingText;
        this.barrier = barrier;
        this.detailIcon = detailIcon;
        this.detailText = detailText;
        this.endGuideline = endGuideline;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.silentButton = silentButton;
        this.questionImage = questionImage;
        this.shimmerContent = shimmerContent;
        this.shimmerLayout = shimmerLayout;
        this.questionText = questionText;
        this.frameContainer = frameContainer;
        this.recyclerList = recyclerList;
    }
}
