/*
 * Builds the header shown above a live-news list. It inflates one layout that holds several
 * alternative sections: three preview styles, two ongoing-live styles, a recommendation list and a
 * playback title. It tints their icons with the app theme colour. setNewsLiveMergeData copies
 * lists and totals from the merged result into public fields, then refreshContent picks which
 * variant of each section is visible. That choice depends on the theme style number and the
 * AppVariant flags, and fresh adapters are built on each refresh. Item clicks from the adapters
 * and the big preview image all end in onItemClick, which opens the live detail, while icon and
 * count clicks open full list screens with the stored lists.
 */
package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData2;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView3;
import com.dravator.carousel.OnItemClickListener;

import news.adapter.LiveNewBannerAdapter;
import news.adapter.LiveNewCarouselAdapter;
import news.adapter.LiveNewOnLiveAdapter;
import news.adapter.LiveNewPreviewAdapter;
import news.adapter.LiveNewPreviewGridAdapter;
import news.adapter.LiveNewPreviewListAdapter;
import news.adapter.LiveNewRecommendAdapter;

import app.config.AppVariant;

import app.util.NavigationHelper;
import app.util.RecyclerScrollHelper;

import sg.AppContextProvider;
import util.ColorUtils;

import decoration.ItemSpaceDecoration;
import decoration.SpaceItemDecoration;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Header view for the live news list, showing live previews, ongoing lives and recommendations
 */
public class LiveNewFragmentRecycleViewHeader extends LinearLayout implements OnItemClickListener<LiveNewBean> {
    /**
     * These lists hold the data from the latest setNewsLiveMergeData call. A list keeps its
     * previous value when its result is null, so a partial update leaves older data in place.
     */
    public List<LiveNewBean> livePreviewList;
    public List<LiveNewBean> liveOnList;
    public List<LiveNewBean> liveRecommendList;

    /**
     * Read once in the constructor and used by every tint and gradient below, so a later theme
     * change is not picked up by an existing header.
     */
    public int themeColor;
    /**
     * The totals come from each result's total rather than the list size, and are formatted into
     * the count labels with the live_count string.
     */
    public int livePreviewTotal;
    public int liveOnTotal;
    /**
     * True only when the playback result exists and has a non-empty list. It is the only input to
     * the playback title's visibility.
     */
    public boolean hasPlayback;
    /**
     * Gates startAutoScroll and stopAutoScroll. It is set to true only in refreshContent's
     * alternate-layout branch for more than two previews with no ongoing lives.
     */
    public boolean autoScroll;
    public TextView livePreviewCount;
    public TextView livePreviewCount2;
    public TextView livePreviewCount3;
    public TextView onLiveCount;
    public TextView onLiveCount2;
    public CarouselView3 livePreviewCarousel;
    public CarouselView3 livePreviewCarousel3;
    public ImageView previewImage3;
    public CarouselView3 onLiveCarousel;
    public RecyclerView onLive2List;
    public RecyclerView recommendList;
    public RecyclerView preview2List;
    public ConstraintLayout livePreviewLayout;
    public ConstraintLayout livePreview2Layout;
    public ConstraintLayout livePreview3Layout;
    public ConstraintLayout onLiveLayout;
    public ConstraintLayout onLive2Layout;
    public ConstraintLayout recommendLayout;
    public View themeBg;
    public View themeBg3;
    public TextView playbackTitle;

    /**
     * May be null. openPreviewList and onItemClick check it, while onOnLiveCountClick puts it into
     * the bundle as it is.
     */
    public ChannelBean channel;

    /**
     * The adapter from the latest style-3 refresh. The single page callback reads this field, so
     * replacing it redirects the callback to the new data.
     */
    private LiveNewBannerAdapter preview3Adapter;
    /**
     * Created and registered at most once. The null check in refreshContent prevents stacking
     * callbacks on repeated refreshes.
     */
    private ViewPager2.OnPageChangeCallback preview3PageCallback;
    /**
     * Padding of preview2List as inflated, stored as left, top, right, bottom. It is restored when
     * three or more previews follow an earlier two-item layout.
     */
    private int[] preview2Padding;

    /**
     * themeColor must be set before initViews, because initViews tints every icon with it. The
     * inflate must also come first, so that findViewById can find the child views.
     */
    public LiveNewFragmentRecycleViewHeader(Context context, ChannelBean currentChannel) {
        super(context);
        this.channel = currentChannel;
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        // Passing this as the root attaches the layout's views as children of this LinearLayout.
        inflate(context, R.layout.layout_live_new_preview_banner, this);
        initViews();
    }

    private void initViews() {
        ImageView liveIcon = findViewById(R.id.iv_live);
        ImageView previewIcon = findViewById(R.id.iv_preview);

        livePreviewLayout = findViewById(R.id.cl_live_preview);
        livePreview2Layout = findViewById(R.id.cl_live_preview2);
        livePreview3Layout = findViewById(R.id.cl_live_preview3);
        onLiveLayout = findViewById(R.id.cl_on_live);
        onLive2Layout = findViewById(R.id.cl_on_live2);
        recommendLayout = findViewById(R.id.cl_recommend);
        livePreviewCount = findViewById(R.id.tv_live_preview_count);
        livePreviewCount2 = findViewById(R.id.tv_live_preview_count2);
        livePreviewCount3 = findViewById(R.id.tv_live_preview_count3);
        onLiveCount = findViewById(R.id.tv_on_live_count);
        onLiveCount2 = findViewById(R.id.tv_on_live_count2);
        livePreviewCarousel = findViewById(R.id.cv_live_preview);
        livePreviewCarousel3 = findViewById(R.id.cv_live_preview3);
        previewImage3 = findViewById(R.id.rc_preview3);
        onLiveCarousel = findViewById(R.id.cv_on_live);
        onLive2List = findViewById(R.id.rv_on_live2);
        recommendList = findViewById(R.id.rl_recommend);
        preview2List = findViewById(R.id.rl_preview2);
        // Captured before any refreshContent call, because the two-item case overwrites this
        // padding.
        preview2Padding = new int[]{preview2List.getPaddingLeft(), preview2List.getPaddingTop(), preview2List.getPaddingRight(), preview2List.getPaddingBottom()};
        themeBg = findViewById(R.id.v_theme_bg);
        themeBg3 = findViewById(R.id.v_theme_bg3);
        playbackTitle = findViewById(R.id.tv_live_playback_title);

        // The live icon, preview icon and the three preview count labels all open the preview
        // list. onLiveCount opens the ongoing list instead, and onLiveCount2 gets no listener
        // here.
        liveIcon.setOnClickListener(this::onLiveIconClick);
        previewIcon.setOnClickListener(this::onPreviewIconClick);
        livePreviewCount.setOnClickListener(this::onPreviewCountClick);
        livePreviewCount2.setOnClickListener(this::onPreviewCount2Click);
        livePreviewCount3.setOnClickListener(this::onPreviewCount3Click);
        onLiveCount.setOnClickListener(this::onOnLiveCountClick);

        // In the alternate layout the playback title gets a fixed text, loses its drawables and
        // its background image is hidden. Otherwise it gets the playback icon on its left, tinted
        // with themeColor.
        if (AppVariant.useAlternateLiveLayout()) {
            playbackTitle.setText("看回放");
            playbackTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            findViewById(R.id.iv_live_playback_title_bg).setVisibility(GONE);
        } else {
            // getDrawable can return null, in which case the tint and the compound drawable are
            // both skipped.
            Drawable rightPlayback = ContextCompat.getDrawable(getContext(), R.drawable.ic_playback_blue);
            if (rightPlayback != null) {
                // SRC_ATOP keeps the icon's alpha shape and paints its visible pixels in
                // themeColor.
                rightPlayback.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                playbackTitle.setCompoundDrawablesWithIntrinsicBounds(rightPlayback, null, null, null);
            }
        }

        TextView previewTitle = findViewById(R.id.tv_preview2);
        Drawable previewTitleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview2);
        if (previewTitleDrawable != null) {
            previewTitleDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            previewTitle.setCompoundDrawablesWithIntrinsicBounds(previewTitleDrawable, null, null, null);
        }
        TextView onLiveTitle = findViewById(R.id.tv_on_live_state);
        Drawable onLiveTitleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_on_live);
        if (onLiveTitleDrawable != null) {
            onLiveTitleDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            onLiveTitle.setCompoundDrawablesWithIntrinsicBounds(onLiveTitleDrawable, null, null, null);
        }
        TextView recommendTitle = findViewById(R.id.tv_recommend_state);
        Drawable recommendTitleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_recommend);
        if (recommendTitleDrawable != null) {
            recommendTitleDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            recommendTitle.setCompoundDrawablesWithIntrinsicBounds(recommendTitleDrawable, null, null, null);
        }
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_on_live_count_right);
        if (rightDrawable != null) {
            rightDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            onLiveCount.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
        onLiveCount.setTextColor(themeColor);
        // One drawable instance serves both preview count labels, so they always share the same
        // tint.
        Drawable rightPreview = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview_count_right);
        if (rightPreview != null) {
            rightPreview.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            livePreviewCount.setCompoundDrawablesWithIntrinsicBounds(null, null, rightPreview, null);
            livePreviewCount2.setCompoundDrawablesWithIntrinsicBounds(null, null, rightPreview, null);
        }
        livePreviewCount.setTextColor(themeColor);
        livePreviewCount2.setTextColor(themeColor);
        ((ImageView) findViewById(R.id.iv_live_preview2)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_on_live_state)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_live_playback_title_bg)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_recommend_state)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_preview)).setColorFilter(themeColor);
        // This runs after all the tinting above, so its grey colour for livePreviewCount2
        // overrides the themeColor set at the lines just before.
        if (AppVariant.useAlternateLiveLayout()) {
            applyPreviewTheme();
        }
    }

    /**
     * This handler and the four below it all do the same thing: open the preview list.
     */
    private void onLiveIconClick(View view) {
        openPreviewList();
    }

    private void onPreviewIconClick(View view) {
        openPreviewList();
    }

    private void onPreviewCountClick(View view) {
        openPreviewList();
    }

    private void onPreviewCount2Click(View view) {
        openPreviewList();
    }

    private void onPreviewCount3Click(View view) {
        openPreviewList();
    }

    /**
     * Passes the whole ongoing list, not the five shown in the carousel. The cast requires
     * liveOnList to be an ArrayList or null.
     */
    private void onOnLiveCountClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        bundle.putParcelableArrayList("liveOnList", (ArrayList) liveOnList);
        NavigationHelper.navigate("/news/activity/LiveNewOnListActivity", bundle);
    }

    /**
     * data must not be null. Each of the four results may be null, and a null result leaves its
     * fields unchanged apart from hasPlayback.
     */
    public void setNewsLiveMergeData(NewsLiveMergeData2 data) {
        NewsLiveContentResult previewResult = data.getLivePreviewListResult();
        NewsLiveContentResult onLiveResult = data.getLiveOnListResult();
        NewsLiveContentResult playbackResult = data.getLivePlaybackResult();
        NewsLiveContentResult recommendResult = data.getLiveRecommendResult();
        if (previewResult != null) {
            livePreviewList = previewResult.getList();
            livePreviewTotal = previewResult.getTotal();
        }
        if (onLiveResult != null) {
            liveOnList = onLiveResult.getList();
            liveOnTotal = onLiveResult.getTotal();
        }
        if (recommendResult != null) {
            liveRecommendList = recommendResult.getList();
        }
        // For example, a playback result with an empty list gives false, just like a missing
        // result, and hides the title.
        hasPlayback = playbackResult != null && playbackResult.getList() != null && !playbackResult.getList().isEmpty();
        refreshContent();
    }

    /**
     * Handles three independent sections: previews, ongoing lives and recommendations. Each
     * section is either shown through one variant or hidden. Only the chosen variant is set
     * VISIBLE; the other variants of the same section are left as they are.
     */
    private void refreshContent() {
        if (hasPlayback) {
            playbackTitle.setVisibility(VISIBLE);
        } else {
            playbackTitle.setVisibility(GONE);
        }
        if (livePreviewList != null && !livePreviewList.isEmpty()) {
            int themeStyle = AppThemeInstance.getInstance().getThemeStyle();
            // Theme style 3 uses a carousel plus a large cover image. Style 1 uses a banner
            // carousel, and any other value uses the preview2List layouts.
            if (themeStyle == 3) {
                livePreviewCount3.setText(String.format(AppContextProvider.getString(R.string.live_count), livePreviewTotal));
                livePreview3Layout.setVisibility(VISIBLE);
                // White text, a white arrow and the gradient background apply only when the theme
                // is neither night nor white.
                if (!AppThemeInstance.getInstance().isNightTheme() && !AppThemeInstance.getInstance().isWhiteTheme()) {
                    ((TextView) findViewById(R.id.tv_preview3)).setTextColor(Color.WHITE);
                    livePreviewCount3.setTextColor(Color.WHITE);
                    livePreviewCount3.setCompoundDrawablePadding(5);
                    livePreviewCount3.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow_white), null);
                    // Top-to-bottom gradient from themeColor to the same colour at zero alpha.
                    themeBg3.setBackground(ColorUtils.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, themeColor, com.blankj.utilcode.util.ColorUtils.setAlphaComponent(themeColor, 0f)));
                }
                // The carousel holds at most five previews; for example, 8 previews become
                // subList(0, 5) and 3 previews become subList(0, 3).
                LiveNewBannerAdapter adapter = new LiveNewBannerAdapter(livePreviewList.subList(0, Math.min(5, livePreviewList.size())));
                adapter.setOnItemClickListener(this);
                livePreviewCarousel3.setAdapter(adapter);
                // Stored before the callback check so the existing callback resolves positions
                // against this new adapter.
                preview3Adapter = adapter;
                // Carousel positions go through getRealPosition before indexing. The adapter holds
                // the first min(5, size) previews in the same order, so the index is also valid in
                // livePreviewList. One callback is registered and always reads the latest adapter.
                if (preview3PageCallback == null) {
                    preview3PageCallback = new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            int index = preview3Adapter.getRealPosition(position);
                            preview3Adapter.setCurrentPosition(index);
                            // Replaces the large image with the cover of the selected preview,
                            // using the 16:9 placeholder while it loads.
                            Glide.with(getContext()).asDrawable().placeholder(R.drawable.vc_default_image_16_9).load(livePreviewList.get(index).getCoverImg()).into(previewImage3);
                        }
                    };
                    livePreviewCarousel3.registerOnPageChangeCallback(preview3PageCallback);
                }
                // Looping is enabled only with more than one preview, because the full list size,
                // not the carousel's five-item cap, is what is tested.
                livePreviewCarousel3.setInfinite(livePreviewList.size() > 1);
                // Tapping the large image opens whichever item the adapter marks as current, a
                // position the page callback keeps updated.
                previewImage3.setOnClickListener(v -> onCarouselItemClick(adapter, v));
                // Shows the first cover straight away, before any page-selected event arrives.
                Glide.with(getContext()).asDrawable().placeholder(R.drawable.vc_default_image_16_9).load(livePreviewList.get(0).getCoverImg()).into(previewImage3);
            } else if (themeStyle == 1) {
                livePreviewCount.setText(String.format(AppContextProvider.getString(R.string.live_count), livePreviewTotal));
                livePreviewLayout.setVisibility(VISIBLE);
                // Here the gradient also requires the AppVariant header-gradient flag, on top of
                // the night and white theme checks.
                if (AppVariant.useThemeHeaderGradient() && !AppThemeInstance.getInstance().isNightTheme() && !AppThemeInstance.getInstance().isWhiteTheme()) {
                    themeBg.setBackground(ColorUtils.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, themeColor, com.blankj.utilcode.util.ColorUtils.setAlphaComponent(themeColor, 0f)));
                }
                LiveNewBannerAdapter adapter = new LiveNewBannerAdapter(livePreviewList.subList(0, Math.min(5, livePreviewList.size())));
                adapter.setOnItemClickListener(this);
                livePreviewCarousel.setAdapter(adapter);
                livePreviewCarousel.setInfinite(livePreviewList.size() > 1);
            } else {
                livePreviewCount2.setText(String.format(AppContextProvider.getString(R.string.live_count), livePreviewTotal));
                livePreview2Layout.setVisibility(VISIBLE);
                // A single preview uses LiveNewPreviewAdapter in a horizontal list, and this
                // branch does not touch decorations or padding.
                if (livePreviewList.size() < 2) {
                    LiveNewPreviewAdapter adapter = new LiveNewPreviewAdapter(livePreviewList);
                    adapter.setOnItemClickListener(this::onSinglePreviewClick);
                    preview2List.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    preview2List.setAdapter(adapter);
                } else {
                    // Any earlier decoration is removed so only the one for this layout stays.
                    while (preview2List.getItemDecorationCount() > 0) preview2List.removeItemDecorationAt(0);
                    // Exactly two previews use a two-column grid with 8dp item spacing. Three or
                    // more use a horizontal list with SpaceItemDecoration and the padding captured
                    // in initViews.
                    if (livePreviewList.size() == 2) {
                        preview2List.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        preview2List.addItemDecoration(new ItemSpaceDecoration(SizeUtils.dp2px(8.0F), 0));
                        int padding = SizeUtils.dp2px(12.0F);
                        // This padding is applied only in the two-item case and is reset to the
                        // initial padding for three or more.
                        preview2List.setPadding(padding, SizeUtils.dp2px(10.0F), padding, 0);
                    } else {
                        preview2List.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
                        preview2List.addItemDecoration(new SpaceItemDecoration(getContext()));
                        preview2List.setPadding(preview2Padding[0], preview2Padding[1], preview2Padding[2], preview2Padding[3]);
                    }
                    // The adapter type depends only on the AppVariant flag and is independent of
                    // the layout manager chosen above.
                    if (AppVariant.useAlternateLiveLayout()) {
                        LiveNewPreviewGridAdapter adapter = new LiveNewPreviewGridAdapter(livePreviewList);
                        adapter.setOnItemClickListener(this::onMultiPreviewClick);
                        preview2List.setAdapter(adapter);
                        // without ongoing lives, the preview list scrolls by itself
                        if (livePreviewList.size() > 2 && (liveOnList == null || liveOnList.isEmpty())) {
                            autoScroll = true;
                            startAutoScroll();
                        }
                    } else {
                        LiveNewPreviewListAdapter adapter = new LiveNewPreviewListAdapter(livePreviewList);
                        adapter.setOnItemClickListener(this::onLegacyPreviewClick);
                        preview2List.setAdapter(adapter);
                    }
                }
            }
        } else {
            livePreviewLayout.setVisibility(GONE);
            livePreview2Layout.setVisibility(GONE);
            livePreview3Layout.setVisibility(GONE);
        }
        // The ongoing section uses the full-list onLive2List in the alternate layout. Otherwise it
        // uses a carousel of the first five ongoing lives.
        if (liveOnList != null && !liveOnList.isEmpty()) {
            if (AppVariant.useAlternateLiveLayout()) {
                onLiveCount2.setText(String.format(AppContextProvider.getString(R.string.live_count), liveOnTotal));
                onLive2Layout.setVisibility(VISIBLE);
                LiveNewOnLiveAdapter adapter = getLiveNewOnLiveAdapter();
                onLive2List.setAdapter(adapter);
            } else {
                onLiveCount.setText(String.format(AppContextProvider.getString(R.string.live_count), liveOnTotal));
                onLiveLayout.setVisibility(VISIBLE);
                LiveNewCarouselAdapter adapter = new LiveNewCarouselAdapter(liveOnList.subList(0, Math.min(5, liveOnList.size())));
                adapter.setOnItemClickListener(this);
                onLiveCarousel.setAdapter(adapter);
                // The test uses the full list size. With one ongoing live the carousel neither
                // loops nor shows indicators, while with 2 or more (capped at 5 shown) it does
                // both.
                if (liveOnList.size() == 1) {
                    onLiveCarousel.setInfinite(false);
                    onLiveCarousel.setIndicatorsVisibility(GONE);
                } else {
                    onLiveCarousel.setInfinite(true);
                    onLiveCarousel.setIndicatorsVisibility(VISIBLE);
                }
            }
        } else {
            onLiveLayout.setVisibility(GONE);
            onLive2Layout.setVisibility(GONE);
        }
        // A new adapter is built on each refresh. The decoration count check adds the spacing only
        // once, so repeated refreshes do not widen the gaps.
        if (liveRecommendList != null && !liveRecommendList.isEmpty()) {
            recommendLayout.setVisibility(VISIBLE);
            LiveNewRecommendAdapter adapter = new LiveNewRecommendAdapter(liveRecommendList);
            adapter.setOnItemClickListener(this::onRecommendItemClick);
            recommendList.setAdapter(adapter);
            if (recommendList.getItemDecorationCount() == 0) {
                recommendList.addItemDecoration(new SpaceItemDecoration(getContext()));
            }
        } else {
            recommendLayout.setVisibility(GONE);
        }
    }

    /**
     * Called from initViews only in the alternate layout. It hides the preview2 icon, strips the
     * title's drawables and replaces its text. It also colours livePreviewCount2 and its arrow
     * with the black_p40 colour resource instead of themeColor.
     */
    public final void applyPreviewTheme() {
        // Both preview count labels first get the themeColor arrow, the same as in initViews;
        // livePreviewCount2's arrow is then replaced below.
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview_count_right);
        if (rightDrawable != null) {
            rightDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            livePreviewCount.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            livePreviewCount2.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }


        TextView previewTitle2 = findViewById(R.id.tv_preview2);
        findViewById(R.id.iv_live_preview2).setVisibility(GONE);
        previewTitle2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        previewTitle2.setText("精彩直播 快来预约");

        int preview2Color = ContextCompat.getColor(getContext(), R.color.black_p40);
        Drawable greyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview_count_right);
        if (greyDrawable != null) {
            // A separate instance, so livePreviewCount's arrow keeps themeColor.
            greyDrawable.mutate().setColorFilter(preview2Color, PorterDuff.Mode.SRC_ATOP);
            livePreviewCount2.setCompoundDrawablesWithIntrinsicBounds(null, null, greyDrawable, null);
        }
        livePreviewCount2.setTextColor(preview2Color);
    }

    /**
     * Does nothing unless refreshContent set autoScroll. Otherwise RecyclerScrollHelper scrolls
     * preview2List toward its last item.
     */
    public void startAutoScroll() {
        if (autoScroll) {
            RecyclerScrollHelper.instance.scrollToLastItem(preview2List);
        }
    }

    /**
     * Also does nothing unless autoScroll is set, so it is harmless to call for any layout.
     */
    public void stopAutoScroll() {
        if (autoScroll) {
            RecyclerScrollHelper.instance.stopScrollIfScrollable(preview2List);
        }
    }

    /**
     * Attaching and detaching do not start or stop auto scroll; that happens only through
     * startAutoScroll and stopAutoScroll.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The channel alias is added only when a channel is set. The full preview list is passed and
     * must be an ArrayList or null for the cast.
     */
    private void openPreviewList() {
        Bundle bundle = new Bundle();
        if (channel != null) {
            bundle.putString("channel_alias", channel.getAlias());
        }
        bundle.putParcelableArrayList("livePreviewList", (ArrayList) livePreviewList);
        NavigationHelper.navigate("/news/activity/LiveNewPreviewActivity", bundle);
    }

    /**
     * The adapter covers the whole liveOnList with no five-item cap, and its clicks go to
     * onOnLiveItemClick.
     */
    private LiveNewOnLiveAdapter getLiveNewOnLiveAdapter() {
        LiveNewOnLiveAdapter adapter = new LiveNewOnLiveAdapter(liveOnList);
        adapter.setOnItemClickListener(this::onOnLiveItemClick);
        return adapter;
    }

    private void onSinglePreviewClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((LiveNewBean) adapter.getItem(position), position);
    }

    private void onMultiPreviewClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((LiveNewBean) adapter.getItem(position), position);
    }

    private void onLegacyPreviewClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((LiveNewBean) adapter.getItem(position), position);
    }

    /**
     * Reads liveOnList directly rather than the adapter's item. This matches as long as liveOnList
     * is still the list the adapter was built from.
     */
    private void onOnLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick(liveOnList.get(position), position);
    }

    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((LiveNewBean) adapter.getItem(position), position);
    }

    /**
     * Uses the adapter's current position both to fetch the item and as the reported position.
     */
    private void onCarouselItemClick(LiveNewBannerAdapter adapter, View view) {
        onItemClick(adapter.getItem(adapter.getCurrentPosition()), adapter.getCurrentPosition());
    }

    /**
     * data must not be null. When a channel is set, its id and name are written into the bean
     * itself before the detail screen opens.
     */
    @Override
    public void onItemClick(LiveNewBean data, int position) {
        if(channel!=null){
            data.setChannelId(channel.getId());
            data.setChannelName(channel.getName());
        }
        NavigationHelper.openLiveDetail(getContext(),data);
    }
}
