/*
 * Binds programs found by a search to rows of cover, highlighted title and creation time.
 * highlight lower-cases the title and key and walks their non-overlapping matches. It HTML-escapes
 * the text between and inside the matches, wraps each match in a font tag of the theme colour, and
 * parses the result into styled text.
 */
package app.search.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.main.R;

import app.color.ColorHexUtils;
import image.ImageLoader;

/**
 * Programs found by a search: cover, title with the keyword in the theme colour, date.
 */
public class SearchProgramAdapter extends BaseQuickAdapter<VodProgramBean, BaseViewHolder> {
    /**
     * The keyword of this result list, fixed at construction and used for every row's highlight.
     */
    private final String searchKey;

    public SearchProgramAdapter(String searchKey) {
        super(R.layout.item_search_program);
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(BaseViewHolder holder, VodProgramBean item) {
        // The default 16:9 drawable is passed for both fallback images of the cover.
        ImageLoader.loadImage(1, getContext(), holder.getView(R.id.iv_cover), item.getCoverImg(),
                R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        holder.setText(R.id.tv_title, highlight(item.getTitle(), searchKey));
        holder.setText(R.id.tv_time, item.getCreatetime());
    }

    /** title with every occurrence of key (in any case) in the theme colour. */
    public static CharSequence highlight(String title, String key) {
        // An empty title or key returns the title unchanged, even when it is null, with no markup.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(key)) {
            return title;
        }
        String color = ColorHexUtils.toHexString(AppThemeInstance.getInstance().getThemeColor());
        StringBuilder html = new StringBuilder();
        String lower = title.toLowerCase();
        String lowerKey = key.toLowerCase();
        int from = 0;
        // Take title "Big news NEWS" and key "news". The first match is at 4, so "Big " is
        // appended, then "news" in a font tag, and from becomes 8. The next match is at 9, so " "
        // is appended, then "NEWS" coloured, and from becomes 13. The search then ends, having
        // kept the title's own case.
        for (int at = lower.indexOf(lowerKey); at >= 0; at = lower.indexOf(lowerKey, from)) {
            html.append(TextUtils.htmlEncode(title.substring(from, at))).append("<font color='").append(color).append("'>")
                    .append(TextUtils.htmlEncode(title.substring(at, at + key.length()))).append("</font>");
            // Searching resumes after the match, so matches never overlap: key "aa" in "aaa"
            // colours only the first two letters.
            from = at + key.length();
        }
        html.append(TextUtils.htmlEncode(title.substring(from)));
        return Html.fromHtml(html.toString());
    }
}
