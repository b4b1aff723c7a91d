/*
 * Adds extra header rows, colour syncing, scroll fading, a leader card and pop-ups to the channel
 * news list for the home channel. Network calls run on the io scheduler, are composed with
 * LifecycleBinder.bind, and deliver results on the main thread to show* methods. Those methods put
 * ChannelHeaderData rows into onBannerAdapter or belowBannerAdapter, keyed by header type, so a
 * later call replaces or removes the same row. Carousel page colours go through
 * updateCarouselColor into applyColorState, which applies one colour to the carousel, refresh
 * header and on-banner list and broadcasts it. AppVariant and AppFeatureConfig flags choose which
 * of these paths run.
 */
package app.news;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.widget.SmartRefreshHeaderView;
import com.dravator.basic.core.widget.carousel.CommonCarouselView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.db.entities.ServiceData;
import com.dravator.basic.dao.model.events.CarouselColorStateEvent;
import com.dravator.basic.dao.model.events.CommonServiceUpdateEvent;
import com.dravator.basic.dao.model.events.FloatEvent;
import com.dravator.basic.dao.model.events.FloatHZEvent;
import com.dravator.basic.dao.model.events.PopEvent;
import com.dravator.basic.dao.model.events.ScrollAlphaEvent;
import com.dravator.basic.dao.model.events.TwoLevelRefreshEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.dao.model.response.news.ActivityCountdownResult;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.LeaderHomeCardBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;

import api.CommentService;
import fj.JsonService;

import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.config.ChannelLoader;
import app.config.ChannelRepository;
import app.config.LifecycleBinder;
import config.PopDataManager;
import app.config.ResponseParser;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import app.util.EventPoster;

import kotlin.jvm.functions.Function1;

import dialog.NewsPopDialog;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;

import util.AppVersionUtils;
import sg.LogUtils;

import vi.ServiceDao;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.NewsStyleConfig;

/**
 * isFirstChannel is overridden below to return true, so every isFirstChannel() check in this class
 * passes unless a subclass overrides it again.
 */
@Route(path = "/news/fragment/FirstNewsFragment")
public class FirstNewsFragment extends NewsChannelFragment {

    /**
     * The leader card row, kept across refreshes so insertLeaderCard can put the same object back
     * into each new first page; null when no card is shown.
     */
    public NewsItemBean leaderCardItem;
    /**
     * Data index of leaderCardItem in adapter data, without header views; -1 whenever
     * leaderCardItem is null.
     */
    public int leaderCardPosition = -1;
    /**
     * Kept so bindScrollListener can detach the previous instance before adding a new one;
     * otherwise each banner result would stack another listener.
     */
    public FirstNewsFragment.ScrollAlphaListener scrollListener;
    /**
     * Current pull-to-refresh header; null until updateRefreshHeader first runs, which is also how
     * initBannerViews knows the variant D0 setup has already happened.
     */
    public SmartRefreshHeaderView refreshHeaderView;
    /**
     * Mode the current refreshHeaderView was built with, compared in updateRefreshHeader to skip
     * rebuilding an identical header.
     */
    public boolean headerLightMode;

    @Override
    public void setupBannerCarousel() {
        // Takes the colour-tracking carousel path only when all four conditions hold; any other
        // combination falls through to the base carousel setup.
        if (AppFeatureConfig.isSiteGroupRFlags() && isFirstChannel() && AppFeatureConfig.isNotSiteTOrC() && !AppThemeInstance.getInstance().isRedTheme()) {
            // Colours for page 0 are applied before the first page change callback can fire. With
            // an empty indicatorList, updateCarouselColor does nothing.
            updateCarouselColor(0);//初始化背景色为第一条的颜色
            // Alpha 0 resets listeners to the fully transparent state that matches an unscrolled
            // list.
            EventBus.getDefault().post(new ScrollAlphaEvent(0));
            carouselBanner.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each selected page re-derives and rebroadcasts its own background colour.
                    updateCarouselColor(position);
                }
            });
            // Binding comes after the callback is set, so the first page selection triggered by
            // binding already goes through updateCarouselColor.
            carouselBanner.bindData(context, indicatorList, getListStyleId(), AppThemeInstance.getInstance().getThemeColor());
        } else {
            super.setupBannerCarousel();
        }
    }

    public final void showCountdownActivity(ActivityCountdownResult result) {
        // Makes sure the banner lists and adapters exist before they are read below.
        initBannerViews();
        Integer headType = 20020;
        // A null or empty list removes the countdown row (type 20020) instead of showing it.
        if (result != null && result.getList() != null && !result.getList().isEmpty()) {
            // In simple mode the whole below-banner list is hidden and the method returns at once,
            // without touching header data and without calling updateEmptyState.
            if (AppThemeInstance.getInstance().isSimpleMode()) {
                belowBannerList.setVisibility(View.GONE);
                return;
            }
            belowBannerList.setVisibility(View.VISIBLE);
            // lastPosition is the current index of an existing countdown row, or null when none is
            // shown.
            Integer lastPosition = belowBannerAdapter.getPositionByType(20020);
            List<ChannelHeaderData> dataList = belowBannerAdapter.getHeaderDataList();
            ChannelHeaderData channelHeader = new ChannelHeaderData(20020, result.getList());
            // The anchor is the channel header row, or else the service navigation row; the
            // countdown goes next to whichever is found.
            Integer newPosition = belowBannerAdapter.getPositionByType(getChannelHeaderType());
            if (newPosition == null) {
                newPosition = belowBannerAdapter.getPositionByType(AppFeatureConfig.getServiceNavigationType());
            }
            if (newPosition != null) {
                // With a visible carousel (and not variant D0) the countdown goes just after the
                // anchor. For example, anchor at 2 gives newPosition 3.
                if (carouselBanner.getVisibility() == View.VISIBLE && !AppVariant.isVariantD0()) {
                    newPosition = newPosition + 1;
                } else {
                    // Without the carousel, a countdown sitting directly above the anchor stays
                    // there. For example, countdown at 1 and anchor at 2 gives newPosition 1, so
                    // the row is updated in place.
                    if (lastPosition != null && lastPosition == newPosition - 1) {
                        // 服务导航上面添加推广加过
                        newPosition = lastPosition;
                    }
                }
            }
            // Three outcomes: insert when there is no row yet, move when the wanted index differs,
            // otherwise replace in place.
            if (lastPosition == null) {
                if (newPosition == null) {
                    // With no anchor row, the countdown is appended at the end of the header list.
                    dataList.add(channelHeader);
                    belowBannerAdapter.notifyItemInserted(belowBannerAdapter.getItemCount() - 1);
                } else {
                    dataList.add(newPosition, channelHeader);
                    belowBannerAdapter.notifyItemInserted(newPosition);
                }
            } else {
                if (newPosition != null && !lastPosition.equals(newPosition)) {
                    // Removing first shifts every later index down by one, so the anchor is looked
                    // up again on the list without the old row before inserting.
                    dataList.remove((int) lastPosition);
                    Integer channelHeaderType = belowBannerAdapter.getPositionByType(getChannelHeaderType());
                    if (channelHeaderType == null) {
                        channelHeaderType = belowBannerAdapter.getPositionByType(AppFeatureConfig.getServiceNavigationType());
                    }
                    if (carouselBanner.getVisibility() == View.VISIBLE && !AppVariant.isVariantD0()) {
                        channelHeaderType = channelHeaderType + 1;
                    }
                    dataList.add(channelHeaderType, channelHeader);
                    // The move changes indices across the list, so every row is rebound with the
                    // 20020 payload instead of notifying a single insert and remove.
                    belowBannerAdapter.notifyItemRangeChanged(0, dataList.size(), headType);
                } else {
                    // Same position: the row object is swapped and only that index is rebound with
                    // the payload.
                    dataList.set(lastPosition, channelHeader);
                    belowBannerAdapter.notifyItemChanged(lastPosition, headType);
                }
            }
        } else {
            belowBannerAdapter.removeHeader(20020);
            // The list is hidden only when no other header rows remain.
            if (belowBannerAdapter.getItemCount() == 0) {
                belowBannerList.setVisibility(View.GONE);
            }
        }
        updateEmptyState();
    }

    public final void bindScrollListener() {
        // With no carousel items, a state event is posted so listeners can fall back from carousel
        // colouring.
        if (indicatorList == null || indicatorList.isEmpty()) {
            EventPoster.post(new CarouselColorStateEvent(true));
        }

        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new ScrollAlphaListener();
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Requires at least two items: null, empty or exactly one item removes row 20018. Larger lists
     * are cut to the first two; for example, five items show items 0 and 1.
     */
    public final void showLeaderList(List<NewsItemBean> leaderList) {
        if (leaderList != null && !leaderList.isEmpty() && leaderList.size() != 1) {
            belowBannerList.setVisibility(View.VISIBLE);
            // Copies the sublist so the header does not hold a view that depends on the caller's
            // list.
            List<NewsItemBean> data = new ArrayList<>(leaderList.subList(0, Math.min(leaderList.size(), 2)));
            ChannelHeaderData channelHeader = new ChannelHeaderData(20018, data);
            belowBannerAdapter.setHeaderData(channelHeader);
        } else {
            belowBannerAdapter.removeHeader(20018);
            if (belowBannerAdapter.getItemCount() == 0) {
                belowBannerList.setVisibility(View.GONE);
            }
        }
    }

    public final void showContentResult(NewsContentResult list) {
        // Simple mode throws away the received services and shows a single fixed scan entry
        // instead. data.clear() changes the list inside the passed result, and list must be
        // non-null.
        boolean isSiteT = AppThemeInstance.getInstance().isSimpleMode();
        List<NewsItemBean> data = list.getList();
        if (data != null && !data.isEmpty() && isSiteT) {
            NewsItemBean newsItemBean = new NewsItemBean();
            ServiceBean item = new ServiceBean();
            item.setServicename(getString(com.dravator.basic.news.R.string.client_scan));
            item.setIcon("ic_me_cancel_record");
            item.setUrl("innerModule:7");
            item.setType(1);
            // Content type 21 is the same type that requestServiceChannel keeps and
            // loadLocalServices builds for service rows.
            newsItemBean.setContentType(21);
            newsItemBean.setServiceBean(item);
            data.clear();
            data.add(newsItemBean);
        }
        int settingType = AppFeatureConfig.getServiceNavigationType();
        // Variant SmallU0 places the service navigation row above the banner; all others place it
        // below.
        NewsStyleConfig iBaseAdapter = (AppVariant.isVariantSmallU0()) ? onBannerAdapter : belowBannerAdapter;

        if (data != null && !data.isEmpty()) {
            // The row is keyed by the service navigation type, so repeated calls replace it;
            // showCountdownActivity also uses this row as an anchor.
            iBaseAdapter.setHeaderData(new ChannelHeaderData(settingType, data));
            // Each list is shown only if its adapter now has rows. Neither list is hidden here
            // when the row is removed.
            if (onBannerAdapter.getItemCount() > 0) {
                onBannerList.setVisibility(View.VISIBLE);
            }

            if (belowBannerAdapter.getItemCount() > 0) {
                belowBannerList.setVisibility(View.VISIBLE);
            }
        } else {
            iBaseAdapter.removeHeader(settingType);
        }
        updateEmptyState();
    }

    public final void updateRefreshHeader(boolean lightMode) {
        // Rebuilds only when there is no header yet or the mode changed; otherwise the existing
        // header and its colours are kept.
        if (refreshHeaderView != null && headerLightMode == lightMode) return;
        headerLightMode = lightMode;
        refreshHeaderView = new SmartRefreshHeaderView(context);
        // Light mode uses white text and progress for coloured backgrounds; dark mode keeps the
        // header's defaults.
        if (lightMode) {
            refreshHeaderView.setStatusTextColor(Color.WHITE);
            refreshHeaderView.setProgressColor(Color.WHITE);
        }
        refreshLayout.setRefreshHeader(refreshHeaderView);
    }

    /**
     * True only for the first channel on variants F0 and SmallD, which get the transparent root
     * and white-fade styling.
     */
    public final boolean shouldUseCarouselStyle() {
        return isFirstChannel() && (AppVariant.isVariantF0() || AppVariant.isVariantSmallD());
    }

    /**
     * Turns how far the carousel has scrolled off the top into a 0 to 1 ratio and posts it as
     * ScrollAlphaEvent.
     */
    public class ScrollAlphaListener extends RecyclerView.OnScrollListener {
        public Rect visibleRect = new Rect();
        /**
         * Starting fade distance in pixels. onScrolled only ever raises it, to the carousel's
         * visible bottom when that is larger.
         */
        public int alphaDistance = SizeUtils.dp2px(200);

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Moves of under 2 pixels are ignored to avoid posting an event on every tiny jitter.
            if (Math.abs(dy) < 2) {
                return;
            }
            View view = carouselBanner;
            // When no carousel is visible, the list counts as fully scrolled, so alpha 1 is
            // posted.
            if (view == null || view.getVisibility() != View.VISIBLE || !carouselBanner.isAttachedToWindow()) {
                EventBus.getDefault().post(new ScrollAlphaEvent(1));
                return;
            }
            // Both rect calls write into the same visibleRect, so the global top is saved before
            // the local call overwrites it.
            carouselBanner.getGlobalVisibleRect(visibleRect);
            int offset = visibleRect.top;
            carouselBanner.getLocalVisibleRect(visibleRect);
            // The local rect top is how many pixels of the carousel are clipped at the top, which
            // means how far it has scrolled off.
            int scrollY = visibleRect.top;
            if ((scrollY == 0) && (offset == 0)) {
                EventBus.getDefault().post(new ScrollAlphaEvent(1));
            } else {
                if (scrollY >= 0) {
                    LogUtils.log("white-scrollY: " + scrollY);
                    alphaDistance = Math.max(visibleRect.bottom, alphaDistance);
                    // Ratio of scrolled-off height to fade distance. For example, scrollY 150 with
                    // alphaDistance 600 posts 0.25.
                    float alphaRatio = Math.abs(scrollY * 1.0f) / alphaDistance;
                    EventBus.getDefault().post(new ScrollAlphaEvent(alphaRatio));
                } else {
                    EventBus.getDefault().post(new ScrollAlphaEvent(1));
                }
            }
        }
    }

    ;

    @Override
    public void filterTopNews(NewsContentResult list) {
        // On a refresh with custom first-level channels configured, the top news are rebuilt from
        // those channels and the passed list is not used.
        if (isRefresh && isFirstChannel() && AppThemeInstance.getInstance().hasSyChannel()) {
            //保存自定义的一级栏目的新闻
            requestTopNews();
        } else {
            super.filterTopNews(list);
        }

    }

    @Override
    public void initBannerViews() {
        super.initBannerViews();
        // Runs once for variant D0, because updateRefreshHeader sets refreshHeaderView. The theme
        // colour is applied with broadcast false, so the carousel background is left alone.
        if (AppVariant.isVariantD0() && refreshHeaderView == null) {
            updateRefreshHeader(true);
            applyColorState(AppThemeInstance.getInstance().getThemeColor(), false);
        }
    }

    /**
     * Called once per channel request as it terminates. When every configured channel has
     * reported, the collected channels are shown in their configured order.
     */
    public final void collectChannelNews(List<String> list, TopNewsInfo.SyChannelBean child, List<TopNewsInfo.SyChannelBean> syChannel, HashMap map, TopNewsInfo info) throws Exception {
        // Guards against counting the same channel twice.
        if (!list.contains(child.getChannelId())) {
            list.add(child.getChannelId());
        }
        if (list.size() == syChannel.size()) { // 所有栏目数据都已获取到
            List<TopNewsInfo.SyChannelBean> dataList = new ArrayList<>();
            for (TopNewsInfo.SyChannelBean temp : syChannel) {
                // Channels that yielded no news were never put in the map and are left out. For
                // example, three configured channels with one empty show two.
                if (map.get(temp.getChannelId()) != null) {
                    dataList.add((TopNewsInfo.SyChannelBean) map.get(temp.getChannelId()));
                }
            }
            showTopNews(info, dataList);
        }
    }

    public final void requestTopNews() {
        TopNewsInfo topNewsInfo = AppThemeInstance.getInstance().getTopNewsInfo();
        // With no custom channels configured, nothing is requested and showTopNews is never
        // reached.
        List<TopNewsInfo.SyChannelBean> mSyChannelBeans = topNewsInfo.getSyChannel();
        if (mSyChannelBeans != null) {
            List<String> finishIdList = new ArrayList<>();
            HashMap<String, TopNewsInfo.SyChannelBean> newsItemHashMap = new HashMap<>();
            // One request per channel, all sharing finishIdList and newsItemHashMap so the last to
            // finish can assemble the result.
            for (TopNewsInfo.SyChannelBean child : mSyChannelBeans) {
                RetrofitManager.getInstance().create(JsonService.class)
                        .getJson(String.format("https://news.example/json/channel/%s/list.json", child.getChannelCode()))
                        .subscribeOn(Schedulers.io())
                        .map(ResponseParser::parseNewsContent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(LifecycleBinder.bind(this))
                        .doFinally(() -> collectChannelNews(finishIdList, child, mSyChannelBeans, newsItemHashMap, topNewsInfo))
                        .subscribe(new Observer<NewsContentResult>() {
                    // doFinally runs collectChannelNews after success or error alike, so a failed
                    // channel still counts toward completion.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewsContentResult requestResult) {
                        List<NewsItemBean> newsListAll = requestResult.getList();
                        List<NewsItemBean> newsList = new ArrayList<>();
                        if (newsListAll != null) {
                            // A positive configured count takes the first N items, capped at the
                            // list size; for example, N 5 with 3 items takes 3. Otherwise only
                            // items with isTop > 0 are kept.
                            if (topNewsInfo.getSyNewsNumber() > 0) {
                                int len = newsListAll.size();
                                int number = topNewsInfo.getSyNewsNumber();
                                number = number <= len ? number : len;
                                newsList.addAll(newsListAll.subList(0, number));
                            } else {
                                for (NewsItemBean item : newsListAll) {
                                    if (item.getIsTop() > 0) {
                                        newsList.add(item);
                                    }
                                }
                            }
                        }
                        if (!newsList.isEmpty()) {
                            // The configured channel bean itself stores its news and is put into
                            // the map, keyed by channel id.
                            child.setNewsItemBeans(newsList);
                            newsItemHashMap.put(child.getChannelId(), child);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

    public final void loadLocalServices() {
        ServiceDao serviceDao = AppDataBase.getInstance(context).serviceDao();
        // An empty local table falls back to the network service channel; otherwise local rows are
        // shown without a request.
        if (serviceDao.getAll().isEmpty()) {
            requestServiceChannel();
        } else {
            List<ServiceData> serviceDataList = serviceDao.getAll();
            if (serviceDataList != null && serviceDataList.size() > 0) {
                NewsContentResult result = new NewsContentResult();
                List<NewsItemBean> list = new ArrayList<>();
                // Each stored service becomes a content type 21 news item, the same form that
                // requestServiceChannel yields.
                for (ServiceData serviceData : serviceDataList) {
                    NewsItemBean newsItemBean = new NewsItemBean();
                    newsItemBean.setContentType(21);
                    newsItemBean.setServiceBean(serviceData.getServiceBean());
                    list.add(newsItemBean);
                }
                result.setList(list);
                showContentResult(result);
            }

        }
    }

    public void requestNoticeData() {
        // After a successful result, showCountdownActivity either places the 20020 row or removes
        // it when the list is empty. Errors are ignored, leaving the current row as it is.
        if (isFirstChannel()) {
            RetrofitManager.getInstance().create(JsonService.class)
                    .getActivityCountdown("https://news.example/json/notice/data.json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleBinder.bind(this))
                    .subscribe(new Observer<ActivityCountdownResult>() {
                        @Override
                        public void onNext(ActivityCountdownResult result) {
                            showCountdownActivity(result);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public final void syncServiceList() {
        // Reconciles the local service table with the server list: local rows missing remotely are
        // deleted, new remote services are not stored here, and the view is then reloaded from the
        // table.
        RetrofitManager.getInstance().create(CommentService.class)
                .getAppServiceList(new ServiceParams().getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(context))
                .subscribe(new Observer<AppServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppServiceResult result) {
                        // Service lists from all groups are flattened into one list for the
                        // membership test.
                        if (result != null && result.isSuccess() && result.getList() != null) {
                            List<ServiceBean> mLocalServiceBeans = new ArrayList<>();
                            for (ServiceGroupBean group : result.getList()) {
                                List<ServiceBean> serviceBeans = group.getServiceList();
                                if (serviceBeans != null && !serviceBeans.isEmpty()) {
                                    mLocalServiceBeans.addAll(serviceBeans);
                                }
                            }
                            ServiceDao dao = AppDataBase.getInstance(context).serviceDao();
                            List<ServiceData> dbServices = dao.getAll();
                            for (ServiceData data : dbServices) {
                                // Membership uses ServiceBean.contains, so the result depends on
                                // how ServiceBean defines equality.
                                if (!mLocalServiceBeans.contains(data.getServiceBean())) {
                                    dao.deleteById(data.getId());
                                }
                            }
                        }
                        // Runs after every response, successful or not, so the view always
                        // reflects the current table; a network error skips it.
                        loadLocalServices();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks the presenter for fresh card data, which arrives later in handleLeaderCardData. In the
     * meantime the existing card is put back into the new page so it does not vanish during a
     * refresh.
     */
    public void insertLeaderCard(List<NewsItemBean> data) {
        presenter.requestLeaderCardData();
        // A stored index inside the page reinserts the card there; for example, index 3 with 10
        // items goes at 3. Otherwise, such as index 12 with 10 items, the card is appended.
        if (leaderCardPosition > -1 && data != null && leaderCardPosition < data.size()) {
            data.add(leaderCardPosition, leaderCardItem);
        } else if (leaderCardItem != null && data != null) {
            data.add(leaderCardItem);
        }
    }

    public final void requestLeaderSpecial() {
        // Only variant SmallT, only the first page, and only the first channel request leader
        // specials.
        if (!AppVariant.isVariantSmallT()) {
            return;
        }
        if (pageNum > 1) return;
        if (isFirstChannel()) {
            // zip waits for both the channel content and the channel bean, because the filter
            // needs the bean's id.
            Observable.zip(ChannelLoader.loadChannelContent("dzbl_3_1_leaderspecial"), ChannelRepository.getChannelByCode("dzbl_3_1_leaderspecial"), new BiFunction<NewsContentResult, ChannelBean, NewsContentResult>() {
                @Override
                public NewsContentResult apply(NewsContentResult result, ChannelBean channelBean) throws Exception {
                    List<NewsItemBean> list = null;
                    if (result != null && result.getList() != null) {
                        list = CollectionsKt.filter(result.getList(), new Function1<NewsItemBean, Boolean>() {
                            @Override
                            public Boolean invoke(NewsItemBean newsItemBean) {
                                // Only content type 6 items with a cover image for this channel
                                // are kept. Each type 6 item also gets the channel id set, even
                                // one that is then dropped.
                                if (newsItemBean.getContentType() == 6) {
                                    newsItemBean.setChannelId(channelBean.getId());
                                    return !TextUtils.isEmpty(newsItemBean.getChannelCoverImg(channelBean.getId()));
                                }
                                return false;
                            }
                        });
                    }
                    if (result != null) {
                        // Fewer than two matches clear the list, so showLeaderList removes its
                        // row; this matches that method's two-item minimum.
                        if (list == null || list.size() < 2) {
                            result.setList(null);
                        } else {
                            result.setList(list);
                        }
                    }
                    return result;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleBinder.bind(this))
                    .subscribe(new Observer<NewsContentResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(NewsContentResult result) {
                            showLeaderList(result.getList());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the leader row is removed instead of leaving stale data.
                            showLeaderList(null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public final void requestNantaiChannel() {
        // Only the first page asks for this channel list, using the cache. The presenter's answer
        // comes back through handleChannelListByCode, which then starts the leader and notice
        // requests.
        if (pageNum == 1) {
            ChannelListParams nantaiListParams = new ChannelListParams();
            nantaiListParams.setCode("nantaihuhao");
            nantaiListParams.setUseCache(true);
            presenter.requestChannelListByCode(nantaiListParams);
        }
    }

    public final void requestServiceChannel() {
        // Later pages never reload service navigation.
        if (pageNum > 1) return;

        RetrofitManager.getInstance().create(JsonService.class)
                .getJson(String.format("https://news.example/json/channel/%s/list.json", "service"))
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody body) throws Exception {
                        NewsContentResult newsContentResult = ResponseParser.parseNewsContent(body);
                        List<NewsItemBean> beans = newsContentResult.getList();
                        if (beans != null && !beans.isEmpty()) {
                            Iterator<NewsItemBean> iterator = beans.iterator();
                            while (iterator.hasNext()) {
                                NewsItemBean item = iterator.next();
                                // Only content type 21 service items survive; other items in the
                                // channel are dropped before they reach the main thread.
                                if (item.getContentType() != 21) {
                                    iterator.remove();
                                }
                            }
                        }
                        return newsContentResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewsContentResult result) {
                        // Services are shown before the notice request, so the service navigation
                        // row exists as an anchor when showCountdownActivity places the countdown.
                        showContentResult(result);
                        requestNoticeData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A service failure still requests notice data, so the countdown does not
                        // depend on the service channel.
                        requestNoticeData();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void requestDailyHighlights() {
        ChannelLoader.loadChannelNews(this, "jinriyaowen", new Function1<NewsContentResult, Unit>() {
            @Override
            public Unit invoke(NewsContentResult result) {
                List<NewsItemBean> list = result.getList();
                // Shows at most 10 items in row 20005; for example, 15 items show the first 10. An
                // empty result removes the row and hides the list if nothing else remains.
                if (list != null && !list.isEmpty()) {
                    belowBannerList.setVisibility(View.VISIBLE);
                    List<NewsItemBean> data = new ArrayList<>();
                    data.addAll(list.subList(0, Math.min(list.size(), 10)));
                    ChannelHeaderData channelHeader = new ChannelHeaderData(20005, data);
                    belowBannerAdapter.setHeaderData(channelHeader);
                } else {
                    belowBannerAdapter.removeHeader(20005);
                    if (belowBannerAdapter.getItemCount() == 0) {
                        belowBannerList.setVisibility(View.GONE);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void refreshAdapters() {
        super.refreshAdapters();
        // Live program names are rebound on topNewsList after the base class refreshes the
        // adapters.
        bindLiveProgramNames(topNewsList);
    }

    @Override
    public boolean isSettingBgColor() {
        // The carousel style keeps its transparent backgrounds, so background colouring from the
        // base class is turned off for it.
        if (shouldUseCarouselStyle()) return false;
        return super.isSettingBgColor();
    }

    /**
     * Sticky, so a float event posted before this fragment registers is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleFloatNews(FloatEvent event) {
        if (AppVariant.isVariantI0()) {
            return;
        }
        if (AppVariant.isVariantN()) {
            return;
        }
        List<PopDataBean> popData = new ArrayList<>();
        PopDataBean bean = event.getBean();
        // Without a bean in the event, the float entries stored for this channel are looked up;
        // these may be null or empty, which stops the method.
        if (bean == null) {
            ChannelBean item = getChannel();
            if (item != null) {
                popData = PopDataManager.getInstance().getFloatDataList(item.getId());
            }
        } else {
            popData.add(bean);
        }
        if (popData != null && !popData.isEmpty()) {
            // New entries are added to popDataList whether or not they can be shown now. Variant G
            // posts the whole collected list, while other variants show only the new entries.
            popDataList.addAll(popData);
            if (rootView != null && isFirstChannel()) {
                if (AppVariant.isVariantG()) {
                    EventBus.getDefault().post(new FloatHZEvent(popDataList));
                } else {
                    showFloatView(popData);
                }
            }
        }
    }

    @Override
    public void hideEmptyLayout() {
        super.hideEmptyLayout();
        if (shouldUseCarouselStyle()) {
            // mutate() gives this view its own drawable state, so the zero alpha does not spread
            // to other views sharing the same background drawable.
            rootView.getBackground().mutate().setAlpha(0);
        }
    }

    @Override
    public void handleLeaderCardData(LeaderHomeCardBean leaderBean) {
        // Null or empty card data removes any existing card below; otherwise the card is created
        // or updated.
        if (leaderBean != null && leaderBean.getList() != null && !leaderBean.getList().isEmpty()) {
            hideEmptyLayout();
            if (leaderCardItem == null) {
                // First insert: for example, data size 8 with position 10 appends at index 8,
                // while position -3 inserts at 0.
                leaderCardItem = new NewsItemBean("2", 6000);
                leaderCardItem.setLeaderCardBeans(leaderBean.getList());
                int position = leaderBean.getPosition();
                // On the first insert, a position beyond the data is appended. Otherwise the
                // position is clamped to at least 0. leaderCardPosition is the card's data index.
                if (position > adapter.getData().size()) {
                    adapter.addData(leaderCardItem);
                    leaderCardPosition = adapter.getData().size() - 1;
                } else {
                    leaderCardPosition = Math.max(0, position);
                    adapter.addData(leaderCardPosition, leaderCardItem);
                }
            } else {
                leaderCardItem.setLeaderCardBeans(leaderBean.getList());
                int position = leaderBean.getPosition();
                // The data holds the card, so its last index is size - 1; a refresh may have put
                // the card back last, so its index is read from the data.
                leaderCardPosition = adapter.getData().indexOf(leaderCardItem);
                int lastIndex = adapter.getData().size() - 1;
                if (position > lastIndex) {
                    if (leaderCardPosition == lastIndex) {
                        // Adapter positions include header views while leaderCardPosition is a
                        // data index, so the header count is added before notifying.
                        adapter.notifyItemChanged(leaderCardPosition + adapter.getHeaderLayoutCount());
                    } else {
                        adapter.removeAt(leaderCardPosition);
                        adapter.addData(leaderCardItem);
                    }
                    leaderCardPosition = lastIndex;
                } else {
                    // The same clamped position only needs a rebind. A different one removes the
                    // card and reinserts it there.
                    if (leaderCardPosition == Math.max(0, position)) {
                        adapter.notifyItemChanged(leaderCardPosition + adapter.getHeaderLayoutCount());
                    } else {
                        adapter.removeAt(leaderCardPosition);
                        adapter.addData(Math.max(0, position), leaderCardItem);
                    }
                    leaderCardPosition = Math.max(0, position);
                }
            }
        } else {
            // Removal looks up the card's real index. Clearing both fields stops insertLeaderCard
            // from reinserting it on the next refresh.
            if (leaderCardPosition > -1) {
                adapter.removeAt(adapter.getData().indexOf(leaderCardItem));
                leaderCardPosition = -1;
                leaderCardItem = null;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handlePopAdvert(PopEvent event) {
        PopDataBean bean = event.getBean();
        if (bean == null) {
            ChannelBean item = getChannel();
            if (item != null) {
                bean = PopDataManager.getInstance().getPopData(item.getId());
            }
        }
        // At most one pop dialog is shown while popDialog stays set; later events are ignored
        // until then.
        if (bean != null && popDialog == null && isFirstChannel()) {
            popDialog = NewsPopDialog.newInstance(bean);
            popDialog.show(getChildFragmentManager(), NewsPopDialog.class.getSimpleName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleState(CommonServiceUpdateEvent event) {
        // Any service update event reloads the service rows from the local table without a network
        // request.
        if (event != null) {
            loadLocalServices();
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (isFirstChannel()) {
            // Variant SmallP disables pull-to-refresh on the first channel.
            if (AppVariant.isVariantSmallP()) {
                refreshLayout.setEnableRefresh(false);
            }
            if (adapter instanceof NewsListAdapter) {
                ((NewsListAdapter) adapter).setLoading(true);
            }
            if (shouldUseCarouselStyle()) {
                if (AppVariant.isVariantF0()) {
                    updateRefreshHeader(true);
                }

                // The carousel style makes the root transparent, so the empty view is painted
                // white to stay readable.
                viewBinding.emptyView.setBackgroundColor(Color.WHITE);
                if (AppVariant.isVariantSmallD()) {
                    // On SmallD the list background fades from transparent to white over 100dp of
                    // scrolling. For example, at 300px per 100dp an offset of 150 gives alpha 0.5,
                    // and (int)(0.5 × 255) is 127.
                    int alphaDistance = (int) AppVersionUtils.dp2px(100);
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            int offsetY = recyclerView.computeVerticalScrollOffset();
                            float alpha = Math.max(0f, Math.min(1f, (float) offsetY / alphaDistance));
                            recyclerView.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void requestNewsList() {
        super.requestNewsList();
    }

    @Override
    public void requestChildChannelList() {
        if (isFirstChannel()) {
            // With middle navigation, the service rows take the place of child channels and the
            // base request is skipped. On SmallP a filled local table is reconciled with the
            // server instead of being fetched again.
            if (AppFeatureConfig.isServiceMiddleNavigation()) {
                if (AppVariant.isVariantSmallP()) {
                    ServiceDao serviceDao = AppDataBase.getInstance(context).serviceDao();
                    if (serviceDao.getAll().isEmpty()) {
                        requestServiceChannel();
                    } else {
                        syncServiceList();
                    }
                } else {
                    requestServiceChannel();
                }
                return;
            }
            // Variant X loads its channel list by code instead of child channels.
            if (AppVariant.isVariantX()) {
                requestNantaiChannel();
                return;
            }
        }
        super.requestChildChannelList();
    }

    @Override
    public boolean isFirstChannel() {
        return true;
    }

    @Override
    public void handleNewsList(List<NewsItemBean> data) {
        // On a refresh the leader card is inserted into the page before the base class handles it,
        // so the card is part of the list it displays.
        if (isRefresh && isFirstChannel()) {
            insertLeaderCard(data);
        }
        super.handleNewsList(data);
        if (AppVariant.isVariantSmallP()) {
            // SmallP also signals that the two-level refresh has finished.
            EventBus.getDefault().post(new TwoLevelRefreshEvent(TwoLevelRefreshEvent.statusFinishRefresh));
        }
    }

    @Override
    public void handleChannelListByCode(ChannelListResult result) {
        super.handleChannelListByCode(result);
        // Leader specials and notice data are requested only once the channel list has been
        // handled.
        requestLeaderSpecial();
        requestNoticeData();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Back at the top, the header is reset to fully transparent.
        EventBus.getDefault().post(new ScrollAlphaEvent(0));
    }

    @Override
    public void handleBannerResult(NewsContentResult result) {
        if (isFirstChannel()) {
            if (AppFeatureConfig.isSiteGroupRFlags() && AppFeatureConfig.isNotSiteTOrC() && !AppThemeInstance.getInstance().isRedTheme()) {
                // A light header is chosen whenever the banner has items, because the header then
                // sits on the carousel colour. result must be non-null here.
                updateRefreshHeader((result.getList() != null && !result.getList().isEmpty()));
            }
            super.handleBannerResult(result);
            if (AppVariant.isVariantSmallD()) {
                // SmallD loads daily highlights instead of attaching the scroll alpha listener.
                requestDailyHighlights();
            } else if (AppFeatureConfig.isSiteGroupRFlags()) {
                bindScrollListener();
            }
        } else {
            super.handleBannerResult(result);
        }
    }

    ;

    public final void applyBackgroundColor(int i) {
        // Broadcasting variant of applyColorState, used by carousel page changes.
        applyColorState(i, true);
    }

    public final void applyColorState(int i, boolean broadcast) {
        // The carousel background is updated only when broadcasting and not on SmallD. The event,
        // header colour and on-banner list colour are updated in every case.
        if (!AppVariant.isVariantSmallD() && broadcast) {
            CommonCarouselView<NewsItemBean> carousel = carouselBanner;
            if (carousel != null) {
                carousel.updateBackgroundColor(i);
            }
        }

        EventPoster.post(new CarouselColorStateEvent(i));

        ClassicsAbstract header = refreshHeaderView;
        if (header != null) {
            header.setPrimaryColor(i);
        }

        View heartBand = onBannerList;
        if (heartBand != null) {
            heartBand.setBackgroundColor(i);
        }
    }

    public final void updateCarouselColor(int i) {
        List<NewsItemBean> items = indicatorList;
        // i must be a valid index into indicatorList; an empty list leaves the colours unchanged.
        if (items != null && !items.isEmpty()) {
            // Colour of the selected page, or the theme's carousel colour when it is empty. It is
            // then blended toward -16777216 by the configured mask ratio.
            String pageColor = items.get(i).getCarouselColor();
            int bgColor;
            try {
                if (TextUtils.isEmpty(pageColor)) {
                    pageColor = AppThemeInstance.getInstance().getCarouselThemeColor();
                }

                float ratio = AppFeatureConfig.getMaskTransparency();
                bgColor = ColorUtils.blendARGB(Color.parseColor(pageColor), -16777216, ratio);
            } catch (Exception ex) {
                bgColor = AppVariant.isVariantSmallT() ? Color.parseColor("#FF5E4F") : AppThemeInstance.getInstance().getThemeColor();
            }

            applyBackgroundColor(bgColor);
        }
    }

    public final void showTopNews(TopNewsInfo topNewsInfo, List<TopNewsInfo.SyChannelBean> data) {
        initBannerViews();
        ChannelHeaderData headerData = new ChannelHeaderData(20000, data);
        // On SmallP a single custom channel is shown as row 20006 with its news items directly,
        // instead of as a one-channel 20000 row.
        if (AppVariant.isVariantSmallP() && data != null && data.size() == 1) {
            headerData = new ChannelHeaderData(20006, data.get(0).getNewsItemBeans());
        }

        // Position "1" places the top news above the banner; any other value places them below it.
        if (TextUtils.equals(topNewsInfo.getSyPosition(), "1")) {
            // In red theme without carousel style, the header goes light on a fixed red colour. It
            // is applied without broadcast, so the carousel background is left unchanged.
            if (AppThemeInstance.getInstance().isRedTheme() && !shouldUseCarouselStyle()) {
                updateRefreshHeader(true);
                int redColor = Color.parseColor("#E02717");
                applyColorState(redColor, false);
            }

            onBannerList.setVisibility(View.VISIBLE);
            onBannerAdapter.setHeaderData(headerData);
        } else {
            belowBannerList.setVisibility(View.VISIBLE);
            belowBannerAdapter.setHeaderData(headerData);
        }
    }
}
