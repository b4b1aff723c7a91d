/*
 * Lists substation search results with an icon and a name. In each name, the first
 * case-insensitive match of the current keyword is wrapped in a font tag coloured with the app
 * theme colour. The colour is fixed into highlightTemplate when the adapter is built. setKeyword
 * only stores the keyword, so rows show the new highlighting when they are next bound.
 */
package app.main;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.main.R;

import app.color.ColorHexUtils;
import com.bumptech.glide.Glide;
import app.model.SubstationBean;

public class SearchSubstationAdapter extends BaseQuickAdapter<SubstationBean, BaseViewHolder> {
    /**
     * The {appColor} placeholder is replaced once in the constructor, so a later theme colour
     * change does not reach this adapter.
     */
    public String highlightTemplate = "<font color='{appColor}'>";

    public String keyword;//搜索关键字

    public SearchSubstationAdapter(Context context) {
        this(context, R.layout.list_item_substation);
    }

    public SearchSubstationAdapter(Context context, int layoutResId) {
        super(layoutResId);
        // The theme colour is turned into a hex string and substituted into the template once per
        // adapter.
        String appColor = ColorHexUtils.toHexString(AppThemeInstance.getInstance().getThemeColor());
        highlightTemplate = highlightTemplate.replace("{appColor}", appColor);
    }

    @Override
    public void convert(BaseViewHolder helper, SubstationBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_img = helper.getView(R.id.iv_img);
        Glide.with(getContext()).asDrawable()
                .placeholder(R.drawable.vc_default_image_1_1)
                .load(item.getIcon())
                .into(iv_img);

        String itemName = item.getName();
        // Name and keyword are compared lowercased. Example: "Beijing" with "BEI" gives
        // "<font …>Bei</font>jing", keeping the original case. Only the first match is wrapped.
        // getName must be non-null while a keyword is set.
        if (keyword == null || "".equals(keyword)) {
            tv_name.setText(itemName);
        } else if (itemName.toLowerCase().contains(keyword.toLowerCase())) {
            //获取关健字所在的起始位置
            int start = itemName.toLowerCase().indexOf(keyword.toLowerCase());
            //获取关健字的长度
            int len = keyword.length();
            //拼接新的值
            String source = itemName.substring(0, start)
                    + highlightTemplate
                    + itemName.substring(start, start + len)
                    + "</font>"
                    + itemName.substring(start + len);
            // Html.fromHtml turns the font tag into coloured text, and the surrounding name text
            // is kept as it is.
            tv_name.setText(Html.fromHtml(source));
        } else {
            tv_name.setText(itemName);
        }
    }

    /**
     * Only stores the keyword and does not notify the adapter, so rows already bound keep their
     * old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
