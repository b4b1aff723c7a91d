package app.carousel;

import android.view.View;

/**
 * The topic cards' pages: the pages beside the current one shrink a little, more for margin level 2
 * (three pages or more) than for level 1.
 */
public class TopicPageTransformer extends BasePageTransformer {

    private final int pageMargin;

    public TopicPageTransformer(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    @Override
    public void applyTransform(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.05f * pageMargin * offset;
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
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
