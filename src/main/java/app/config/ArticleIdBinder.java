package app.config;

import android.widget.TextView;

import com.dravator.basic.core.R;

/** Ties a title view to the id of the article it shows (tag R.id.tag_article_id). */
public class ArticleIdBinder {

    public static void bind(TextView textView, String articleId) {
        if (textView != null) {
            textView.setTag(R.id.tag_article_id, articleId);
        }
    }
}
