/*
 * Provides a base ViewPager2 page transformer. transformPage first resets each page to a neutral
 * state, then calls the subclass's applyTransform, then the optional applyExtraEffect hook.
 * Subclasses can turn off fading or the vertical offset by overriding isFadeEnabled or
 * isTranslationFixed.
 */
package app.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {

    public abstract void applyTransform(View page, float position);

    public void applyExtraEffect(View page, float position) {

    }

    public void applyBaseState(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setRotation(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setPivotX(0f);
        page.setPivotY(0f);
        page.setTranslationX(0f);
        // By default each page moves up by its height times its position: an 800-pixel page at
        // position 0.5 gets translationY -400, and at position -1 it gets 800.
        page.setTranslationY(isTranslationFixed() ? 0f : -height * position);
        if (isFadeEnabled()) {
            page.setAlpha((position <= -1f || position >= 1f) ? 0f : 1f);
        } else {
            page.setAlpha(1f);
        }
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        applyBaseState(page, position);
        applyTransform(page, position);
        applyExtraEffect(page, position);
    }

    public boolean isFadeEnabled() {
        return true;
    }

    public boolean isTranslationFixed() {
        return false;
    }
}
