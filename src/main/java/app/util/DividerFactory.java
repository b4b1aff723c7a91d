/*
 * Builds the dividers drawn between list items, either as a ca.Divider or as a
 * RecyclerView.ItemDecoration. The app theme picks the style: a list style of 2 gives transparent
 * card gaps, a split line of 1 gives a thicker colored bar, and anything else a thin padded line.
 * The decorations look at the RecyclerView's adapter when asked, so header rows reported by some
 * news adapters get no divider and item positions are counted from the first row after the
 * headers.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import sg.AppContextProvider;

import vg.ItemSpacing;

import app.news.adapter.NewsAtlasAdapter;
import app.news.adapter.NewsGroupAdapter;
import app.news.adapter.NewsListAdapter;

/**
 * 分隔线构造器。
 * 支持两种分隔线：
 * {@link ca.Divider Divider} 和
 * {@link RecyclerView.ItemDecoration ItemDecoration}
 */
public class DividerFactory {

    /**
     * Returns a ca.Divider by the same theme rules as createListDivider; context only supplies the
     * divider color, while each builder gets the app-wide context from AppContextProvider.
     */
    public static ca.Divider createListItemDivider(Context context) {

        // Card style is checked before the split-line setting: the gap is transparent and sized by
        // the card divider dimension.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            return new ca.Divider.Builder(AppContextProvider.getContext())
                    .setHeightRes(R.dimen.list_item_card_divider)
                    .setColor(Color.TRANSPARENT)
                    .setCardStyle(true)
                    .build();
        }

        int divider = context.getResources().getColor(R.color.color_divider_bg);
        // A split line of 1 gives the crude (thicker) height with no side padding.
        if (AppThemeInstance.getInstance().getAppTheme().getSplitLine() == 1) {
            return new ca.Divider.Builder(AppContextProvider.getContext())
                    .setHeightRes(R.dimen.lrecyclerview_divider_height_crude)
                    .setColor(divider)
                    .build();
        }

        return new ca.Divider.Builder(AppContextProvider.getContext())
                .setHeightRes(R.dimen.lrecyclerview_divider_height)
                .setPaddingRes(R.dimen.lrecyclerview_divider_padding)
                .setColor(divider)
                .build();
    }

    /**
     * Picks one of the decorations below in the same order as createListItemDivider: card spacing
     * first, then the split divider, then the news divider.
     */
    public static RecyclerView.ItemDecoration createListDivider(Context context) {
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            return createCardDivider(context);
        }

        int divider = context.getResources().getColor(R.color.color_divider_bg);
        if (AppThemeInstance.getInstance().getAppTheme().getSplitLine() == 1) {
            return createSplitDivider(context);
        } else {
            return createNewsDivider(context);
        }
    }

    /**
     * Draws the divider drawable after every item, the last one included, except on header rows.
     */
    public static RecyclerView.ItemDecoration createNewsDivider(Context context) {
        return new HorizontalDividerItemDecoration.Builder(context)
                .showLastDivider()
                .drawable(R.drawable.divider_news_list)
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        if (adapter instanceof app.news.adapter.NewsListAdapter) {
                            int headerCount = ((app.news.adapter.NewsListAdapter) adapter).getHeaderLayoutCount();
                            // Positions include the headers, so with 2 headers positions 0 and 1
                            // give -1 and -2 and are hidden; any other adapter shows every
                            // divider.
                            if ((position - headerCount) < 0) {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .build();
    }

    /**
     * Same hiding rule as createNewsDivider, but draws a colored bar of dimen4 size instead of the
     * drawable.
     */
    public static RecyclerView.ItemDecoration createSplitDivider(Context context) {
        int divider = context.getResources().getColor(R.color.color_divider_bg);

        return new HorizontalDividerItemDecoration.Builder(context)
                .showLastDivider()
                .sizeResId(R.dimen.dimen4)
                .color(divider)
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        if (adapter instanceof app.news.adapter.NewsListAdapter) {
                            int headerCount = ((app.news.adapter.NewsListAdapter) adapter).getHeaderLayoutCount();
                            if ((position - headerCount) < 0) {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .build();
    }

    /**
     * 创建薄分隔线，边距 12dp
     */
    public static RecyclerView.ItemDecoration createThinDivider(Context context) {
        int span = context.getResources().getColor(R.color.color_divider_bg);
        // No visibility provider, so every item gets the line, headers included; the 12 dp margin
        // is converted to pixels for the device.
        return new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dimen0_5)
                .margin((int) DeviceUtils.dp2px(context, 12))
                .color(span)
                .build();
    }

    /**
     * Returns spacing instead of a drawn line: each item is given empty space above and/or below
     * it.
     */
    public static RecyclerView.ItemDecoration createCardDivider(Context context) {
        return new ItemSpacing() {
            public final int dividerSize;

            {
                dividerSize = context.getResources().getDimensionPixelSize(R.dimen.list_item_card_divider);
            }

            @Override
            public ItemSpacing.Spacing getSpacing(int position, RecyclerView parent) {
                // Shifts the position past the headers for the three adapter types that report
                // them; any other adapter uses the raw position.
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter instanceof NewsListAdapter) {
                    position = position - ((NewsListAdapter) adapter).getHeaderLayoutCount();
                } else if (adapter instanceof NewsAtlasAdapter) {
                    position = position - ((NewsAtlasAdapter) adapter).getHeaderLayoutCount();
                } else if (adapter instanceof NewsGroupAdapter) {
                    position = position - ((NewsGroupAdapter) adapter).getHeaderLayoutCount();
                }

                Spacing spacing = new SpacingImpl();
                // Headers get no space; the first real item gets the gap on both sides, later
                // items only below, giving one gap between any two. With 2 headers, position 2
                // becomes 0 and gets top and bottom, position 3 becomes 1 and gets bottom only.
                if (position < 0) {
                    spacing.top = 0;
                    spacing.bottom = 0;
                } else if (position == 0) {
                    spacing.top = spacing.bottom = dividerSize;
                } else {
                    spacing.top = 0;
                    spacing.bottom = dividerSize;
                }
                return spacing;
            }
        };
    }
}
