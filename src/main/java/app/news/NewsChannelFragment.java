/*
 * Shows one news channel as a refreshable list whose header holds a banner carousel and two
 * horizontal lists, filled from the presenter's callbacks. The channel and an optional style card
 * come from the bundle, and getData picks the request from them. Each page passes through
 * handleNewsListResult, then an optional EPG request for radio and TV program rows, then
 * handleNewsContent. handleNewsContent pulls pinned items out of the page into the header before
 * the rest reaches the main adapter. The header view is built once, by initBannerViews, when
 * banner, top-news or child-channel data first arrives. Alongside the list, the fragment shows a
 * floating promo that slides aside on scroll and a pop dialog, starts advert and row videos once
 * they are fully in view, and reports channel enter and leave on resume and pause.
 */
package app.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.core.databinding.FragmentBaseNewsListBinding;
import com.dravator.basic.core.widget.carousel.CommonCarouselView;
import com.dravator.basic.core.widget.media.AdvertVideoPlayer;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.FloatHZEvent;
import com.dravator.basic.dao.model.events.NewsListVideoAutoPlayEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.rft.EPGParams2;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.ChannelHeaderTop9Data;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.news.TelevisionRadioProgramBean;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper;
import com.dravator.basic.news.R;
import com.dravator.carousel.OnItemClickListener;

import app.news.adapter.BaseChannelAdapter;
import adapters.CardNewsAdapter;
import app.news.adapter.NewsListAdapter;
import app.news.adapter.NewsStyleConfig;
import app.config.AdvertManager;
import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.config.ChannelRepository;
import app.util.DateUtils;
import config.PopDataManager;
import dialog.NewsPopDialog;
import app.util.DividerFactory;
import app.util.NavigationHelper;
import helper.NewsPropertiesHelper;
import app.util.ClickUtils;
import image.ImageLoader;
import report.BehaviorReporter;
import statistics.NewsStatisticsTracker;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Registered under a router path so it can be created by path; it also acts as the presenter's
 * view and as the carousel's item click listener.
 */
@Route(path = "/news/fragment/NewsFragment")
public class NewsChannelFragment extends BaseNewsListFragment implements NewsFragmentWrapper.View, OnItemClickListener<NewsItemBean> {

    /**
     * 频道信息
     */
    public ChannelBean channel;
    /**
     * 样式卡信息
     */
    public StyleCardBean styleCard;

    /**
     * Header view inflated by initBannerViews and added to the main adapter; it stays null until
     * then, and refreshHeaderData does nothing while it is null.
     */
    public View topBannerView;

    /**
     * Carousel inside the header; it shows indicatorList, and its loop is stopped in onPauseLoaded
     * and restarted in onResumeLoaded.
     */
    public CommonCarouselView<NewsItemBean> carouselBanner;


    /**
     * The two horizontal lists in the header. Top news goes to belowBannerList for top-news styles
     * 2, 4 and 7 and to onBannerList for the other styles; child channels always go to
     * belowBannerList.
     */
    public RecyclerView onBannerList, belowBannerList;
    /**
     * Made in initData and replaceable through setPresenter; every data request goes through it,
     * and results come back through the handle callbacks.
     */
    public NewsFragmentWrapper.Presenter presenter;
    /** Starts the list's row videos (players with id video_view) that are in view. */
    public ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * Float data for the first channel; after initWidget shows it, the field is set to null so a
     * later initWidget skips it.
     */
    public List<PopDataBean> popDataList = new ArrayList<>();
    /**
     * Set the first time showPopDialog opens a dialog; while it is non-null, showPopDialog opens
     * no other dialog.
     */
    public NewsPopDialog popDialog;

    /**
     * Pinned items moved out of the latest page by filterTopNews; it is created on first use and
     * cleared on each later filter, and refreshHeaderData reads it as non-null.
     */
    public List<NewsItemBean> topNewsList;
    /**
     * Carousel items from handleBannerResult; isContentEmpty and the variant X divider choice in
     * handleChannelListByCode also read it.
     */
    public List<NewsItemBean> indicatorList;
    /**
     * Child channels from handleChannelListByCode, or a single local scan entry in their place
     * when the theme shows scan.
     */
    public List<ChannelBean> channelList;

    /**
     * Current live program for each channel id. handleNewsLiveProgramList fills it and clears it
     * on refresh, and bindLiveProgramNames looks items up by their own id.
     */
    public HashMap<String, NewsLiveProgramResponse> liveProgramMap = new HashMap<>();

    public NewsStyleConfig onBannerAdapter;
    public NewsStyleConfig belowBannerAdapter;

    /**
     * Content view of the floating promo; the close button hides it, and the slide animation moves
     * it.
     */
    public View midNewsView;

    /**
     * True once a slide has moved the float aside and paused there. While it is true, no new slide
     * starts, and the next tap on the float resumes the slide back instead of opening the promo.
     */
    public boolean floatPaused;

    /**
     * Latest slide animation; each new slide replaces it.
     */
    public ObjectAnimator floatAnimator;

    /**
     * Promo data last passed to showMidNewsFloat; reportAdvertShown reports exposure for its
     * advert.
     */
    public PopDataBean floatPopData;

    /**
     * Time in milliseconds of the latest channel enter; the leave report sends it.
     */
    public long mChannelEnterTime;

    /**
     * Kept so that the next showMidNewsFloat can remove this listener before it adds its own.
     */
    private RecyclerView.OnScrollListener floatScrollListener;

    /**
     * Reads the channel and the optional style card from the arguments. A null bundle leaves both
     * null, and getData then sends no request.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            channel = bundle.getParcelable("channel");
            styleCard = bundle.getParcelable("styleCardBean");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter is made here, so getData sends nothing if it runs before this step.
        presenter = new NewsFragmentPresenter(context, this);
    }


    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        ChannelBean channelBean = getChannel();
        // Pull-to-refresh is turned off for channels of content type 1.
        if (channelBean != null && channelBean.getContentType() == 1)
            refreshLayout.setEnableRefresh(false);

        if (adapter instanceof NewsListAdapter)
            ((NewsListAdapter) adapter).setChannel(channel);
        // Float data is shown once, and only on the first channel. Variant G posts it as a
        // FloatHZEvent instead of showing it here; either way, the list is dropped afterwards.
        if (popDataList != null && !popDataList.isEmpty()) {
            if (isFirstChannel()) {
                if (AppVariant.isVariantG()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FloatHZEvent(popDataList));
                } else {
                    showFloatView(popDataList);
                }
                popDataList = null;
            }
        }
        // Two scroll mechanisms share the list: the advert-video listener is attached first, and
        // then the row-video helper is built on the same list with the video_view id.
        attachVideoScrollListener();
        scrollCalculatorHelper = new ScrollCalculatorHelper(recyclerView, R.id.video_view);
        if (adapter instanceof BaseChannelAdapter) {
            ((BaseChannelAdapter) adapter).setOnItemViewClickListener(this::itemViewClick);
        }
    }

    /**
     * Always false in this class, so the first-channel branches in initWidget and getListStyleId
     * do not run here, and loadFloatData and showPopDialog do not skip on it.
     */
    public boolean isFirstChannel() {
        return false;
    }

    /**
     * The checks run in a fixed order. Card channels get the split divider on any variant.
     * Variants small P and small H, and small L on the zt alias, get no decoration (null).
     * Everything else keeps the base divider.
     */
    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {

        if (ChannelRepository.isCardChannel(channel)) {
            return DividerFactory.createSplitDivider(context);
        }
        if (AppVariant.isVariantSmallP() || AppVariant.isVariantSmallH()) {
            return null;
        }
        if (AppVariant.isVariantSmallL() && channel != null && TextUtils.equals(channel.getAlias(), "zt")) {
            return null;
        }
        return super.getDividerItemDecoration();
    }

    /**
     * Card channels get a CardNewsAdapter, so channel must already be set when the adapter is
     * built.
     */
    @Override
    public com.chad.library.adapter.base.BaseQuickAdapter getRecyclerAdapter() {
        if (ChannelRepository.isCardChannel(channel)) {
            return new CardNewsAdapter(context);
        }
        return super.getRecyclerAdapter();
    }

    /**
     * Card channels always request news properties, in addition to whatever the base class asks
     * for. refreshHeaderData uses the same test before it fetches properties for top news.
     */
    @Override
    public boolean isRequestNewsPropertiesList() {
        return super.isRequestNewsPropertiesList() || ChannelRepository.isCardChannel(channel);
    }

    /**
     * Channel type 4 counts as audio; onItemClick uses the same test to open the audio list.
     */
    @Override
    public boolean isAudioChannel() {
        return channel != null && channel.getChannelType() == 4;
    }

    /**
     * The channel id tags this list's players; onAutoPlayEvent compares event tags against it.
     */
    @Override
    public String getVideoPlayerTag() {
        return channel != null ? channel.getId() : "";
    }


    /**
     * With a card adapter on variant small D, comment navigation opens the video detail list at
     * this item. The item's sign type is set to 2 only for that navigation call and is set back to
     * 0 right after.
     */
    @Override
    public void gotoCommentARouter(NewsItemBean newsItemBean) {
        if (adapter instanceof CardNewsAdapter && AppVariant.isVariantSmallD()) {
            ChannelBean channelBean = getChannel();
            if (channelBean == null) return;
            newsItemBean.setSignType(2);
            NavigationHelper.openVideoDetailList((ArrayList<NewsItemBean>) adapter.getData(), adapter.getItemPosition(newsItemBean),
                    channelBean.getId(), channelBean.getName(), false, pageSize, pageNum, 0);
            newsItemBean.setSignType(0);
        } else {
            super.gotoCommentARouter(newsItemBean);
        }
    }

    /**
     * Carousel style: on the first channel, variant small L gets 106 and horizontal-scroll
     * variants get 107. Every other case gets the theme default, so this class gets the theme
     * default unless isFirstChannel is overridden.
     */
    public int getListStyleId() {
        int listStyleId;
        if (isFirstChannel()) {
            if (AppVariant.isVariantSmallL()) {
                return 106;
            } else if (AppVariant.isHorizontalScrollVariant()) {
                return 107;
            }
        }
        listStyleId = AppThemeInstance.getInstance().getDefaultListStyleId();
        return listStyleId;
    }

    @Override
    public void handleChannelInfo(ChannelInfoResponse channelInfoResponse) {
        // A null response leaves the channel's JSON path unchanged.
        if (channelInfoResponse == null) {
            return;
        }
        channel.setJsonPath(channelInfoResponse.getJsonPath());
    }

    @Override
    public void handleNewsList(List<NewsItemBean> newsList) {
        // Each item gets this channel's id before the base class takes the list.
        setChannelIdOnNews(newsList);
        super.handleNewsList(newsList);
    }

    @Override
    public void handleNewsListResult(NewsContentResult newsContentResult) {
        // Every page calls requestChildChannelList, but only page 1 actually sends the request.
        requestChildChannelList();

        // A page with no radio/TV program rows is shown at once. Otherwise the page goes to the
        // presenter together with an EPG request for those rows' channels, instead of being shown
        // here.
        String programChannelIds = buildRadioProgramIds(newsContentResult);
        if (TextUtils.isEmpty(programChannelIds)) {
            handleNewsContent(newsContentResult);
        } else {
            requestEpgPrograms(programChannelIds, newsContentResult);
        }
    }

    /**
     * Asks for today's programs of the given comma-separated channel ids; today is the device
     * clock formatted as yyyy-MM-dd.
     */
    public final void requestEpgPrograms(String programChannelIds, NewsContentResult newsContentResult) {
        EPGParams2 epgParams2 = new EPGParams2();
        epgParams2.setChannelIds(programChannelIds);
        epgParams2.setDateTime(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"));
        presenter.requestEPG(epgParams2, newsContentResult);
    }

    /**
     * Collects the distinct channel ids of program rows into a comma-separated string. Commas on
     * both sides keep prefixes from counting as duplicates. Example: after ids 7 and 12 the
     * builder holds "7,12," and the search text is ",7,12,"; id 12 finds ",12," and is skipped,
     * while id 1 looks for ",1,", misses, and is added.
     */
    public final String buildRadioProgramIds(NewsContentResult newsContentResult) {
        StringBuilder channelIds = new StringBuilder();
        if (newsContentResult.getList() != null && newsContentResult.getList().size() > 0) {
            for (NewsItemBean newsItemBean : newsContentResult.getList()) {
                TelevisionRadioProgramBean tvRadioProgramBean = newsItemBean.getTvRadioProgramBean();
                if (tvRadioProgramBean != null && !TextUtils.isEmpty(tvRadioProgramBean.getChannelId()) &&
                        newsItemBean.isRadioAndTelevisionProgram() && ("," + channelIds).indexOf("," + tvRadioProgramBean.getChannelId() + ",") < 0) {
                    channelIds.append(tvRadioProgramBean.getChannelId()).append(",");
                }
            }
        }

        // The trailing comma is dropped, so "7,12," becomes "7,12". With no ids the result is
        // empty, and the caller then skips the EPG request.
        if (channelIds.length() > 0) {
            return channelIds.substring(0, channelIds.length() - 1);
        }
        return "";

    }

    /**
     * A page merged with EPG data takes the same display path as a plain page.
     */
    @Override
    public void handleMergeEPGNewsListResult(NewsContentResult newsContentResult) {
        handleNewsContent(newsContentResult);
    }

    /**
     * Style card pages take the same display path as channel pages.
     */
    @Override
    public void handleStyleCardContents(NewsContentResult newsContentResult) {
        handleNewsContent(newsContentResult);
    }

    /**
     * Order matters here. The no-more flag is set first. filterTopNews then removes pinned items
     * from the page list itself, so only the rest reaches the main list. The empty check runs
     * last, once the list holds its new data.
     */
    public void handleNewsContent(NewsContentResult newsContentResult) {
        noMoreData(newsContentResult.noMoreData());
        filterTopNews(newsContentResult);
        handleNewsList(newsContentResult.getList());
        updateEmptyState();
    }


    @Override
    public void handleNewsLiveProgramList(NewsLiveProgramResponse response) {
        // A missing or empty list leaves the map and the adapters as they were, even on refresh.
        List<NewsLiveProgramResponse> list = response.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // On refresh the map is cleared first, so channels absent from the new response lose their
        // program. Otherwise entries merge, and a repeated channel id keeps the later entry.
        if (isRefresh) {
            liveProgramMap.clear();
        }
        for (NewsLiveProgramResponse responseItem : list) {
            liveProgramMap.put(responseItem.getChannelId(), responseItem);
        }
        refreshAdapters();
    }

    /**
     * Only content types 22 and 23 that carry radio/TV data get a name. The lookup key is the
     * item's own id, matched against the channel ids the map is keyed by. Items with no entry keep
     * the name they had.
     */
    public void bindLiveProgramNames(List<NewsItemBean> list) {
        if (list == null) return;
        for (NewsItemBean itemBean : list) {
            if (itemBean.getContentType() == 22 || itemBean.getContentType() == 23) {
                if (itemBean.getRadioTelevisionBean() == null) {
                    continue;
                }
                NewsLiveProgramResponse currentLiveProgram = liveProgramMap.get(itemBean.getId());
                if (currentLiveProgram != null) {
                    itemBean.getRadioTelevisionBean().setLiveProgramName(currentLiveProgram.getLiveProgramName());
                }
            }
        }
    }

    public void refreshAdapters() {
        // Live names are written into the main list data first, so the rebinds below show them.
        bindLiveProgramNames(adapter.getData());
        // Both header lists redraw in full; they must exist, so this relies on initBannerViews
        // having run.
        onBannerList.getAdapter().notifyDataSetChanged();
        belowBannerList.getAdapter().notifyDataSetChanged();
        if (adapter instanceof NewsListAdapter) {
            // Rebinds rows with the praise payload, starting at the adapter.getHeaderLayoutCount() offset.
            adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount(), adapter.getData().size(), NewsListAdapter.PAYLOAD_PRAISE);
        }
    }

    /**
     * Each time scrolling stops, the listener walks the visible rows and starts the first fully
     * visible advert video (content type 40000). Its first onScrolled also runs the same search
     * once, through playVisibleAdvert.
     */
    public final void attachVideoScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set after the first onScrolled, so playVisibleAdvert runs on the first scroll event
            // only; after that, only the idle check starts adverts.
            private boolean isXyTech = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    // The cast needs a LinearLayoutManager or a subclass of it; any other manager
                    // throws ClassCastException here.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                    // 遍历可见区域的所有项
                    List currentDataList = adapter.getData();
                    int dataSize = currentDataList.size();
                    for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
                        // Layout positions are shifted by adapter.getHeaderLayoutCount(). With an offset of 1,
                        // position 3 maps to data index 2. Positions outside the data range are
                        // skipped.
                        int itemIndex = position - adapter.getHeaderLayoutCount();

                        if (itemIndex >= 0 && itemIndex < dataSize) {
                            View child = layoutManager.findViewByPosition(position);
                            if (child != null) {
                                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                                if (holder != null) {
                                    View viewCard = holder.itemView;
                                    Object item = adapter.getItem(itemIndex);
                                    if (item instanceof NewsItemBean && ((NewsItemBean) item).getContentType() == 40000) {
                                        // 找到广告视频项
                                        if (viewCard.findViewById(R.id.video_view) != null) {
                                            AdvertVideoPlayer player = viewCard.findViewById(R.id.video_view);
                                            // Only a fully visible player is considered, and one
                                            // that is already playing is not restarted, so
                                            // stopping over a running advert leaves it running.
                                            if (isPlayerCompletelyVisible(player)) {
                                                if (!player.isInPlayingState()) {
                                                    player.startPlayLogic();
                                                }
                                                return; // 找到一个可见的广告视频就播放并退出
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isXyTech) return;
                playVisibleAdvert();
                isXyTech = true;
            }
        });
    }

    /**
     * A player counts as fully shown when its visible rect starts at its own top and ends at its
     * full height. Example: a 300 px player with 40 px cut off at the top gives 40..300 and fails;
     * one cut at the bottom gives 0..260 and fails; one fully on screen gives 0..300 and passes.
     */
    public final boolean isPlayerCompletelyVisible(XYVideoPlayer player) {
        // 检查播放器的可见区域是否完整（即播放器的上下边界是否在RecyclerView内）
        Rect localRect = new Rect();
        player.getLocalVisibleRect(localRect);

        Rect globalRect = new Rect();
        player.getGlobalVisibleRect(globalRect);

        int playerHeight = player.getHeight();

        // 判断播放器是否完全显示（不裁剪）
        return localRect.top == 0 && localRect.bottom == playerHeight;
    }


    /**
     * The same walk as the idle check, with a different test: the visible height must equal the
     * player's height, and the global visible bottom must be above 0.
     */
    public final void playVisibleAdvert() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

        // 遍历可见区域的所有项
        List currentDataList = adapter.getData();
        int dataSize = currentDataList.size();
        for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
            int itemIndex = position - adapter.getHeaderLayoutCount();
            if (itemIndex >= 0 && itemIndex < dataSize) {
                View child = layoutManager.findViewByPosition(position);
                if (child != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    if (holder != null) {
                        View viewCard = holder.itemView;
                        Object item = adapter.getItem(itemIndex);
                        if (item instanceof NewsItemBean && ((NewsItemBean) item).getContentType() == 40000) {
                            // 找到广告视频项
                            if (viewCard.findViewById(R.id.video_view) != null) {
                                AdvertVideoPlayer player = viewCard.findViewById(R.id.video_view);
                                Rect bounds = new Rect();
                                Rect offsetBounds = new Rect();
                                player.getLocalVisibleRect(bounds);
                                player.getGlobalVisibleRect(offsetBounds);
                                int height = player.getHeight();
                                // Example: a 300 px player whose visible rect is 40..300 has a
                                // visible height of 260 and is skipped.
                                int visibleHeight = bounds.bottom - bounds.top;
                                if (visibleHeight == height && offsetBounds.bottom > 0) {
                                    if (!player.isInPlayingState()) {
                                        player.startPlayLogic();
                                    }
                                    return; // 找到一个可见的广告视频就播放并退出
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    public final void reportAdvertShown() {
        // An exposure is reported only after a float has been shown (midNewsView is set) and its
        // data carries an advert. Hiding the float through its close button keeps midNewsView set,
        // so reports continue.
        if (midNewsView != null && floatPopData != null) {
            AdvertBean advertBean = floatPopData.getAdvertBean();
            if (advertBean != null)
                AdvertManager.getInstance().reportExposure(advertBean);
        }
    }

    @Override
    public void setBgColor() {
        super.setBgColor();
        // On variant small L, the zt alias channel gets the card background over the base colour.
        if (AppVariant.isVariantSmallL()) {
            if (channel != null && TextUtils.equals(channel.getAlias(), "zt")) {
                rootView.setBackgroundResource(com.dravator.basic.core.R.color.color_card_bg);
            }
        }
    }

    public void loadFloatData() {
        ChannelBean channelBean = getChannel();
        // On channels other than the first, this channel's float data comes from PopDataManager.
        // Variant G posts it, and other variants show it here. Nothing is shown without data or a
        // root view.
        if (channelBean != null && !isFirstChannel()) {
            List<PopDataBean> dataBeans = PopDataManager.getInstance().getFloatDataList(channelBean.getId());
            if (dataBeans != null && !dataBeans.isEmpty() && rootView != null) {
                if (AppVariant.isVariantG()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FloatHZEvent(dataBeans));
                } else {
                    showFloatView(dataBeans);
                }
            }
        }
        // The exposure report runs even when nothing new was shown, so it also covers a float that
        // an earlier call put on screen.
        reportAdvertShown();
    }

    /**
     * Only the first entry is shown; a null or empty list does nothing.
     */
    public void showFloatView(List<PopDataBean> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        PopDataBean popDataBean = dataList.get(0);

        showMidNewsFloat(popDataBean);
    }


    /**
     * Inflates the float, loads its image, and adds it to the root view at the bottom end corner,
     * 100 dp above the bottom. It then wires close, tap and, except on variant small D, the scroll
     * slide.
     */
    public void showMidNewsFloat(PopDataBean popDataBean) {
        floatPopData = popDataBean;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View floatView = layoutInflater.inflate(R.layout.layout_news_first, null);
        midNewsView = floatView.findViewById(R.id.cl_mid_news);
        ImageView ivNews = floatView.findViewById(R.id.iv_news);

        ImageLoader.loadRoundedImage(0, context, ivNews, popDataBean.getFloatUrl(), 3.0F, null, R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // -1 is RelativeLayout.TRUE, so these rules align the float to the parent's bottom and end
        // edges. They only apply if rootView lays out its children as a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1); // 靠底部对齐
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1); // 靠右对齐
        // 100 dp in pixels; for example 300 px at density 3.
        layoutParams.bottomMargin = com.blankj.utilcode.util.SizeUtils.dp2px(100.0F);
        // A float from an earlier call is found by its cl_mid_news id and removed before the new
        // one is added.
        View preView = rootView.findViewById(R.id.cl_mid_news);
        if (preView != null)
            rootView.removeView(preView);
        rootView.addView(floatView, layoutParams);

        // Close hides the float instead of removing it. The slide listener then ignores it,
        // because it only slides a visible float.
        rootView.findViewById(R.id.iv_news_close).setOnClickListener(v -> {
            midNewsView.setVisibility(View.GONE);
            midNewsView.setOnTouchListener(null);
        });

        ClickUtils.click(midNewsView, v -> {
            // A tap on a parked float resumes its slide back into place; a tap when no slide is
            // parked opens the promo.
            if (floatPaused && floatAnimator != null) {
                floatAnimator.resume();
                floatPaused = false;
            } else {
                NavigationHelper.openPopData(context, popDataBean);
            }


        });


        // Each call replaces the scroll listener registered by the previous call.
        if (needsHeaderDivider()) {
            if (floatScrollListener != null) recyclerView.removeOnScrollListener(floatScrollListener);
            recyclerView.addOnScrollListener(floatScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A slide starts only while the list scrolls toward later rows (dy > 0), the
                    // float is visible, and no slide is parked.
                    if (!floatPaused && dy > 0 && midNewsView.getVisibility() == View.VISIBLE) {
                        // 只有在List向上滚动时，才显示动画
                        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX",
                                0,
                                (midNewsView.getRight() - midNewsView.getLeft()) / 2 - 0);

                        // 动画开始
                        floatAnimator = ObjectAnimator.ofPropertyValuesHolder(midNewsView, pvhX)
                                .setDuration(500);
                        // The slide runs along X from 0 to half the float's width; for example, a
                        // 200 px wide float moves 100 px over 500 ms. Reverse mode with one repeat
                        // makes it an out-and-back run.
                        floatAnimator.setRepeatMode(ValueAnimator.REVERSE);
                        floatAnimator.setRepeatCount(1);
                        floatAnimator.setInterpolator(new AccelerateDecelerateInterpolator());  // 设置插值器（减速加速插值器）
                        floatAnimator.start();
                        floatAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                super.onAnimationRepeat(animation);

                                // 暂停在第一个动画结束的位置
                                animation.pause();    //开始暂停
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);

                            }


                        });

                        // Set right away, so the scroll events that follow start no new slide
                        // until a tap clears the flag.
                        floatPaused = true;

                    }
                }

            });

        }
    }

    /**
     * False only on variant small D, where showMidNewsFloat adds no slide listener.
     */
    public boolean needsHeaderDivider() {
        return !AppVariant.isVariantSmallD();
    }



    /**
     * Builds the header only once. It inflates the banner layout (the qhd variant has its own),
     * wires the carousel and the two header lists to new NewsStyleConfig adapters, and adds the
     * header to the main adapter, so data rows sit after the header in layout positions. With no
     * context, nothing is built and the header fields stay null.
     */
    public void initBannerViews() {
        if (topBannerView == null && context != null) {
            topBannerView = View.inflate(context, AppVariant.isQhdVariant() ?  R.layout.news_item_banner_qhd : R.layout.news_item_banner, null);
            topBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            carouselBanner = topBannerView.findViewById(R.id.banner);
            onBannerList = topBannerView.findViewById(R.id.rv_on_banner);
            belowBannerList = topBannerView.findViewById(R.id.rv_below_banner);
            onBannerAdapter = new NewsStyleConfig(context);
            onBannerAdapter.setChannel(getChannel());
            onBannerList.setAdapter(onBannerAdapter);
            belowBannerAdapter = new NewsStyleConfig(context);
            belowBannerAdapter.setChannel(getChannel());
            belowBannerList.setAdapter(belowBannerAdapter);

            adapter.addHeaderView(topBannerView);
            // The upper header list always gets the card divider; the lower list gets it on every
            // variant except small D.
            onBannerList.addItemDecoration(new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context)
                    .drawable(R.drawable.divider_header_list_card)
                    .build());
            if (!AppVariant.isVariantSmallD()) {
                belowBannerList.addItemDecoration(new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context)
                        .drawable(R.drawable.divider_header_list_card)
                        .build());
            }
            // List style 2 puts dividers between the blocks of the header container.
            if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
                LinearLayout container = topBannerView.findViewById(R.id.container);
                container.setDividerDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.divider_header_list_card));
                container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            }

            View viewShadow = topBannerView.findViewById(R.id.v_white_shadow);
            // The white shadow is made visible only on variant X and white-shadow variants;
            // elsewhere it keeps its visibility from the layout.
            if (AppVariant.isVariantX() || AppVariant.isWhiteShadowVariant()) {
                viewShadow.setVisibility(View.VISIBLE);
            }

        }
    }

    public void setupBannerCarousel() {
        // Loads indicatorList with the list style and the theme's carousel type. When the theme
        // enables the page callback, every page selection restarts the loop.
        carouselBanner.initCarousel(context, indicatorList, getListStyleId(), AppThemeInstance.getInstance().getCarouselType());
        if (AppThemeInstance.getInstance().isBannerPageCallbackEnabled()) {
            carouselBanner.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    carouselBanner.startLoop();
                }
            });
        }
    }


    @Override
    public void onLazyLoadResume() {
        // Each lazy resume shows loading, starts the channel visit report, shows any float and
        // then the pop dialog, in that order.
        super.onLazyLoadResume();
        showLoading();
        reportChannelEnter();
        loadFloatData();
        showPopDialog();
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Routes a row tap by channel type. Type 4 opens the audio list. A non-virtual type 2
        // opens the video feed, or the video detail list, depending on feature flags and theme.
        // Everything else opens the news detail. With no channel, taps are ignored.
        ChannelBean channelBean = getChannel();
        if (channelBean == null) {
            return;
        }
        List<NewsItemBean> currentDataList = (ArrayList<NewsItemBean>) adapter.getData();
        Object object = adapter.getItem(position);
        // A row that is not a NewsItemBean opens nothing, but a non-channel adapter still rebinds
        // it below.
        if (object instanceof NewsItemBean) {
            if (channelBean.getChannelType() == 4) {
                NavigationHelper.openAudioList((ArrayList<NewsItemBean>) currentDataList, position, false, getChannel());
            } else if (channelBean.getChannelType() == 2 && !channelBean.isVirtual()) {
                if (AppFeatureConfig.shouldShowVideoBlackList()) {
                    NavigationHelper.openVideoFeed((ArrayList<NewsItemBean>) currentDataList, position, pageNum, getChannel());
                } else if (AppFeatureConfig.shouldShowShortVideoBlackList() || AppThemeInstance.getInstance().isShortVideoStyle()) {
                    NavigationHelper.openVideoDetailList((ArrayList<NewsItemBean>) currentDataList, position, channelBean.getId(), channelBean.getName(), false, pageSize, pageNum, 0);
                } else {
                    openNewsItem(view, (NewsItemBean) object);
                }
            } else {
                openNewsItem(view, (NewsItemBean) object);
            }
        }
        // Non-channel adapters rebind the clicked row, shifted by the adapter.getHeaderLayoutCount() offset.
        if (!(adapter instanceof BaseChannelAdapter)) {
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, position);
        }
    }

    /** A tap on a view inside a row (its title, praise, share, close ...); pages that show such rows take it. */
    public void itemViewClick(BaseChannelAdapter adapter, View view, int position) {
    }

    /** Each time the list stops scrolling, the row video in view plays. */
    public void addScrollAutoPlayListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVideoInView();
                }
            }
        });
    }

    /** Once the rows just set are laid out, the row video in view plays. */
    public void autoPlayVideo() {
        recyclerView.post(this::playVideoInView);
    }

    /**
     * The visible layout range becomes data positions by subtracting the header count; with one
     * header, layout positions 1..4 become data 0..3. The cast needs a LinearLayoutManager.
     */
    private void playVideoInView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int header = adapter.getHeaderLayoutCount();
        scrollCalculatorHelper.startPlay(layoutManager.findFirstVisibleItemPosition() - header,
                layoutManager.findLastVisibleItemPosition() - header);
    }

    /** A list asks to play the video at a data position: the list whose player tag it names plays it. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onAutoPlayEvent(NewsListVideoAutoPlayEvent event) {
        // Nothing plays until initWidget has built the helper. The event's position is used as a
        // data position for both ends of the range, so only that one row is considered.
        if (scrollCalculatorHelper != null && TextUtils.equals(event.getPlayTag(), getVideoPlayerTag())) {
            scrollCalculatorHelper.startPlay(event.getPosition(), event.getPosition());
        }
    }

    public void openNewsItem(View view, NewsItemBean newsItemBean) {
        AudioBean audioBean = new AudioBean();
        // Content types 5 and 15 mark the audio bean with from type 2. The whole list data goes
        // along with the tapped item.
        if (newsItemBean.getContentType() == 5 || newsItemBean.getContentType() == 15) {
            audioBean.setFromType(2);
        }
        NavigationHelper.openNewsDetail(view, context, adapter.getData(), newsItemBean, audioBean, getChannel());
    }

    public void getData() {
        // One request is chosen, in this order. A style card wins over the channel. A virtual
        // channel asks for all contents by alias: variant small G passes the channel and page
        // values to the Rx call, other variants pass the params built here. Any other channel
        // requests its news by page. No presenter or no channel means no request.
        if (presenter == null) {
            return;
        }
        ChannelBean channelBean = getChannel();
        if (channelBean == null) {
            return;
        }
        if (styleCard != null) {
            StyleCardContentsParams contentsParams = new StyleCardContentsParams();
            contentsParams.setChannelId(styleCard.getChannelId());
            contentsParams.setStyleCardId(styleCard.getId());
            contentsParams.setStyleCardType(styleCard.getCardType());
            contentsParams.setPageNum(pageNum);
            contentsParams.setPageSize(pageSize);
            presenter.requestStyleCardContents(contentsParams);
        } else if (channelBean.isVirtual()) {
            GetChannelAllContentsParams params = new GetChannelAllContentsParams();
            params.setChannelCode(channelBean.getAlias());
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            if (AppVariant.isVariantSmallG()) {
                presenter.requestChannelAllContentsRx(channelBean, pageNum, pageSize);
            } else {
                presenter.requestChannelAllContents(channelBean, params);
            }
        } else {
            presenter.requestNewsData(channelBean, pageNum);
        }
    }

    @Override
    public void requestNewsList() {
        // The base class runs first, then the request for the current pageNum goes out.
        super.requestNewsList();
        getData();
    }

    public boolean isContentEmpty() {
        // Content counts as empty only when the main list, the carousel items, the child channels
        // and both header adapters all have nothing; a null list or adapter counts as empty.
        return adapter.getData().isEmpty() && (indicatorList == null || indicatorList.isEmpty())
                && (channelList == null || channelList.isEmpty())
                && (onBannerAdapter == null || onBannerAdapter.getItemCount() == 0)
                && (belowBannerAdapter == null || belowBannerAdapter.getItemCount() == 0);
    }

    public void reportChannelEnter() {
        ChannelBean channelBean = getChannel();
        // The enter time is reset even without a channel, so the next leave report carries the
        // latest enter.
        mChannelEnterTime = System.currentTimeMillis();
        if (channelBean != null) {
            BehaviorReporter.getInstance().reportStart(40003, 0, channelBean.getId());
            NewsStatisticsTracker.getInstance().trackChannelVisit(true, channelBean.getName());
        }
    }

    private void reportChannelLeave() {
        ChannelBean channelBean = getChannel();
        if (channelBean != null) {
            // The leave event reuses code 40003 from the enter report and sends the enter time as
            // text.
            BehaviorReporter.getInstance().reportEnd(40003, 1003, channelBean.getId(), String.valueOf(mChannelEnterTime));
            NewsStatisticsTracker.getInstance().trackChannelVisit(false, channelBean.getName());
        }
    }

    @Override
    public void onPauseLoaded() {
        // On pause the visit report ends and the carousel stops, and both header lists rebind with
        // the collect payload. onResumeLoaded mirrors this with a new enter time and the subscribe
        // payload.
        super.onPauseLoaded();
        reportChannelLeave();
        if (carouselBanner != null) {
            carouselBanner.stopLoop();
        }
        if (onBannerAdapter != null) {
            onBannerAdapter.notifyItemRangeChanged(0, onBannerAdapter.getItemCount(), NewsListAdapter.PAYLOAD_COLLECT);
        }
        if (belowBannerAdapter != null) {
            belowBannerAdapter.notifyItemRangeChanged(0, belowBannerAdapter.getItemCount(), NewsListAdapter.PAYLOAD_COLLECT);
        }
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        reportChannelEnter();
        if (carouselBanner != null) {
            carouselBanner.startLoop();
        }
        if (onBannerAdapter != null) {
            onBannerAdapter.notifyItemRangeChanged(0, onBannerAdapter.getItemCount(), NewsListAdapter.PAYLOAD_SUBSCRIBE);
        }
        if (belowBannerAdapter != null) {
            belowBannerAdapter.notifyItemRangeChanged(0, belowBannerAdapter.getItemCount(), NewsListAdapter.PAYLOAD_SUBSCRIBE);
        }
    }

    @Override
    public void setPresenter(NewsFragmentWrapper.Presenter presenter) {
        // Replaces the presenter made in initData. filterTopNews applies its sticky-news check
        // only while the presenter is a NewsFragmentPresenter.
        this.presenter = presenter;
    }

    @Override
    public void handleBannerResult(NewsContentResult newsContentResult) {
        // The carousel items are stored before the header is built. If no header could be built,
        // nothing else happens; an empty result hides the carousel. Items get the channel id
        // before the carousel is set up.
        indicatorList = newsContentResult.getList();

        initBannerViews();
        if (carouselBanner == null)
            return;
        if (indicatorList == null || indicatorList.isEmpty()) {
            carouselBanner.setVisibility(View.GONE);
            return;
        }
        setChannelIdOnNews(indicatorList);
        carouselBanner.setVisibility(View.VISIBLE);
        setupBannerCarousel();
    }


    public void filterTopNews(NewsContentResult newsContentResult) {
        // When the presenter reports no sticky news on this page, the previous top list and the
        // header stay as they were.
        if (presenter instanceof NewsFragmentPresenter && ((NewsFragmentPresenter) presenter).isNoStickyNews(newsContentResult)) {
            return;
        }
        if (topNewsList == null) {
            topNewsList = new ArrayList<>();
        } else {
            topNewsList.clear();
        }

        // Moves pinned items from the page into topNewsList, up to getTopNewsNum of them, so they
        // appear in the header and not in the main list.
        int topNewsNum = AppFeatureConfig.getTopNewsNum();
        Iterator<NewsItemBean> iterator = newsContentResult.getList().iterator();
        // The loop stops at the limit, so later matches stay in the main list. Example: with a
        // limit of 2 and pinned items first, fourth and sixth, the first two move and the sixth
        // stays.
        while (iterator.hasNext() && topNewsList.size() < topNewsNum) {
            NewsItemBean item = iterator.next();
            // The pinned check comes first, so an item with isTop of 1 or more moves even if it is
            // also recommended.
            if (item.getIsTop() >= 1) {
                topNewsList.add(item);
                // Removing through the iterator avoids ConcurrentModificationException and edits
                // the page list itself, which handleNewsContent shows next.
                iterator.remove();  // 移除当前元素
                continue;
            }

            // Recommended items and items without a tally stay in the list.
            if (item.isRecommend()) {
                continue;
            }

            String tally = item.getTally();
            if (TextUtils.isEmpty(tally)) {
                continue;
            }
            // Two fixed tally phrases qualify; any other tally stays in the list.
            if (tally.contains("\u4e66\u8bb0\u7a3f")) {
                topNewsList.add(item);
                iterator.remove();  // 移除当前元素
            } else if (tally.contains("\u5e02\u957f\u7a3f")) {
                topNewsList.add(item);
                iterator.remove();  // 移除当前元素
            }
        }
        // The header must exist before refreshHeaderData, which returns early without it.
        initBannerViews();

        refreshHeaderData();
    }

    /**
     * Puts topNewsList into the header list picked by the top news style. Styles 2, 4 and 7 use
     * the lower list. The others use the upper list with type 20006 by default, or with 20007,
     * 20027, 20009, 20022, 20010 or the wrapped 20025 data for styles 3, 10, 5, 8, 6 and 9.
     */
    public final void refreshHeaderData() {
        if (topBannerView == null)
            return;

        int styleType = 20006;
        // With no top news, the listed top-news header types are removed from both adapters, and a
        // header list left with nothing is hidden.
        if (topNewsList.isEmpty()) {
            onBannerAdapter.removeHeader(20006);
            onBannerAdapter.removeHeader(20007);
            belowBannerAdapter.removeHeader(20001);
            belowBannerAdapter.removeHeader(20002);
            onBannerAdapter.removeHeader(20009);
            onBannerAdapter.removeHeader(20010);
            belowBannerAdapter.removeHeader(20013);
            onBannerAdapter.removeHeader(20022);
            if (onBannerAdapter.getItemCount() == 0)
                onBannerList.setVisibility(View.GONE);
            if (belowBannerAdapter.getItemCount() == 0)
                belowBannerList.setVisibility(View.GONE);
            return;
        }
        setChannelIdOnNews(topNewsList);
        if (AppFeatureConfig.getTopNewsStyle() == 2 || AppFeatureConfig.getTopNewsStyle() == 4 || AppFeatureConfig.getTopNewsStyle() == 7) {
            belowBannerList.setVisibility(View.VISIBLE);
            // Example: style 4 gives 20002, style 7 gives 20013, and style 2 falls through to
            // 20001.
            styleType = AppFeatureConfig.getTopNewsStyle() == 4 ? 20002 : (AppFeatureConfig.getTopNewsStyle() == 7 ? 20013 : 20001);
            belowBannerAdapter.setHeaderData(new ChannelHeaderData(styleType, topNewsList));
        } else {
            onBannerList.setVisibility(View.VISIBLE);

            if (AppFeatureConfig.getTopNewsStyle() == 3) {
                styleType = 20007;
            } else if (AppFeatureConfig.getTopNewsStyle() == 10) {
                styleType = 20027;
            } else if (AppFeatureConfig.getTopNewsStyle() == 5 || AppFeatureConfig.getTopNewsStyle() == 8) {
                // Styles 5 and 8 start at 20022, then style 5 switches to 20009. When properties
                // are requested, both fetch item properties and hand the result to the upper
                // adapter when it arrives.
                styleType = 20022;
                if (AppFeatureConfig.getTopNewsStyle() == 5) {
                    styleType = 20009;
                }
                if (isRequestNewsPropertiesList()) {
                    NewsPropertiesHelper.requestProperties(topNewsList, new kotlin.jvm.functions.Function1<NewsPropertiesResult, Unit>() {
                        @Override
                        public Unit invoke(NewsPropertiesResult newsPropertiesResult) {
                            if (onBannerAdapter != null) {
                                onBannerAdapter.setNewsProperties(newsPropertiesResult);
                            }
                            return null;
                        }
                    });
                }
            } else if (AppFeatureConfig.getTopNewsStyle() == 6) {
                styleType = 20010;
            } else if (AppFeatureConfig.getTopNewsStyle() == 9) {
                // Style 9 sets its own wrapper data and returns before the shared setHeaderData
                // call below.
                ChannelHeaderTop9Data headerData = new ChannelHeaderTop9Data();
                headerData.setNewsList(topNewsList);
                onBannerAdapter.setHeaderData(new ChannelHeaderData(20025, headerData));
                return;
            }


            onBannerAdapter.setHeaderData(new ChannelHeaderData(styleType, topNewsList));

        }


    }

    public final void setChannelIdOnNews(List<NewsItemBean> list) {
        // Replaces each item's channel id with this channel's id; no channel, or a null or empty
        // list, changes nothing.
        if (channel == null || list == null || list.isEmpty()) return;
        for (NewsItemBean itemBean : list) {
            itemBean.setChannelId(channel.getId());
        }
    }

    /**
     * Four aliases have their own header types. Other channels get 20008 when the default-zero
     * flag is 1 and 20003 otherwise. handleChannelListByCode uses this one value both to set and
     * to remove the child-channel header.
     */
    public int getChannelHeaderType() {
        if (channel != null) {
            String alias = channel.getAlias();
            if (TextUtils.equals(alias, "touzi")) {
                return 20014;
            } else if (TextUtils.equals(alias, "rencai")) {
                return 20015;
            } else if (TextUtils.equals(alias, "shequ")) {
                return 20016;
            } else if (TextUtils.equals(alias, "zmhddh")) {
                return 20021;
            }
        }
        return AppFeatureConfig.getDefaultZero() == 1 ? 20008 : 20003;
    }


    public void requestChildChannelList() {
        // Only page 1 of a non-virtual channel with its sub-channel flag at 1 sends a request, so
        // later pages do not fetch child channels again. The params copy the channel's identifiers
        // and set use-cache.
        if (pageNum == 1 && channel.getIsShowSub() == 1 && !channel.isVirtual()) {
            ChannelListParams channelListParams = new ChannelListParams();
            channelListParams.setCode(channel.getAlias());
            channelListParams.setJsonPath(channel.getChannelInfoJsonPath());
            channelListParams.setUseCache(true);

            channelListParams.setLongCode(channel.getLongCode());
            channelListParams.setSourceType(channel.getSourceType());

            channelListParams.setOtherChannel(channel.getOtherChannel());
            channelListParams.setOtherSite(channel.getOtherSite());
            presenter.requestChannelListByCode(channelListParams);
        }
    }

    @Override
    public void handleChannelListByCode(ChannelListResult channelListResult) {
        channelList = channelListResult.getList();
        boolean showScan = AppThemeInstance.getInstance().isShowScan(activity);
        // When the theme shows scan and the list has entries, the list is replaced by one local
        // scan entry.
        if (channelList != null && !channelList.isEmpty() && showScan) {

            ChannelBean channelBean = new ChannelBean();
            channelBean.setName(getString(R.string.client_scan));
            channelBean.setThumb("ic_me_cancel_record");
            channelBean.setAlias("self_define_scan");
            channelList.clear();
            channelList.add(channelBean);
        }
        // 头部标签列表的数据
        initBannerViews();
        // The child channels fill the lower header list under getChannelHeaderType. With no child
        // channels, that header is removed, and the list is hidden if nothing else is left in it.
        int headerType = getChannelHeaderType();
        if (channelList != null && !channelList.isEmpty()) {
            belowBannerList.setVisibility(View.VISIBLE);
            belowBannerAdapter.setHeaderData(new ChannelHeaderData(headerType, channelList));
            if (AppVariant.isVariantX()) {
                LinearLayout container = topBannerView.findViewById(R.id.container);
                // On variant X, a leading divider is added only when neither the carousel nor the
                // upper list has items; otherwise dividers go only between blocks.
                if ((indicatorList == null || indicatorList.size() == 0) && onBannerAdapter.getItemCount() == 0) {
                    container.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE);
                } else {
                    container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                }
            }
        } else {
            belowBannerAdapter.removeHeader(headerType);
            if (belowBannerAdapter.getItemCount() == 0) {
                belowBannerList.setVisibility(View.GONE);
            }
        }
        // Child channels count toward content, so the empty state is checked again here.
        updateEmptyState();
    }


    public void updateEmptyState() {
        if (isContentEmpty()) {
            showNoContent();
        } else {
            hideEmptyLayout();
        }
    }

    public void showPopDialog() {
        // Shows this channel's pop data in a dialog. It is skipped on the first channel, without
        // data or a root view, and while popDialog is set.
        ChannelBean channelBean = getChannel();
        if (channelBean == null) {
            return;
        }
        if (isFirstChannel()) {
            return;
        }
        PopDataBean dataBean = PopDataManager.getInstance().getPopData(channelBean.getId());
        if (dataBean != null && rootView != null) {
            if (popDialog == null) {
                popDialog = NewsPopDialog.newInstance(dataBean);
                popDialog.show(getChildFragmentManager(), NewsPopDialog.class.getSimpleName());
            }
        }
    }


    @Override
    public void showLoading() {
        // For the coin site group, the scroll container is shown with error type 25 in the empty
        // view, in place of the base loading state.
        if (AppFeatureConfig.isCoinsSiteGroup()) {
            viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
            viewBinding.emptyView.setErrorType(25);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void handleError(boolean isNetworkError, String s, int errorCode, String msg) {
    }

    @Override
    public void handleAddFollowSubscribe(CommonResponse baseResponse, FollowMediaParams andSubscribeParams) {
        // Adding a follow runs the same handleFollowSubscribe update as cancelling one.
        handleFollowSubscribe();
    }

    @Override
    public void handleCancelFollowSubscribe(CommonResponse baseResponse, FollowMediaParams cancelFollowParams) {
        // Cancelling a follow runs the same handleFollowSubscribe update as adding one.
        handleFollowSubscribe();
    }

    @Override
    public void onItemClick(NewsItemBean item, int position) {
        // A carousel tap opens the item and logs a banner click with its id, title, channel and
        // url.
        NavigationHelper.openNews(context, item);
        NewsStatisticsTracker.getInstance().trackBannerClick(item.getId(), item.getTitle(), item.getChannelId(), item.getChannelName(), item.getUrl());
    }

    @Override
    public void updateStyleCardData(String newsId) {
        // Finds the first row with the given id and rebinds it at its layout position, which is
        // the data index plus the header count. Card type 12 rebinds with the refresh payload,
        // other rows in full; an unknown id changes nothing.
        List<NewsItemBean> adapterData = adapter.getData();
        for (int i = 0; i < adapterData.size(); i++) {
            NewsItemBean newsItemBean = adapterData.get(i);
            if (TextUtils.equals(newsItemBean.getId(), newsId)) {
                int positon = i + adapter.getHeaderLayoutCount();
                StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                if (styleCardBean != null && styleCardBean.getCardType() == 12) {
                    adapter.notifyItemChanged(positon, NewsListAdapter.PAYLOAD_REFRESH);
                } else {
                    adapter.notifyItemChanged(positon);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The float's touch listener is cleared before the base class tears the view down.
        if (midNewsView != null) {
            midNewsView.setOnTouchListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Overridable access to the bundle channel; most paths in this class read it here and return
     * early on null.
     */
    public ChannelBean getChannel() {
        return channel;
    }
}
