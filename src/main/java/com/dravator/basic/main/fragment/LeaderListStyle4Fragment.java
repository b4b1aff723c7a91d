/*
 * A refreshable list screen that shows a channel's news items below a header holding up to two
 * leader images, with extra header sections chosen by AppVariant flags. initData reads the
 * "channel" argument and builds the header. loadData and onRefresh both call getData, and
 * onLazyLoadResume goes through onRefresh. getData creates the presenter on first use and, on
 * refresh, also requests child channels, leaders and, for the policy-live variant, a live list.
 * The presenter replies through the LeaderWrapper.View callbacks, which fill the header views
 * created in initHeader and the inherited list adapter. The leader callback stores leftLeader,
 * rightLeader and leaders, and the image click handlers read them through openLeader.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseSmartRefreshFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.RefreshLeaderEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.main.ChannelLiveListparams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.main.LeaderListResult;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.newlive.NewLivePlatformRetrofitManager;
import com.dravator.basic.dao.presenter.main.LeaderListPresenter;
import com.dravator.basic.dao.wrapper.main.LeaderWrapper;
import com.dravator.basic.main.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import parser.UrlQueryParser;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.config.LifecycleBinder;

import adapter.PolicyLiveAdapter;
import news.adapter.ChannelNavAdapter;

import java.util.List;
import java.util.Map;

import helper.NewsPropertiesHelper;
import app.util.DividerFactory;
import app.util.NavigationHelper;

import util.AppVersionUtils;
import util.DensityUtil;
import util.ToastUtils;
import image.ImageLoader;

import decoration.ItemSpaceDecoration;
import decoration.SpaceItemDecoration;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.NewsStyleConfig;

import com.bumptech.glide.Glide;

import api.SiteInfoApi;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so it can be created by route rather than by class; the
 * base class supplies the refresh layout, adapter, paging fields and loading views used
 * throughout.
 */
@Route(path = "/main/LeaderListStyle4Fragment")
public class LeaderListStyle4Fragment extends BaseSmartRefreshFragment<LeaderListPresenter> implements LeaderWrapper.View {

    /**
     * Read from the "channel" argument in initData; handleChannelListByCode creates one if it is
     * still null and overwrites its id and alias with the server's values.
     */
    public ChannelBean channelBean;
    /**
     * Either injected through setPresenter or created lazily in getData; every request in this
     * screen goes through it.
     */
    public LeaderListPresenter presenter;
    /**
     * The ll_container row inside the header; handleLeaderList hides it when the leader response
     * is null or empty and shows it otherwise.
     */
    public LinearLayout headerContainer;
    public ImageView leftImage, rightImage;
    public RecyclerView middleNavList;
    /**
     * Created only in the middle-nav and channel-leader variants; updateHeaderData writes to it.
     */
    public NewsStyleConfig middleNavAdapter;
    /**
     * Feeds the two-column child channel grid in the policy-live variant; handleChannelListByCode
     * fills it.
     */
    public ChannelNavAdapter leaderAdapter;
    /**
     * Live strip of the policy-live variant; getColumnLiveList hides it when the response has no
     * items.
     */
    public LinearLayout policyLiveContainer;
    public RecyclerView policyLiveList;
    public PolicyLiveAdapter policyLiveAdapter;

    public List<ChannelBean> channelList;

    /**
     * Set from the last non-empty leader response; openLeader uses its size as a bounds guard
     * before reading leftLeader or rightLeader.
     */
    public List<LeaderBean> leaders;

    /**
     * Leaders shown in the two header images; rightLeader stays null when only one leader exists
     * and no leaderR name matches.
     */
    public LeaderBean leftLeader, rightLeader;

    @Override
    public void initData() {
        super.initData();
        channelBean = getArguments().getParcelable("channel");
        // A list style of 2 gives the card background colour; any other value gives the
        // login/register background.
        final boolean isPureImg = AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2;
        contentView.setBackgroundResource(isPureImg ? R.color.color_card_bg : R.color.login_register_bg);
        // Runs after channelBean is read, because initHeader parses the channel description for
        // its title.
        initHeader();
    }

    @Override
    public void loadData() {
        super.loadData();
        getData();
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // Shows the loading state before refreshing, so each lazy resume reloads the header data
        // and the first news page.
        showLoading();
        onRefresh();
    }

    private void initHeader() {
        // The header is only built when adapter.getHeaderLayoutCount() reports zero. The inflated header is attached
        // at the end of this method.
        if (adapter.getHeaderLayoutCount() > 0) {
            return;
        }
        // The policy-live variant uses its own layout and keeps that layout's padding, because the
        // padding code below is skipped for it.
        @LayoutRes final int layoutId = AppVariant.isPolicyLiveVariant() ? R.layout.item_header_leader_bh : R.layout.item_header_leader;
        View header = View.inflate(context, layoutId, null);
        final int toPx = DensityUtil.dp2px(8);
        final boolean pureImgList = AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2;
        if (!AppVariant.isPolicyLiveVariant()) {
            // Middle-nav and channel-leader variants get zero horizontal padding, the compact
            // header variant gets zero top padding, and a pure image list gets zero bottom
            // padding; every other side gets 8dp.
            header.setPadding(AppVariant.isMiddleNavVariant() || AppVariant.isChannelLeaderVariant() ? 0 : toPx, AppVariant.isCompactHeaderVariant() ? 0 : toPx
                    , AppVariant.isMiddleNavVariant() || AppVariant.isChannelLeaderVariant() ? 0 : toPx, pureImgList ? 0 : toPx);
        }
        final TextView channelName = (TextView) header.findViewById(R.id.tv_channel_name);
        // The description is read as a URL-like string whose query may carry a title; for
        // "x?title=News", indexOf gives 1, the substring is "title=News" and the header shows
        // "News".
        String description = channelBean.getDescription();
        if (null != channelName && !TextUtils.isEmpty(description)) {
            int start = description.indexOf("?");
            // A '?' in the last position is skipped because nothing follows it; with no '?', start
            // is -1, so start + 1 is 0 and the whole description is parsed as the query.
            if (start < description.length() - 1) {
                Map<String, String> paramsMap = UrlQueryParser.parse(description.substring(start + 1));
                if (null != paramsMap) {
                    String title = paramsMap.get("title");
                    if (!TextUtils.isEmpty(title)) channelName.setText(title);
                }
            }
        }
        LinearLayout moreLinear = (LinearLayout) header.findViewById(R.id.ll_more);
        // Hidden for variants that hide the more link and for the policy-live variant; the
        // middle-nav block below hides it again for its variants.
        moreLinear.setVisibility(AppVariant.isLeaderMoreHidden() || AppVariant.isPolicyLiveVariant() ? View.GONE : View.VISIBLE);
        headerContainer = (LinearLayout) header.findViewById(R.id.ll_container);
        if (!AppVariant.isPolicyLiveVariant())
            headerContainer.setPadding(DensityUtil.dp2px(14), DensityUtil.dp2px(AppVariant.isCompactHeaderVariant() ? 8 : 12), DensityUtil.dp2px(14), DensityUtil.dp2px(12));
        leftImage = (ImageView) header.findViewById(R.id.image1);
        rightImage = (ImageView) header.findViewById(R.id.image2);
        // Tapping the left image opens leader 0 and the right image opens leader 1; a tap
        // elsewhere on the header opens the more list, but the policy-live block replaces that
        // listener.
        leftImage.setOnClickListener(v -> onLeftImageClick(v));
        rightImage.setOnClickListener(v -> onRightImageClick(v));
        header.setOnClickListener(v -> onMoreClick(v));
        // These variants paint the header white and show the middle navigation list unless the
        // theme hides it.
        if (AppVariant.isMiddleNavVariant() || AppVariant.isChannelLeaderVariant()) {
            header.setBackgroundColor(getResources().getColor(R.color.white));
            middleNavList = (RecyclerView) header.findViewById(R.id.rv_middle_nav);
            moreLinear.setVisibility(View.GONE);
            if (!AppThemeInstance.getInstance().isMiddleNavHidden(context)) middleNavList.setVisibility(View.VISIBLE);
            middleNavAdapter = new NewsStyleConfig(context);
            middleNavList.setAdapter(middleNavAdapter);
        }

        // The policy-live header adds a two-column grid of child channels and a horizontal strip
        // of live items.
        if (AppVariant.isPolicyLiveVariant()) {
            header.setOnClickListener(v -> onHeaderClick(v));
            middleNavList = (RecyclerView) header.findViewById(R.id.rv_middle_nav);
            if (!AppThemeInstance.getInstance().isMiddleNavHidden(context)) middleNavList.setVisibility(View.VISIBLE);
            middleNavList.setLayoutManager(new GridLayoutManager(context, 2));
            // The 12dp spacing is added only when the list has no decoration yet, so this code
            // never adds a second one.
            if (middleNavList.getItemDecorationCount() == 0) {
                int space = (int) AppVersionUtils.dp2px(context, 12);
                middleNavList.addItemDecoration(new ItemSpaceDecoration(space));
            }
            leaderAdapter = new ChannelNavAdapter();
            leaderAdapter.setOnItemClickListener((adapter, view, position) -> onChannelNavClick(adapter, view, position));
            middleNavList.setAdapter(leaderAdapter);

            policyLiveContainer = (LinearLayout)header.findViewById(R.id.ll_policy_live);
            policyLiveList = (RecyclerView)header.findViewById(R.id.rv_policy_live);
            policyLiveList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
            if (policyLiveList.getItemDecorationCount() == 0) {
                SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration((int) AppVersionUtils.dp2px(16), 0,
                        (int) AppVersionUtils.dp2px(8), 0, (int) AppVersionUtils.dp2px(8), (int) AppVersionUtils.dp2px(16));
                policyLiveList.addItemDecoration(spaceItemDecoration);
            }
            policyLiveAdapter = new PolicyLiveAdapter();
            // Each live item is cast to LiveNewBean and opened in the live detail screen.
            policyLiveAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Object item = adapter.getItem(position);
                    NavigationHelper.openLiveDetail(getActivityContext(LeaderListStyle4Fragment.this),(LiveNewBean) item);
                }
            });
            policyLiveList.setAdapter(policyLiveAdapter);
        }
        // Once the header is attached, getHeaderLayoutCount is non-zero and any later initHeader
        // call returns at the top.
        adapter.addHeaderView(header);
    }

    public static void onHeaderClick(View view) {

    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return DividerFactory.createListDivider(context);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new NewsListAdapter(context);
    }

    /**
     * handleChannelListByCode posts this only outside the policy-live variant, and getData
     * requests child channels outside that variant only for middle-nav and channel-leader, where
     * initHeader creates middleNavAdapter.
     */
    public final void updateHeaderData(ChannelHeaderData channelHeaderData) {
        middleNavAdapter.setHeaderData(channelHeaderData);
        middleNavAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The list adapter holds NewsItemBean items, so the tapped position is cast directly and
        // opened as a news article.
        NewsItemBean newsItemBean = (NewsItemBean) adapter.getData().get(position);
        NavigationHelper.openNews(context, newsItemBean);
    }

    private void getData() {
        // Created and started here only when setPresenter has not already supplied one.
        if (null == presenter) {
            presenter = new LeaderListPresenter(getContext(), this);
            presenter.start();
        }
        // Header data is requested only on refresh, while the news request below runs on every
        // call, so a load-more fetches only the next news page.
        if (isRefresh) {
            if (AppVariant.isMiddleNavVariant() || AppVariant.isPolicyLiveVariant() || AppVariant.isChannelLeaderVariant()) {
                requestChildChannelList();
            }
            presenter.requestLeaderList(pageNum, 0);
            if (AppVariant.isPolicyLiveVariant()) {
                getColumnLiveList("policylive");
            }
        }
        NewsContentListParams params = new NewsContentListParams();
        if (null != channelBean) {
            String channelId = channelBean.getId();
            params.setChannelId(channelId);
            // A channel with no id falls back to a JSON path built from its alias.
            if (TextUtils.isEmpty(channelId)) {
                params.setJsonPath(String.format("https://media.example/json/channel/%s/list.json", channelBean.getAlias()));
            }
        }
        // pageNum and pageSize come from the base class, which advances them for refresh and
        // load-more.
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        presenter.requestNewsData(params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
        // Sent after the requests so any subscriber on the default EventBus can refresh together
        // with this screen.
        EventBus.getDefault().post(new RefreshLeaderEvent());
    }

    @Override
    public void showLoading() {
        // The coins site group shows its own loading view and sets an error type on the state
        // layout; all other builds use the base loading display.
        if (AppFeatureConfig.isCoinsSiteGroup()) {
            loadingView.setVisibility(View.VISIBLE);
            stateLayout.setErrorType(25);
        } else {
            super.showLoading();
        }
    }

    public final void onLeftImageClick(View view) {
        openLeader(0);
    }

    public final void onRightImageClick(View view) {
        openLeader(1);
    }

    public final void onMoreClick(View view) {
        // The more list gets the channel name as its title, or an empty string when there is no
        // channel.
        ARouter.getInstance().build("/main/LeaderMoreActivity").withString("title", null != channelBean ? channelBean.getName() : "")
                .navigation();
    }

    public void requestChildChannelList() {
        // Requires channelBean to be set, because its alias, JSON path and other source fields are
        // copied into the request without a null check; useCache lets the presenter answer from
        // cache.
        ChannelListParams channelListParams = new ChannelListParams();
        channelListParams.setCode(channelBean.getAlias());
        channelListParams.setJsonPath(channelBean.getChannelInfoJsonPath());
        channelListParams.setUseCache(true);
        //others
        channelListParams.setLongCode(channelBean.getLongCode());
        channelListParams.setSourceType(channelBean.getSourceType());
        channelListParams.setOtherChannel(channelBean.getOtherChannel());
        channelListParams.setOtherSite(channelBean.getOtherSite());
        presenter.requestChannelListByCode(channelListParams);
    }

    @Override
    public void handleChannelListByCode(ChannelListResult channelListResult) {
        // A null result or a null list leaves the header and channelBean unchanged.
        if (null != channelListResult && null != channelListResult.getList()) {
            if (null == channelBean) {
                channelBean = new ChannelBean();
            }
            channelBean.setId(channelListResult.getId());
            channelBean.setAlias(channelListResult.getAlias());

            channelList = channelListResult.getList();
            if (!AppVariant.isPolicyLiveVariant()) {
                // Handler() binds to the calling thread's Looper, so the middle navigation update
                // runs on that thread 100 ms later.
                Handler handler = new Handler();
                ChannelHeaderData headerData = new ChannelHeaderData(20003, channelList);
                handler.postDelayed(() -> updateHeaderData(headerData), 100);
            } else {
                leaderAdapter.setList(channelList);
            }
        }
    }

    @Override
    public void handleError(boolean fromLoadMore, String type, int errCode, String msg) {
        // Both refresh and load-more are stopped, whichever request failed, so the refresh layout
        // does not stay in a loading state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideEmptyLayout();
        ToastUtils.show(msg);
    }

    @Override
    public void handleLeaderList(final LeaderListResult leaderListResult) {
        // A missing or empty leader list hides only the leader row; the rest of the header stays
        // visible.
        if (null == leaderListResult) {
            headerContainer.setVisibility(View.GONE);
            return;
        }
        List<LeaderBean> leaderBeanList = leaderListResult.getList();
        if (null == leaderBeanList || leaderBeanList.isEmpty()) {
            headerContainer.setVisibility(View.GONE);
            return;
        }
        hideEmptyLayout();
        headerContainer.setVisibility(View.VISIBLE);
        // By default the first two leaders fill the left and right slots. The right slot is only
        // filled when there are at least two.
        leftLeader = leaderBeanList.get(0);
        rightLeader = null;
        if (leaderBeanList.size() >= 2) {
            rightLeader = leaderBeanList.get(1);
        }

        // Query parameters leaderL and leaderR in the description replace the defaults by leader
        // name: with leaders [A, B, C] and "?leaderL=B&leaderR=C", the defaults A and B become B
        // and C. Because of the else-if, a leader matching leaderL is never taken for the right
        // slot, and when names repeat the last match wins.
        String description = channelBean.getDescription();
        if (!TextUtils.isEmpty(description)) {
            int start = description.indexOf("?");
            if (start < description.length() - 1) {
                Map<String, String> paramsMap = UrlQueryParser.parse(description.substring(start + 1));
                if (null != paramsMap) {
                    String leaderL = paramsMap.get("leaderL");
                    String leaderR = paramsMap.get("leaderR");
                    for (LeaderBean leaderBean : leaderBeanList) {
                        if (!TextUtils.isEmpty(leaderL) && TextUtils.equals(leaderBean.getLeaderName(), leaderL)) {
                            leftLeader = leaderBean;
                        } else if (!TextUtils.isEmpty(leaderR) && TextUtils.equals(leaderBean.getLeaderName(), leaderR)) {
                            rightLeader = leaderBean;
                        }
                    }
                }
            }
        }

        // Middle-nav and channel-leader variants load rounded images with ImageLoader. The others
        // go through Glide with the 2:1 default drawable.
        if (!AppVariant.isMiddleNavVariant() && !AppVariant.isChannelLeaderVariant()) {
            Glide.with(context).asDrawable()
                    .placeholder(R.drawable.vc_default_image_2_1)
                    .load(leftLeader.getCoverImg())
                    .into(leftImage);
        } else {
            ImageLoader.loadRoundImage(2, context, leftImage, leftLeader.getCoverImg(), 4);
        }

        // With no right leader the right image is hidden; otherwise it is shown again, because an
        // earlier response may have hidden it.
        if (null == rightLeader) {
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
            if (!AppVariant.isMiddleNavVariant() && !AppVariant.isChannelLeaderVariant()) {
                Glide.with(context).asDrawable().placeholder(R.drawable.vc_default_image_2_1)
                        .load(rightLeader.getCoverImg())
                        .into(rightImage);
            } else {
                ImageLoader.loadRoundImage(2, context, rightImage, rightLeader.getCoverImg(), 4);
            }

        }
        // Stored last, after both slots are chosen, so openLeader sees a list that matches the
        // displayed images.
        leaders = leaderBeanList;
    }

    @Override
    public void handleNewsListResult(NewsContentResult newsContentListResult) {
        hideEmptyLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<NewsItemBean> newsItemBeanList = newsContentListResult.getList();
        if (isRefresh) {
            // A refresh replaces the data and shows the no-content state when the new page is
            // empty; a load-more appends to the existing items.
            adapter.setNewInstance(newsItemBeanList);
            if (adapter.getData().isEmpty()) {
                showNoContent();
            }
        } else {
            adapter.addData(newsItemBeanList);
        }
        // Properties are requested only for the items of this page, and onNewsPropertiesLoaded
        // applies them to the adapter.
        NewsPropertiesHelper.request(newsContentListResult.getList(), newsPropertiesResult -> onNewsPropertiesLoaded(newsPropertiesResult));
    }

    /**
     * Returns a Unit-typed null to satisfy the Kotlin callback, and applies the properties only
     * when the list adapter is a NewsListAdapter.
     */
    public final Unit onNewsPropertiesLoaded(NewsPropertiesResult newsPropertiesResult) {
        BaseQuickAdapter currentAdapter = adapter;
        if (currentAdapter instanceof NewsListAdapter) {
            ((NewsListAdapter) currentAdapter).updateProperties(newsPropertiesResult);
        }
        return null;
    }

    public final void openLeader(int index) {
        // Index 1 needs at least two leaders: with one leader, size is 1 and the tap returns
        // without navigating.
        if (null == leaders || leaders.isEmpty() || index >= leaders.size()) return;
        final LeaderBean leaderBean = index == 1 ? rightLeader : leftLeader;
        if (null == leaderBean) return;
        // The channel-leader variant opens the leader's channel section by code; other variants
        // route to the leader detail screen with the bean as a parcelable.
        if (AppVariant.isChannelLeaderVariant()) {
            NavigationHelper.openSection(context, leaderBean.getChannelCode());
        } else {
            ARouter.getInstance().build(NavigationHelper.getLeaderDetailPath())
                    .withParcelable("LEADER_DATA", leaderBean)
                    .navigation();
        }
    }

    @Override
    public void setPresenter(LeaderWrapper.Presenter presenter) {
        // Casts to LeaderListPresenter, so the supplied presenter must be that class.
        this.presenter = (LeaderListPresenter) presenter;
    }

    public final void onChannelNavClick(BaseQuickAdapter adapter, View view, int position) {
        // Grid items are ChannelBean instances from handleChannelListByCode, and each tap opens
        // that channel.
        ChannelBean channel = (ChannelBean) adapter.getItem(position);
        NavigationHelper.openChannel(context, channel);
    }

    public void getColumnLiveList(String columnCode) {
        // Requests the first page of 20 live items for the column, runs the request on the io
        // scheduler and delivers the result on the main thread, bound to this fragment's
        // lifecycle.
        ChannelLiveListparams params = new ChannelLiveListparams();
        params.setColumnCode(columnCode);
        params.setPageNum(1);
        params.setPageSize(20);
        NewLivePlatformRetrofitManager.getInstance().create(SiteInfoApi.class)
                .getLiveList(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(this))
                .subscribe(new Observer<NewsLiveContentResult>() {

                    @Override
                    public void onComplete() {
                        //do nothing
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        //do nothing
                    }

                    @Override
                    public void onNext(NewsLiveContentResult newsLiveContentResult) {
                        List<LiveNewBean> liveList = newsLiveContentResult.getList();
                        // A null or empty list hides the live strip; otherwise the strip is shown
                        // and its adapter receives the list.
                        if (liveList == null || liveList.isEmpty()) {
                            getPolicyLiveContainer(LeaderListStyle4Fragment.this).setVisibility(View.GONE);
                        } else {
                            getPolicyLiveContainer(LeaderListStyle4Fragment.this).setVisibility(View.VISIBLE);
                            getPolicyLiveAdapter(LeaderListStyle4Fragment.this).setList(liveList);
                        }
                    }
                });
    }

    /**
     * Static accessors through which the anonymous observer and item listener read this fragment's
     * fields.
     */
    public static Context getActivityContext(
            LeaderListStyle4Fragment activity
    ) {
        return activity.context;
    }

    public static PolicyLiveAdapter getPolicyLiveAdapter(
            LeaderListStyle4Fragment activity
    ) {
        return activity.policyLiveAdapter;
    }

    public static LinearLayout getPolicyLiveContainer(
            LeaderListStyle4Fragment activity
    ) {
        return activity.policyLiveContainer;
    }
}
