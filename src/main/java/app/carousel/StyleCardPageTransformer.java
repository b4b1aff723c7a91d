package app.carousel;

import android.view.View;

/**
 * The activity cards' pages: the pages beside the current one are lower (a tenth) and dimmed.
 */
public class StyleCardPageTransformer extends BasePageTransformer {

    @Override
    public void applyTransform(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleY(1f - 0.1f * offset);
        page.setAlpha(1f - 0.3f * offset);
    }

    @Override
    public boolean isFadeEnabled() {
        return false;
    }

    @Override
    public boolean isTranslationFixed() {
        return true;
    }
}
