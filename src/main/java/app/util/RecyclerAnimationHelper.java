package app.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

/** The list animation of the theme: a list's rows slide in from the right and fade in, one after another. */
public class RecyclerAnimationHelper {

    public static final RecyclerAnimationHelper INSTANCE = new RecyclerAnimationHelper();

    /** Runs the rows' entry animation on recyclerView (at its next layout). */
    public void applyTo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f));
        set.setDuration(300);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.15f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
}
