/*
 * Hosts one footer tab of the main screen. It reads the footer at FOOT_INDEX from
 * AppThemeInstance's theme, builds child fragments for that footer's tool type, and shows them in
 * a ViewPager with an optional MagicIndicator strip inside CustomTitleBar. Channel-driven footers
 * ask MainNewsFragmentPresenter for a channel list. handleChannelResult then hands the list to
 * applyChannels, or to updateSingleChannel in pull mode, and these rebuild the index-aligned lists
 * channels, titles, fragments and tabInfos that the pager adapter and the navigator adapter read.
 * Page changes reach onTabSelected, which handles link channels, fullscreen or black-header mode
 * and page tracking. EventBus handlers and the channel editor's result keep the tabs in step with
 * login, night mode, renames and edits.
 */
package com.dravator.basic.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.ActivityLauncher;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.core.widget.CustomLinePageIndicator;
import com.dravator.basic.core.widget.TestFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ChangeChannel;
import com.dravator.basic.dao.model.events.ChannelListChangeEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.MainActivityBlackModeSetEvent;
import com.dravator.basic.dao.model.events.NightModeEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.MainNewsFragmentWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.utils.StackCardsMainUtil;
import com.dravator.basic.main.widget.CustomTitleBar;
import com.dravator.basic.main.widget.Main2ChannelTitleView;
import com.dravator.client.ClientUtils;

import di.PlayerStatus;

import eh.ModuleRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.AppConfig;
import app.config.AppVariant;
import app.config.ChannelCache;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import ih.ClientWebFragment;

import ii.VideoPlayManager;

import image.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ChannelConfigHelper;
import app.util.ChannelFragmentFactory;
import app.util.NavigationHelper;
import app.util.PageModeHelper;
import app.util.QrScanDispatcher;
import app.util.UrlParamUtils;

import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import ln.MessageDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import app.statistic.TabItem;

import razerdp.basepopup.BasePopupWindow;

import rj.ChannelMenuPopup;

import rl.PageTracker;

import util.DensityUtil;
import sg.LogUtils;
import util.ColorUtils;
import utils.ThemeManager;
import util.ToastUtils;

import report.BehaviorReporter;

import account.AccountManager;

import tl.LiveChatManager;

import kotlin.Unit;

import app.news.adapter.MainFragmentPagerAdapter;

/**
 * Registered with ARouter under /main/MainFragment, so other modules create it by path. It also
 * acts as the presenter's View. The empty public methods setupExtra, onTitleViewCreated,
 * onPageSelectedHook and onNormalModeEntered are extension points that run at fixed moments of
 * setup and page selection.
 */
@Route(path = "/main/MainFragment")
public class MainFragment extends BasePresenterFragment implements MainNewsFragmentWrapper.View {
    /**
     * Argument key for the footer position. When no arguments are present, initFootData uses 0.
     * Index 0 also switches on first-footer-only behaviour: stack cards, default-channel
     * selection, the home title styles and subscription filtering in applyChannels.
     */
    public static final String FOOT_INDEX = "FOOT_INDEX";

    /**
     * The page last recorded by onTabSelected or setCurrentTab. onTabSelected updates it only
     * after handleLinkChannel has run, so during link handling it still holds the previous page,
     * and that page is copied into restoreIndex.
     */
    public int currentIndex;
    /**
     * The page that restoreCurrentItem jumps back to, 500 ms after a link channel sends the user
     * elsewhere. It is read when the delayed runnable runs, not when the runnable is posted.
     */
    public int restoreIndex;
    /**
     * Created once by getNavigatorAdapter and shared by every CommonNavigator built later, so a
     * new navigator (setupNavigator, exitFullscreenMode) reads the same titles and channels lists.
     */
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * 记录当前选择的二级导航索引
     */
    public static int secondNavigation = -1;
    /**
     * 当前的半全全屏状态
     */
    public boolean blackMode;
    /**
     * 视频切换到短视频
     */
    public boolean fullscreenShortVideo;
    /**
     * 待显示的频道索引
     */
    public int pendingIndex;
    /**
     * 记录当前选择的频道别名（在频道编辑页面切回时需要）
     */
    public String selectedAlias;
    public EmptyLayout emptyLayout;
    public ImageView publishButton;
    public CustomTitleBar titleBar;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * The footer position read from the arguments. It indexes appTheme.getFootList() in several
     * methods, so those calls assume it is within the list.
     */
    public int footIndex;
    /**
     * Non-null once initFootData has run: an out-of-range footIndex gets a default news footer.
     */
    public FootListBean footBean;
    /**
     * titles, channels, fragments and tabInfos are index-aligned. Title i, channel i, fragment i
     * and tab item i describe the same page. For footers built from string arrays (wemedia, rft,
     * bbs), channels stays empty while titles and fragments are filled.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public List<com.dravator.basic.dao.model.response.ChannelBean> channels = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public List<TabItem> tabInfos = new ArrayList<>();
    /**
     * Created once in setupViewPager and then reused. setFragments is called on it again whenever
     * applyChannels or updateSingleChannel rebuilds the pages.
     */
    public MainFragmentPagerAdapter viewPagerAdapter;
    public RelativeLayout rootLayout;
    public ImageView backgroundImage;
    public AppTheme appTheme;
    /**
     * Created lazily by requestChannelData through setPresenter. onDestroy destroys it and sets it
     * to null.
     */
    public MainNewsFragmentWrapper.Presenter presenter;
    /**
     * Set when the page is first shown under AppVariant.isVariantSmallD0(). updatePlayback sends
     * the hidden notification only after this has become true.
     */
    public boolean playing = false;
    /**
     * Built on the first menu click with that click's menuKey and anchor, then reused for every
     * later click.
     */
    public ChannelMenuPopup channelMenuPopup;
    public ChannelBean channelBean;//从参数传入的频道
    /**
     * 频道列表数据
     */
    public ChannelListResult channelListResult;
    /**
     * 图标栏目标题视图缓存
     */
    public Map<String, CommonPagerTitleView> titleViewCache = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before any views exist. updatePlayback uses this channel's name to
        // look up a source type.
        channelBean = getArguments().getParcelable("channel");
    }

    @Override
    public void initFootData() {
        // Both a missing Bundle and a missing key give 0, the first footer.
        footIndex = getArguments() == null ? 0 : getArguments().getInt(FOOT_INDEX);
        appTheme = AppThemeInstance.getInstance().getAppTheme();
        // An index outside the theme's footer list leaves footBean null. Example: with four
        // footers and footIndex 5, the block below creates a default news footer.
        if (footIndex >= 0 && footIndex < appTheme.getFootList().size()) {
            footBean = appTheme.getFootList().get(footIndex);
        }
        if (footBean == null) {
            footBean = new FootListBean();
            footBean.setToolType(AppTheme.ToolType.news.name());
        }
        // Views are bound before setupPage, because every setup step touches titleBar, viewPager
        // or emptyLayout.
        bindViews(rootView);
        // Only footers that pass canLoadTabs build their page now. All others wait until
        // onLazyLoadResume runs setupPage.
        if (canLoadTabs()) {
            setupPage();
        }
    }

    public final boolean canLoadTabs() {
        // && binds tighter than ||, so the result is true for footer 0, or for any footer whose
        // tool type is outlink. valueOf throws IllegalArgumentException for a tool type name that
        // AppTheme.ToolType does not declare.
        return footIndex == 0 || footBean != null && AppTheme.ToolType.valueOf(footBean.getToolType()) == AppTheme.ToolType.outlink;
    }

    /**
     * 动态绑定view
     */
    public void bindViews(View contentView) {
        // These ids come from R.layout.fragment_main. The title bar supplies the magic indicators
        // later through its getters.
        rootLayout = contentView.findViewById(R.id.main_fragment_root);
        titleBar = contentView.findViewById(R.id.custom_title_bar);
        viewPager = contentView.findViewById(R.id.view_pager);
        emptyLayout = contentView.findViewById(R.id.empty_view);
        publishButton = contentView.findViewById(R.id.iv_publish);
        backgroundImage = contentView.findViewById(R.id.iv_bg);
    }

    public final void setupPage() {
        // Order matters. The empty layout gets its retry listener before any request can show
        // loading. setupViewPager runs createTabFragments, which chooses magicIndicator, before
        // setupNavigator attaches a navigator to it. Stack cards are attached last, over a
        // finished page.
        setupEmptyLayout();
        setupTopNav();
        setupExtra();
        setupViewPager();
        setupStackCards();
    }

    public void setupExtra() {

    }

    public void setupTopNav() {
        // The title bar builds the top navigation for this footer and routes each item tap to
        // onTopNavItemClick.
        titleBar.setTopNav(appTheme, footIndex, this::onTopNavItemClick);
    }

    public void setupEmptyLayout() {
        emptyLayout.setErrorType(4);
        // Tapping the empty or error layout calls onRetryClick, which requests the channel list
        // again without the cache.
        emptyLayout.setOnLayoutClickListener(this::onRetryClick);
    }

    public void setupNavigator() {
        // Only footers for which createTabFragments picked an indicator get a navigator. With
        // magicIndicator null, no channel strip is built.
        if (magicIndicator != null) {
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(getNavigatorAdapter());
            magicIndicator.setNavigator(commonNavigator);
            // For AppVariant.isVariantSmallW() and the footer named 法规文件, the channel row is
            // centred, and the indicator's weight is set to 0 with WRAP_CONTENT width, so it takes
            // only the width of its tabs.
            if (AppVariant.isVariantSmallW() && TextUtils.equals(appTheme.getFootList().get(footIndex).getName(), "法规文件")) {
                titleBar.channelRow.setGravity(Gravity.CENTER_HORIZONTAL);
                //重新给定长度，才能居中显示
                LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tabParams.gravity = Gravity.CENTER_HORIZONTAL;
                tabParams.weight = 0;
                magicIndicator.setLayoutParams(tabParams);
            }
            // ViewPagerHelper.bind forwards the pager's scroll and selection callbacks to the
            // indicator. From here on, swipes move the highlight without help from this class.
            ViewPagerHelper.bind(magicIndicator, viewPager);
            // Posted so that it runs after layout. It marks the pager's current item as selected
            // and redraws the titles, so a start page set before binding (for example with
            // forceViewPagerItem) is highlighted.
            magicIndicator.post(new Runnable() {
                @Override
                public void run() {
                    commonNavigator.onPageSelected(viewPager.getCurrentItem());
                    commonNavigator.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    public CommonNavigatorAdapter getNavigatorAdapter() {
        // Lazily creates the adapter once and returns the same instance afterwards.
        if (navigatorAdapter != null) {
            return navigatorAdapter;
        }
        navigatorAdapter = createNavigatorAdapter();
        return navigatorAdapter;
    }

    public MagicIndicator getContentIndicator() {
        // The indicator in the title bar's content row. It is used when a news footer has
        // channelShow 1, and its tag is then set to true.
        return titleBar.getMagicIndicatorContent();
    }

    /**
     * Scans every item and does not stop at the first match, so the channelType of the last item
     * whose tool type is channel wins. It returns null for a null or empty list, when no item
     * matches, or when the winning channelType is empty. valueOf throws for a name that
     * ChannelType does not declare.
     */
    public final NavListBean.ChannelType resolveChannelType(List<NavListBean> navList) {
        String channelType = null;
        if (navList != null && !navList.isEmpty()) {
            for (NavListBean item : navList) {
                if (item != null && !TextUtils.isEmpty(item.getToolType()) && AppTheme.ToolType.valueOf(item.getToolType()) == AppTheme.ToolType.channel) {
                    channelType = item.getChannelType();
                }
            }
        }
        return !TextUtils.isEmpty(channelType) ? NavListBean.ChannelType.valueOf(channelType) : null;
    }

    /**
     * Builds an image-only title for a logo channel. thumb is loaded first and again in the onDeselected
     * callback; logoTwo is loaded in the onSelected callback. The size comes from the w and h parameters
     * parsed from the channel description.
     */
    public final CommonPagerTitleView buildTitleView(Context context, int index, ChannelBean channel) {
        String description = channel.getDescription();
        //宽度
        int width = SizeUtils.dp2px(62);
        int height = SizeUtils.dp2px(32);
        Map<String, String> paramsMap = UrlParamUtils.parseParams(description, "w", "h");
        int w = UrlParamUtils.getInt(paramsMap, "w", 0);
        int h = UrlParamUtils.getInt(paramsMap, "h", 0);
        if (w > 0 && h > 0) {
            width = SizeUtils.dp2px(w);
            height = SizeUtils.dp2px(h);
        }
        final CommonPagerTitleView customTitle = new CommonPagerTitleView(context);
        final ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        //设置控件的宽高
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        customTitle.setContentView(imageView, params);
        // A tap jumps straight to this page without animation, the same as tapping a text title.
        customTitle.setOnClickListener(v -> onTitleClick(index, v));
        String thumbUrl = channel.getThumb();
        String logoUrl = channel.getLogoTwo();
        Glide.with(context).load(thumbUrl).into(imageView);
        customTitle.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                Glide.with(context).load(thumbUrl).into(imageView);
            }

            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onSelected(int index, int totalCount) {
                Glide.with(context).load(logoUrl).into(imageView);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        return customTitle;
    }

    public List<Fragment> getFragmentList() {
        return fragments;
    }

    public void requestChannelData(FootListBean footListBean) {
        // Without an explicit flag, the request may be answered from the cache.
        requestChannelData(footListBean, true);
    }

    public void requestChannelData(FootListBean footListBean, boolean useCache) {
        // The loading state is shown before the presenter exists, so it is visible even on the
        // first request.
        showLoading();
        if (presenter == null) {
            // The presenter is created on first use. setPresenter stores it in the field that the
            // request below reads.
            setPresenter(new MainNewsFragmentPresenter(getContext(), this));
        }
        ChannelListParams channelListParams = new ChannelListParams();
        channelListParams.setPid(footListBean.getChannelId());
        channelListParams.setUseCache(useCache);
        //频道请求是否本地排序
        channelListParams.setUseLocalSort(true);
        // The outcome comes back through this class's View methods handleChannelResult and
        // handleError.
        presenter.requestChannelResult(channelListParams);
    }

    @Override
    public void setPresenter(MainNewsFragmentWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears fragments and tabInfos, then fills them for the footer's tool type. Most types add
     * their pages right away. Channel-driven cases only choose an indicator and call
     * requestChannelData, which leaves the pager empty until handleChannelResult calls
     * applyChannels. index is the footer position that setupViewPager passes in.
     */
    public void createTabFragments(int index) {
        fragments.clear();
        tabInfos.clear();
        FootListBean footBean = this.footBean;
        Fragment fragment;
        AppTheme.ToolType toolType = AppTheme.ToolType.valueOf(footBean.getToolType());
        switch (toolType) {
            case news -> {
                // channelShow 1 uses the title bar's content indicator, tagged true. channelShow 2
                // depends on the top nav's channel type. channelShow 0 gives a single page for the
                // footer's own channel. Any other value adds no page.
                if (footBean.getChannelShow() == 1) {
                    updateTitleBar(index);
                    magicIndicator = getContentIndicator();
                    // The Boolean tag tells getTitleView and createIndicator which colour scheme
                    // applies: true for the content row, false for the title bar's middle
                    // indicator. An indicator without a tag keeps the library colours.
                    magicIndicator.setTag(true);
                    requestChannelData(footBean);
                } else if (footBean.getChannelShow() == 2) {
                    // With a title channel type there is a single NewsFragment and no strip. The
                    // level type adds a strip in the title bar's middle. The pull type has no
                    // indicator: handleChannelResult later shows only the first channel through
                    // updateSingleChannel.
                    NavListBean.ChannelType channelType = resolveChannelType(footBean.getTopNav().getNavList());
                    if (channelType != null) {
                        if (channelType == NavListBean.ChannelType.title) {
                            Bundle bundle = new Bundle();
                            ChannelBean channelBean = new ChannelBean();
                            channelBean.setId(footBean.getChannelId());
                            channelBean.setJsonPath(null);
                            channelBean.setAlias(null);
                            bundle.putParcelable("channel", channelBean);
                            fragment = (Fragment) ARouter.getInstance()
                                    .build("/news/fragment/NewsFragment")
                                    .with(bundle)
                                    .navigation();
                            tabInfos.add(new TabItem(footBean.getToolType(), footBean.getName(), channelBean.getId()));
                            fragments.add(fragment);
                        } else if (channelType == NavListBean.ChannelType.level) {
                            magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
                            magicIndicator.setTag(false);
                            requestChannelData(footBean);
                        } else if (channelType == NavListBean.ChannelType.pull) {
                            requestChannelData(footBean);
                        }
                    } else {
                        // When no top-nav item of tool type channel has a channel type, a
                        // TestFragment named after the footer fills the page.
                        fragment = TestFragment.newInstance(footBean.getName(), null);
                        tabInfos.add(new TabItem(footBean.getToolType()));
                        fragments.add(fragment);
                    }
                } else if (footBean.getChannelShow() == 0) {
                    Bundle bundle = new Bundle();
                    ChannelBean channelBean = new ChannelBean();
                    channelBean.setId(footBean.getChannelId());
                    channelBean.setJsonPath(null);
                    channelBean.setAlias(null);
                    bundle.putParcelable("channel", channelBean);

                    // AppVariant.isVariantSmallU() with the footer named 视听 uses
                    // STNewsListFragment. Every other channelShow 0 footer gets NewsFragment with
                    // the same channel bundle.
                    if ("视听".equals(footBean.getName()) && AppVariant.isVariantSmallU()) {
                        fragment = (Fragment) ARouter.getInstance().build("/news/fragment/STNewsListFragment").with(bundle)
                                .navigation();
                    } else {
                        fragment = (Fragment) ARouter.getInstance().build("/news/fragment/NewsFragment").with(bundle)
                                .navigation();
                    }
                    tabInfos.add(new TabItem(footBean.getToolType(), footBean.getName(), channelBean.getId()));
                    fragments.add(fragment);
                }
            }

            case video -> {
                // For a fragment route, ARouter's navigation() returns a new fragment instance
                // with the built arguments, which is why the result is cast to Fragment.
                fragment = (Fragment) ARouter.getInstance().build("/news/videoFragment").navigation();
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            // showlive adds neither a fragment nor a tab item, so the pager stays empty for such a
            // footer.
            case showlive -> {
            }
            case scene -> {
                fragment = (Fragment) ARouter.getInstance().build("/news/fragment/liveNewFragment").navigation();
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            case wemedia -> {
                if (AppVariant.isVariantN()) {
                    // AppVariant.isVariantN() hides the whole title bar and shows a single page.
                    titleBar.setVisibility(View.GONE);
                    fragment = (Fragment) ARouter.getInstance().build("/subscribe/fragment/GuiYangPlusFragment")
                            .navigation();
                    tabInfos.add(new TabItem(footBean.getToolType()));
                    fragments.add(fragment);
                } else if (footBean.getWemediaType() == 1) {
                    magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
                    magicIndicator.setTag(false);
                    loadWemediaTypes();
                    for (int i = 0; i < titles.size(); i++) {
                        fragment = (Fragment) ARouter.getInstance().build("/subscribe/subscribeFragment")
                                .withInt("type", i)
                                .navigation();

                        tabInfos.add(new TabItem(footBean.getToolType()));
                        fragments.add(fragment);
                    }
                } else {
                    ChannelBean channelBean = new ChannelBean();
                    channelBean.setId(footBean.getChannelId());
                    channelBean.setJsonPath(null);
                    channelBean.setAlias(null);
                    fragment = (Fragment) ARouter.getInstance().build("/subscribe/mediaFragment").withParcelable("channel", channelBean).navigation();
                    tabInfos.add(new TabItem(footBean.getToolType()));
                    fragments.add(fragment);
                }
            }
            case rft -> {
                // wemediaType 3 gives one TV list with type 1 and 4 gives one radio list with type
                // 2. Type 5 shows both behind a strip, and any other value gives a TestFragment.
                if (footBean.getWemediaType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    fragment = ChannelFragmentFactory.createTvList(bundle);
                    tabInfos.add(new TabItem(footBean.getToolType()));
                    fragments.add(fragment);
                } else if (footBean.getWemediaType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    fragment = ChannelFragmentFactory.createRadioList(bundle);
                    tabInfos.add(new TabItem(footBean.getToolType()));
                    fragments.add(fragment);
                } else if (footBean.getWemediaType() == 5) {
                    magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
                    magicIndicator.setTag(false);
                    loadRftTypes();
                    // The loop counts from 1, so titles.get(i - 1) is the matching title. Only the
                    // second title gets the radio list. Example: three titles give TV list, radio
                    // list, TV list.
                    for (int i = 1; i <= titles.size(); i++) {
                        if (i == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            fragment = ChannelFragmentFactory.createRadioList(bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            fragment = ChannelFragmentFactory.createTvList(bundle);
                        }

                        tabInfos.add(new TabItem(footBean.getToolType(), titles.get(i - 1), null));
                        fragments.add(fragment);
                    }
                } else {
                    fragment = TestFragment.newInstance(footBean.getName(), null);
                    fragments.add(fragment);
                }
            }
            case epaper -> {
                fragment = (Fragment) ARouter.getInstance().build("/main/paperFragment").navigation();
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            case serve -> {
                String toolName = footBean.getName();
                // The tab name defaults to the footer name. Any top-nav item of tool type
                // navCenter replaces it.
                if (footBean.getTopNav() != null) {
                    List<NavListBean> list = footBean.getTopNav().getNavList();
                    if (list != null && !list.isEmpty()) {
                        for (NavListBean nav : list) {
                            if (nav != null && TextUtils.equals(AppTheme.ToolType.navCenter.name(), nav.getToolType())) {
                                toolName = nav.getName();
                            }
                        }
                    }
                }
                // The route depends on the variant only when themeInstance.isInOpenMarket(p) is false;
                // otherwise serviceListFragment is used. toolName comes from the last navCenter
                // nav item and falls back to the footer name.
                String route = "/main/serviceListFragment";
                AppThemeInstance themeInstance = AppThemeInstance.getInstance();
                boolean isSubscribeInit = themeInstance.isInOpenMarket(getActivity());
                if (!isSubscribeInit) {
                    if (AppVariant.isVariantF()) {
                        route = "/main/HJServiceListFragment";
                    } else if (AppVariant.isVariantSmallI0()) {
                        route = "/main/SjServiceFragment";
                    } else if (AppVariant.isVariantSmallD()) {
                        route = "/main/GovernmentServiceFragment";
                    }
                }
                // Whichever route is chosen receives the tab name as the string extra tabName.
                fragment = (Fragment) ARouter.getInstance().build(route).withString("tabName", toolName).navigation();
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            case personal -> {
                // Listed variants get fixed personal-page layouts. For all other variants,
                // personalCover2 as the first entry of getTplAndTop selects meStyle2Fragment, and
                // anything else selects meFragment.
                if (AppVariant.isVariantX() || AppVariant.isVariantSmallM0()) {
                    fragment = (Fragment) ARouter.getInstance().build("/me/meStyleWDXCFragment").navigation();
                } else if (AppVariant.isVariantN() || AppVariant.isVariantSmallG0() || AppVariant.isVariantSmallP() || AppVariant.isVariantF() || AppVariant.isVariantSmallG() || AppVariant.isVariantSmallP0()) {
                    fragment = (Fragment) ARouter.getInstance().build("/me/MeStyle3Fragment").withBoolean("isShowBack", false).navigation();
                } else if (AppVariant.isVariantG()) {
                    fragment = (Fragment) ARouter.getInstance().build("/me/MeHuiZhouFragment").withBoolean("isShowBack", false).navigation();
                } else {
                    List<String> list = footBean.getTplAndTop();
                    if (list != null && !list.isEmpty() && TextUtils.equals(list.get(0), "personalCover2")) {
                        fragment = (Fragment) ARouter.getInstance().build("/me/meStyle2Fragment").navigation();
                    } else {
                        fragment = (Fragment) ARouter.getInstance().build("/me/meFragment").navigation();
                    }
                }
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            case paipai -> {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 210);
                fragment = (Fragment) ARouter.getInstance().build("/subscribe/PaiFragment").withBundle("bundle", bundle).navigation();
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            case bbs -> {
                // Interaction style 1 shows three kinds of pages behind a strip, with titles from
                // main_strait_circle. Position 0 gets SideFragment, position 1 gets
                // QuestionAskFragment, and every later position gets FollowFragment.
                if (AppConfig.getInteractionStyle() == 1) {
                    magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
                    magicIndicator.setTag(false);
                    loadStraitTypes();
                    for (int i = 0; i < titles.size(); i++) {
                        Postcard PostCard;
                        if (i == 0) {
                            PostCard = ARouter.getInstance().build("/topics/SideFragment");
                        } else if (i == 1) {
                            PostCard = ARouter.getInstance().build("/topics/QuestionAskFragment");
                        } else {
                            PostCard = ARouter.getInstance().build("/topics/FollowFragment");
                        }

                        fragment = (Fragment) PostCard.navigation();
                        tabInfos.add(new TabItem(footBean.getToolType()));
                        fragments.add(fragment);
                    }

                } else {
                    AppThemeInstance themeInstance = AppThemeInstance.getInstance();
                    // The theme's topic detail style picks between the two single-page topic
                    // layouts. Only 0 selects InteractionTopicFragment.
                    if (themeInstance.getTopicDetailStyle() == 0) {
                        fragment = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicFragment").navigation();
                    } else {
                        fragment = (Fragment) ARouter.getInstance().build("/topics/InteractionTopicStyle2Fragment").navigation();
                    }
                    tabInfos.add(new TabItem(footBean.getToolType()));
                    fragments.add(fragment);
                }
            }
            case topic -> {
                fragment = (Fragment) ARouter.getInstance().build("/news/topicFragment").navigation();
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            case burst -> {
                fragment = (Fragment) ARouter.getInstance().build("/me/burstFragment").navigation();
                tabInfos.add(new TabItem(footBean.getToolType()));

                fragments.add(fragment);
            }
            case lighthouse -> {
                fragment = (Fragment) ARouter.getInstance().build("/me/videoListFragment").navigation(getContext());
                tabInfos.add(new TabItem(footBean.getToolType()));

                fragments.add(fragment);
            }
            case community -> {
                fragment = (Fragment) ARouter.getInstance().build("/community/fragment/community").withBoolean("community_type", true).navigation(getContext());
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            case qmp -> {
                ChannelBean channelBean = new ChannelBean();
                channelBean.setId(footBean.getChannelId());
                // The content page's alias depends on AppConfig.usesSiteMessageChannel(). The id
                // is always the footer's channel id.
                if (AppConfig.usesSiteMessageChannel()) {
                    channelBean.setAlias("gyrmwz");
                } else {
                    channelBean.setAlias("xinhua_gyqmp");
                }
                fragment = ChannelFragmentFactory.createContentPage(getContext(), channelBean);
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            case outlink -> {
                // The title bar's root starts hidden for every outlink footer. Only the branches
                // that need a header show it again.
                titleBar.rootLayout.setVisibility(View.GONE);
                String outLinkCode = footBean.getOutLinkCode();
                AppThemeInstance themeInstance = AppThemeInstance.getInstance();
                // In the open market, two cases use the service list and break out of the switch
                // right away. index is the footer position, so the first case applies only to the
                // footer at position 1.
                if (themeInstance.isInOpenMarket(getContext())) {
                    if ((AppVariant.isVariantSmallG0() || AppVariant.isVariantG() || AppVariant.isVariantSmallD0()) && index == 1) {
                        fragment = (Fragment) ARouter.getInstance().build("/main/serviceListFragment")
                                .withBoolean("hideHeader", true).navigation();
                        tabInfos.add(new TabItem(footBean.getToolType()));
                        fragments.add(fragment);
                        break;
                    } else if (AppVariant.isVariantU() && !TextUtils.isEmpty(outLinkCode) && outLinkCode.contains("MediaConvergenceXinhua-MSB")) {
                        fragment = (Fragment) ARouter.getInstance().build("/main/serviceListFragment").navigation();
                        tabInfos.add(new TabItem(footBean.getToolType()));
                        fragments.add(fragment);
                        break;
                    }
                }
                // A client URL is embedded unless it contains nory=3, which sends it on to the
                // later branches. nory=1 makes the second argument of ClientWebFragment.newInstance false. A
                // theme colour that Color.parseColor rejects is caught, and the background is left
                // unchanged.
                if (ClientUtils.isClientUrl(outLinkCode) && !outLinkCode.contains("nory=3") && AppConfig.opensClientLinksInMiniApp()) {
                    ClientWebFragment clientWebFragment = ClientWebFragment.newInstance(outLinkCode, !outLinkCode.contains("nory=1"), false);
                    fragment = clientWebFragment;
                    // The header is shown with a top height of 0, so only the status-bar strip is
                    // visible. It is coloured with the embedded page's theme colour.
                    titleBar.rootLayout.setVisibility(View.VISIBLE);
                    titleBar.setTopHeight(0);
                    titleBar.statusBarView.setVisibility(View.VISIBLE);
                    try {
                        titleBar.statusBarView.setBackgroundColor(Color.parseColor(clientWebFragment.getThemeColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (outLinkCode.startsWith("innerPage:service")) {
                    if (!AppVariant.isVariantSmallM0()) {
                        titleBar.rootLayout.setVisibility(View.VISIBLE);
                        titleBar.statusBarView.setVisibility(View.VISIBLE);
                        titleBar.statusBarView.setBackgroundColor(Color.WHITE);
                        titleBar.setTopHeight(49);

                        titleBar.titleBox.setVisibility(View.VISIBLE);
                        titleBar.titleText.setVisibility(View.VISIBLE);
                        titleBar.titleText.setText(footBean.getName());
                        if (AppVariant.isVariantV()) {
                            titleBar.titleText.setTextColor(Color.BLACK);
                        } else {
                            titleBar.titleText.setTextColor(themeInstance.getThemeColor());
                        }
                    }
                    // The link code itself is given to the ChannelBean constructor, and the inner
                    // page is built from that bean.
                    ChannelBean channelBean = new ChannelBean(outLinkCode);
                    fragment = ChannelFragmentFactory.createInnerPage(getContext(), channelBean, null);
                } else if (outLinkCode.startsWith("innerPage:alias-dgactivity")) {
                    ChannelBean channelBean = new ChannelBean(outLinkCode);
                    fragment = ChannelFragmentFactory.createInnerPage(getContext(), channelBean, null);
                } else if (outLinkCode.equals("mmpoliticalleader")) {
                    titleBar.rootLayout.setVisibility(View.VISIBLE);
                    titleBar.statusBarView.setVisibility(View.VISIBLE);
                    titleBar.statusBarView.setBackgroundColor(Color.WHITE);
                    titleBar.setTopHeight(49);

                    titleBar.titleBox.setVisibility(View.VISIBLE);
                    titleBar.titleText.setVisibility(View.VISIBLE);
                    titleBar.titleText.setText(footBean.getName());
                    titleBar.titleText.setTextColor(Color.BLACK);
                    ChannelBean channelBean = new ChannelBean();
                    channelBean.setAlias("mmpoliticalleader");
                    fragment = ChannelFragmentFactory.createContentPage(getContext(), channelBean);
                } else if (outLinkCode.equals("bhminsheng") || outLinkCode.equals("qhdqinjian")) {
                    // The BeiHaiMinshengFragment receives the current secondNavigation. Later
                    // calls to setCurrentPosition forward new positions to it while it is the only
                    // page.
                    fragment = (Fragment) ARouter.getInstance().build("/main/BeiHaiMinshengFragment").withInt("second_navigation", secondNavigation).navigation();
                } else {
                    //添加参数重新分享标题
                    outLinkCode += outLinkCode.contains("?") ? "&hgWebShareTitle=" + footBean.getName() : "?hgWebShareTitle=" + footBean.getName();
                    // The web page is built from a WebBean carrying the footer name and the
                    // extended link, and it receives the footer position as its index.
                    fragment = UrlChannelFragment.newInstance(new WebBean(14, footBean.getName(), outLinkCode), index);
                }
                // Every outlink path that did not break out earlier ends here with exactly one
                // page and one tab item.
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
            default -> {
                // Tool types with no case of their own get a placeholder page named after the
                // footer.
                fragment = TestFragment.newInstance(footBean.getName(), null);
                tabInfos.add(new TabItem(footBean.getToolType()));
                fragments.add(fragment);
            }
        }
    }

    /**
     * The tab count follows titles. Each call to getTitleView builds a new view, except for logo
     * channels, whose view is cached. The views are rebuilt whenever the navigator is notified or
     * replaced, and that is how fullscreen and theme colours reach them.
     */
    public CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // May return null. The strip then shows no sliding line, which is the case for the
                // styled home tabs that draw their own marker.
                return createIndicator();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The logo path needs channels, so it applies only to channel-driven footers. It
                // also relies on channels and titles sharing indices.
                if (channels != null && !channels.isEmpty()) {
                    ChannelBean channel = channels.get(index);
                    String alias = channel.getAlias();
                    if (!TextUtils.isEmpty(channel.getDescription()) && channel.getDescription().contains("showlogo")
                            && channel.getDescription().contains("s=1")) {
                        // The first request builds the logo view and caches it under the alias.
                        // Later requests detach the cached view from its old parent first, because
                        // Android will not add a view that already has a parent.
                        CommonPagerTitleView cachedView = titleViewCache.get(alias);
                        if (cachedView == null) {
                            CommonPagerTitleView logoView = buildTitleView(context, index, channel);
                            titleViewCache.put(alias, logoView);
                            return logoView;
                        }
                        if (cachedView.getParent() != null) {
                            ((ViewGroup) cachedView.getParent()).removeView(cachedView);
                        }
                        if (AppVariant.isVariantSmallD0() && index == 0) {
                            cachedView.setPadding(SizeUtils.dp2px(9), 0, 0, 0);
                        }
                        // The click listener is set again because the channel's position may have
                        // changed since the view was cached, for example after the channels were
                        // reordered in the editor.
                        cachedView.setOnClickListener(v -> onTitleClick(index, v));
                        return cachedView;
                    }
                }
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                if (AppVariant.isVariantSmallD0() && index == 0) {
                    titleView.setPadding(SizeUtils.dp2px(9), 0, 0, 0);
                }
                // Constraints of 0, which is ConstraintLayout.LayoutParams.PARENT_ID, on all four
                // sides centre the title inside its container.
                ConstraintLayout container = new ConstraintLayout(context);
                Main2ChannelTitleView channelTitleView = new Main2ChannelTitleView(context);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topToTop = 0;
                params.bottomToBottom = 0;
                params.leftToLeft = 0;
                params.rightToRight = 0;
                if (AppVariant.isVariantSmallD0()) {
                    params.topMargin = SizeUtils.dp2px(-1);
                }
                container.addView(channelTitleView, params);
                titleView.setContentView(container);
                // On the first footer, getHomeTitleChannelStyle() values 1, -1, -2 and -3 set
                // dividerStyle, dotStyle, radianStyle and bottomRadianStyle. The last three also need AppConfig.showsHomeChannelIndicator().
                // Other footers never get these styles.
                boolean styleIndicatorEnabled = AppConfig.showsHomeChannelIndicator();
                // Computed once per title view. A change of fullscreen state reaches the titles
                // only when enterFullscreenMode notifies the navigator or exitFullscreenMode
                // builds a new one.
                boolean fullscreen = isFullscreenState();
                boolean dividerStyle = footIndex == 0 && AppThemeInstance.getInstance().getHomeTitleChannelStyle() == 1;
                boolean dotStyle = footIndex == 0 && AppThemeInstance.getInstance().getHomeTitleChannelStyle() == -1 && styleIndicatorEnabled;
                boolean radianStyle = footIndex == 0 && AppThemeInstance.getInstance().getHomeTitleChannelStyle() == -2 && styleIndicatorEnabled;
                boolean bottomRadianStyle = footIndex == 0 && AppThemeInstance.getInstance().getHomeTitleChannelStyle() == -3 && styleIndicatorEnabled;
                // Colours, markers and dividers are applied only when the indicator carries the
                // Boolean tag from createTabFragments. Otherwise the title view keeps the defaults
                // of Main2ChannelTitleView.
                if (magicIndicator != null && magicIndicator.getTag() != null) {
                    int selectedColor = AppThemeInstance.getInstance().getThemeColor();
                    boolean contentIndicator = (Boolean) magicIndicator.getTag();
                    // Fullscreen wins over every other scheme: 80 % white normal, white selected.
                    if (fullscreen) {
                        channelTitleView.setNormalColor(getResources().getColor(R.color.white_p80));
                        channelTitleView.setSelectedColor(getResources().getColor(R.color.white));
                    } else if (!dotStyle && !radianStyle && !bottomRadianStyle) {
                        // Content-row titles use the night colours in night mode, otherwise the
                        // divider colours, otherwise the channel-nav default colour. Under the
                        // listed variants the selected colour is black, otherwise the theme
                        // colour.
                        if (contentIndicator) {
                            if (ThemeManager.getInstance().isNightMode()) {
                                channelTitleView.setNormalColor(getResources().getColor(R.color.color_99));
                                channelTitleView.setSelectedColor(getResources().getColor(R.color.color_dd));
                            } else if (dividerStyle) {
                                channelTitleView.setNormalColor(getResources().getColor(R.color.theme_first_text_color));
                                channelTitleView.setSelectedColor(selectedColor);
                            } else {
                                channelTitleView.setNormalColor(ColorUtils.parseColor(appTheme.getStyle().getChannelNav().getDefaultColor()));
                                channelTitleView.setSelectedColor(AppVariant.isVariantI() || AppVariant.isVariantA() || AppVariant.isVariantSmallG() || AppVariant.isVariantSmallL()
                                        ? ContextCompat.getColor(context, R.color.black) : selectedColor);
                            }
                        } else {
                            // The nested conditions are checked in order. A blue-white theme gives
                            // #474747. After that the footer's tool type decides (rft, wemedia or
                            // politic use their tab default colour), then a white theme uses the
                            // top-nav default. All remaining cases get #ffffff.
                            String normalColorValue = AppThemeInstance.getInstance().isBlueWhiteTheme() ? "#474747"
                                    : AppTheme.ToolType.rft == AppTheme.ToolType.valueOf(footBean.getToolType())
                                    ? appTheme.getStyle().getRft().getTabDefaultColor()
                                    : AppTheme.ToolType.wemedia == AppTheme.ToolType.valueOf(footBean.getToolType())
                                    ? appTheme.getStyle().getWemedia().getTabDefaultColor()
                                    : AppTheme.ToolType.politic == AppTheme.ToolType.valueOf(footBean.getToolType())
                                    ? appTheme.getStyle().getPolitic().getTabDefaultColor()
                                    : AppThemeInstance.getInstance().isWhiteTheme()
                                    ? appTheme.getStyle().getTopNav().getDefaultColor() : "#ffffff";
                            // Black header mode replaces the normal colour with 80 % white,
                            // whatever the theme gave.
                            int normalColor = isBlackHeaderMode()
                                    ? ContextCompat.getColor(context, R.color.white_p80)
                                    : ColorUtils.parseColor(normalColorValue);
                            // In a white theme outside black header mode, the selected colour
                            // stays the theme colour, or black for the listed variants. In any
                            // other case it becomes white.
                            if (!isBlackHeaderMode() && AppThemeInstance.getInstance().isWhiteTheme()) {
                                if (AppVariant.isVariantSmallN() || AppVariant.isVariantA() || AppVariant.isVariantSmallP() || AppVariant.isVariantSmallD()) {
                                    selectedColor = Color.BLACK;
                                }
                            } else {
                                selectedColor = ContextCompat.getColor(context, R.color.white);
                            }
                            // AppVariant.isVariantF() on footer 2 overrides both colours with 40 %
                            // black and black, after all the choices above.
                            if (AppVariant.isVariantF() && footIndex == 2) {
                                normalColor = ContextCompat.getColor(context, R.color.black_40);
                                selectedColor = Color.BLACK;
                            }
                            channelTitleView.setNormalColor(normalColor);
                            channelTitleView.setSelectedColor(selectedColor);
                        }
                    } else {
                        //选中标记：圆点或弧形图片
                        View indicatorView;
                        // The dot is blue for theme index 0 and red for any other index.
                        if (dotStyle) {
                            indicatorView = new View(context);
                            if (AppThemeInstance.getInstance().getThemeIndex() == 0) {
                                indicatorView.setBackgroundResource(R.drawable.shape_channel_indicator_point_blue);
                            } else {
                                indicatorView.setBackgroundResource(R.drawable.shape_channel_indicator_point_red);
                            }
                        } else if (radianStyle) {
                            ImageView indicatorImage = new ImageView(context);
                            indicatorView = indicatorImage;
                            indicatorImage.setImageResource(R.drawable.ic_channel_indicator_radian);
                        } else {
                            ImageView indicatorImage = new ImageView(context);
                            indicatorView = indicatorImage;
                            if (AppVariant.isVariantSmallT()) {
                                indicatorImage.setImageResource(R.drawable.ic_channel_indicator_bottom_radian_eeds);
                            } else if (AppVariant.isVariantSmallD0()) {
                                ImageLoader.showResource(context, indicatorImage, R.mipmap.pzh_channel_indicator, 1);
                            } else {
                                indicatorImage.setImageResource(R.drawable.ic_channel_indicator_bottom_radian);
                            }
                            // The tint is applied after the image has been chosen, so
                            // AppVariant.isVariantG(), AppVariant.isVariantSmallF0() and
                            // AppVariant.isVariantSmallD0() recolour whichever image was set.
                            if (AppVariant.isVariantG()) {
                                indicatorImage.setColorFilter(ContextCompat.getColor(context, R.color.color_theme_huizhou));
                            } else if (AppVariant.isVariantSmallF0() || AppVariant.isVariantSmallD0()) {
                                indicatorImage.setColorFilter(ContextCompat.getColor(context, R.color.white));
                            }
                        }
                        // The id R.id.circle is how the selection listener finds this marker again
                        // with container.findViewById.
                        indicatorView.setId(R.id.circle);
                        // The marker starts INVISIBLE rather than GONE, so it keeps its space and
                        // showing it does not shift the title. The listener's onSelected callback shows it
                        // and its onDeselected callback hides it.
                        indicatorView.setVisibility(View.INVISIBLE);
                        ConstraintLayout.LayoutParams indicatorParams;
                        // The bottom radian sits under the name text and is centred on it: 28 dp
                        // wide with larger text under AppVariant.isVariantSmallD0(), otherwise
                        // wrapped with a 2 dp gap. The dot and the top radian use an 8 by 8 dp box
                        // at the name's top-right corner.
                        if (bottomRadianStyle) {
                            if (AppVariant.isVariantSmallD0()) {
                                channelTitleView.setTextSize(1, 16f);
                                indicatorParams = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(28), ViewGroup.LayoutParams.WRAP_CONTENT);
                                int channelNameTv = R.id.channelNameTv;
                                indicatorParams.topToBottom = channelNameTv;
                                indicatorParams.leftToLeft = channelNameTv;
                                indicatorParams.rightToRight = channelNameTv;
                                indicatorParams.topMargin = SizeUtils.dp2px(-1);
                                ((ImageView) indicatorView).setAdjustViewBounds(true);
                            } else {
                                indicatorParams = new ConstraintLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                int channelNameTv = R.id.channelNameTv;
                                indicatorParams.topToBottom = channelNameTv;
                                indicatorParams.leftToLeft = channelNameTv;
                                indicatorParams.rightToRight = channelNameTv;
                                indicatorParams.topMargin = SizeUtils.dp2px(2);
                            }
                        } else {
                            indicatorParams = new ConstraintLayout.LayoutParams(SizeUtils.dp2px(8), SizeUtils.dp2px(8));
                            indicatorParams.topToTop = indicatorParams.rightToRight = R.id.channelNameTv;
                            indicatorParams.rightMargin = SizeUtils.dp2px(2);
                        }
                        // All three marker layouts anchor to R.id.channelNameTv, so the title view
                        // must carry that id.
                        channelTitleView.setId(R.id.channelNameTv);
                        container.addView(indicatorView, indicatorParams);
                        if (footIndex == 0 && bottomRadianStyle && (AppVariant.isVariantSmallF0() || AppVariant.isVariantSmallD0())) {
                            channelTitleView.setNormalColor(getResources().getColor(R.color.white_p80));
                            channelTitleView.setSelectedColor(getResources().getColor(R.color.white));
                        } else {
                            channelTitleView.setNormalColor(getResources().getColor(R.color.color_80));
                            if (AppVariant.isVariantSmallT()) {
                                channelTitleView.setSelectedColor(getResources().getColor(R.color.black));
                            } else {
                                channelTitleView.setSelectedColor(getResources().getColor(!radianStyle && !bottomRadianStyle
                                        ? R.color.color_34 : R.color.color_theme_blue));
                            }
                        }
                    }
                    // Every title except the last gets a divider drawable on its right with 11 dp
                    // of padding. The last one gets 11 dp of right padding instead. Example: with
                    // three titles, dividers follow titles 0 and 1. A white divider is used in
                    // fullscreen, a gray one otherwise.
                    if (dividerStyle) {
                        boolean lastItem = index == titles.size() - 1;
                        if (!lastItem) {
                            Drawable divider;
                            if (fullscreen) {
                                divider = ContextCompat.getDrawable(context, R.drawable.shape_divider_white_10_1);
                            } else {
                                divider = ContextCompat.getDrawable(context, R.drawable.shape_divider_gray_10_1);
                            }
                            if (divider != null) {
                                // setCompoundDrawables draws a drawable at its bounds, so the
                                // bounds are set to the drawable's minimum size first.
                                divider.setBounds(0, 0, divider.getMinimumWidth(), divider.getMinimumHeight());
                                channelTitleView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 11f));
                                channelTitleView.setCompoundDrawables(null, null, divider, null);
                            }
                        }
                        channelTitleView.setPadding(DensityUtil.dp2px(context, 11f), 0,
                                lastItem ? DensityUtil.dp2px(context, 11f) : 0, 0);
                    }
                    // Extension point that receives each styled title view and its index after
                    // colours and markers are set.
                    onTitleViewCreated(channelTitleView, index);
                }
                // The text is set here, but a channel icon loaded later can clear it again.
                channelTitleView.setText(titles.get(index));
                channelTitleView.setNeedBold(shouldBoldTitle());
                // Tapping a text title jumps without animation. The pager's page-change listener
                // then runs onTabSelected.
                channelTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                // These variant paddings come after the divider padding, so for
                // AppVariant.isVariantSmallG() and AppVariant.isVariantSmallL() they replace it.
                // Under AppVariant.isVariantSmallL() the first tab gets 16 dp on the left and
                // every other tab 8 dp.
                if (AppVariant.isVariantSmallG()) {
                    channelTitleView.setPadding(DensityUtil.dp2px(context, 8f), 0, DensityUtil.dp2px(context, 8f), 0);
                }
                if (AppVariant.isVariantSmallL()) {
                    channelTitleView.setPadding(DensityUtil.dp2px(context, index == 0 ? 16f : 8f), 0,
                            DensityUtil.dp2px(context, 8f), 0);
                }
                if (channels != null && !channels.isEmpty()) {
                    ChannelBean channel = channels.get(index);
                    String alias = channel.getAlias();
                    // && binds tighter than ||. Here the non-empty check guards only the
                    // local_anqing contains test. In the next condition, AppVariant.isVariantU() qualifies
                    // only the xx alias.
                    if (!TextUtils.isEmpty(alias) && alias.contains("local_anqing") || "local_eerduosi".equals(alias)
                            || "local_zhizhiguiyang".equals(alias) || "local_wulanchabu".equals(alias)) {
                        // These local channels get a location icon to the right of their name.
                        channelTitleView.setDrawableRight(R.drawable.ic_qiqu_location);
                    } else if ("nxw".equals(alias) || AppVariant.isVariantU() && "xx".equals(alias)
                            || !TextUtils.isEmpty(alias) && alias.startsWith("showlogo")
                            || !TextUtils.isEmpty(channel.getDescription()) && channel.getDescription().startsWith("showlogo")) {
                        // An icon channel keeps its drawable colours when the tab is selected or
                        // deselected.
                        channelTitleView.setSelectChangeDrawableColor(false);
                        // The icon is loaded only while the title has no drawable, so a title that
                        // already shows one is not loaded again.
                        if (channelTitleView.getDrawable() == null) {
                            //用图标替换栏目文字
                            Glide.with(context).asDrawable().load(channel.getThumb())
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                                       DataSource dataSource, boolean isFirstResource) {
                                            // On success the text is cleared and both colours are
                                            // set to 0, so the icon stands in for the name. Under
                                            // isBlueOrRed() the icon is tinted white.
                                            channelTitleView.setText("");
                                            channelTitleView.setSelectedColor(0);
                                            channelTitleView.setNormalColor(0);
                                            channelTitleView.setDrawableRight(resource);
                                            if (AppThemeInstance.getInstance().isBlueOrRed()) {
                                                resource.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                                            }
                                            // Returning false leaves the request unhandled, so
                                            // Glide still delivers the result to the target below.
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                                    boolean isFirstResource) {
                                            // On failure the title is still blanked. Only nxw, and
                                            // xx under AppVariant.isVariantU(), get a bundled
                                            // fallback icon. For any other icon channel,
                                            // setDrawableRight receives null.
                                            channelTitleView.setText("");
                                            channelTitleView.setSelectedColor(0);
                                            channelTitleView.setNormalColor(0);
                                            Drawable fallback;
                                            if ("nxw".equals(alias)) {
                                                fallback = ColorUtils.getLocalDrawable(context, "icon_ordos_nxw");
                                            } else if (AppVariant.isVariantU() && "xx".equals(alias)) {
                                                fallback = ColorUtils.getLocalDrawable(context, "icon_mas_study");
                                            } else {
                                                fallback = null;
                                            }
                                            channelTitleView.setDrawableRight(fallback);
                                            if (fallback != null && AppThemeInstance.getInstance().isBlueOrRed()) {
                                                fallback.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                                            }
                                            return false;
                                        }
                                    }).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }
                                    });
                        }
                    }
                }
                // Forwards the pager callbacks to the text view, so its colours and boldness
                // follow the selection. For styled tabs it also shows the marker on select and
                // hides it on deselect.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int selectedIndex, int totalCount) {
                        channelTitleView.onDeselected(selectedIndex, totalCount);
                        if (dotStyle || radianStyle || bottomRadianStyle) {
                            View circle = container.findViewById(R.id.circle);
                            if (circle != null) {
                                circle.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onEnter(int selectedIndex, int totalCount, float leavePercent, boolean leftToRight) {
                        channelTitleView.onEnter(selectedIndex, totalCount, leavePercent, leftToRight);
                    }

                    @Override
                    public void onSelected(int selectedIndex, int totalCount) {
                        channelTitleView.onSelected(selectedIndex, totalCount);
                        if (dotStyle || radianStyle || bottomRadianStyle) {
                            View circle = container.findViewById(R.id.circle);
                            if (circle != null) {
                                circle.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onLeave(int selectedIndex, int totalCount, float enterPercent, boolean leftToRight) {
                        channelTitleView.onLeave(selectedIndex, totalCount, enterPercent, leftToRight);
                    }
                });
                return titleView;
            }
        };
    }

    /**
     * There is no line indicator with a single title or in black header mode. On the first footer
     * there is none while a divider, dot or radian style is active or AppConfig.showsHomeChannelIndicator() is false; the
     * styled tabs draw their own markers.
     */
    public IPagerIndicator createIndicator() {
        if (titles.size() == 1 || isBlackHeaderMode()) {
            return null;
        }
        if (footIndex == 0) {
            int themeValue = AppThemeInstance.getInstance().getHomeTitleChannelStyle();
            if (themeValue == 1 || themeValue == -1
                    || themeValue == -2 || themeValue == -3 || !AppConfig.showsHomeChannelIndicator()) {
                return null;
            }
        }
        LinePagerIndicator linePagerIndicator = new CustomLinePageIndicator(getContext());
        // Line colours are set only for tagged indicators. Untagged ones keep the
        // CustomLinePageIndicator default.
        if (magicIndicator != null && magicIndicator.getTag() != null) {
            if (isFullscreenState()) {
                linePagerIndicator.setColors(getResources().getColor(R.color.white));
            } else {
                // The line is white unless the theme is white, this is the first footer, or
                // AppVariant.isVariantF() applies on footer 2. Those three cases use the theme
                // colour.
                int color = Color.WHITE;
                if (AppThemeInstance.getInstance().isWhiteTheme()) {
                    color = AppThemeInstance.getInstance().getThemeColor();
                } else if (footIndex == 0 || AppVariant.isVariantF() && footIndex == 2) {
                    color = AppThemeInstance.getInstance().getThemeColor();
                }
                linePagerIndicator.setColors(color);
            }
        }
        return linePagerIndicator;
    }

    public void applyChannels(List<ChannelBean> channels) {
        // All four lists are cleared together so that their indices still match after the rebuild.
        this.channels.clear();
        titles.clear();
        fragments.clear();
        tabInfos.clear();
        List<ChannelBean> list = new ArrayList<>();
        // When AppThemeInstance.getInstance().isInOpenMarket(q) is true, two channels are left out before ordering:
        // alias zhibo with source type live for variant p0, and alias zhibo2 for variant t.
        boolean isNenThreeInterface = AppThemeInstance.getInstance().isInOpenMarket(getContext());
        int fixIndex = 0;
        // Fixed channels are moved to the front in arrival order, and the rest keep their order
        // after them. Example: A, F1, B, F2 with F1 and F2 fixed becomes F1, F2, A, B. Null
        // entries are skipped.
        for (ChannelBean item : channels) {
            if (item == null) {
                continue;
            }
            if (isNenThreeInterface && (AppVariant.isVariantSmallP0() && TextUtils.equals(item.getAlias(), "zhibo") && TextUtils.equals(item.getSourceType(), "live")
                    || AppVariant.isVariantSmallT() && TextUtils.equals(item.getAlias(), "zhibo2"))) {
                continue;
            }
            if (item.getIsFixed() == 1) {
                list.add(fixIndex, item);
                fixIndex++;
            } else {
                list.add(item);
            }
        }
        // An empty selectedAlias marks the first fill. onAddChannelClick and
        // onChannelListChangeEvent set it before a refresh, so those refreshes reuse the pager
        // instead of forcing its position.
        boolean isFirstTime = TextUtils.isEmpty(selectedAlias);
        String defaultSelect = ChannelCache.getDefaultChannelAlias();
        for (int j = 0; j < list.size(); j++) {
            ChannelBean channel = list.get(j);
            if (channel == null) {
                continue;
            }
            // On the first footer, only default-subscribed or fixed channels become tabs. setIndex
            // receives j, the position in the sorted list counting skipped entries. The channel
            // whose alias equals ChannelCache.getDefaultChannelAlias() is given 0 instead.
            if (footIndex == 0) {
                if (channel.getIsDefaultSub() != 1 && channel.getIsFixed() != 1) {
                    continue;
                }
                channel.setIndex(j);
                if (TextUtils.equals(channel.getAlias(), defaultSelect)) {
                    channel.setIndex(0);
                    if (isFirstTime) {
                        //首次记录默认显示的频道别名
                        selectedAlias = channel.getAlias();
                    }
                }
            }
            // For logo channels, both image states are fetched early, so the logo title can switch
            // between them without waiting.
            if (!TextUtils.isEmpty(channel.getDescription()) && channel.getDescription().contains("showlogo") && channel.getDescription().contains("s=1")) {
                String url = channel.getThumb();
                String logoTwoUrl = channel.getLogoTwo();
                //预加载栏目图标两个状态
                preloadImage(getContext(), url);
                preloadImage(getContext(), logoTwoUrl);
            }
            this.channels.add(channel);
            // The remembered alias picks the starting tab, and pendingIndex takes its position
            // among the tabs. selectedAlias is cleared after the first qualifying match, so any later
            // channel with the same alias is ignored.
            if (!TextUtils.isEmpty(selectedAlias) && selectedAlias.equals(channel.getAlias())) {
                if (channel.getIsDefaultSub() == 1 || channel.getIsFixed() == 1) {
                    pendingIndex = this.channels.size() - 1;
                    //只处理一次
                    selectedAlias = null;
                }
            }
        }
        if (isFirstTime && pendingIndex > 0) {
            //取消首个频道的默认标记
            this.channels.get(0).setIndex(-1);
        }
        int channelCount = this.channels.size();
        // Builds one title, one fragment and one tab item per kept channel, in the final order.
        for (int j = 0; j < channelCount; j++) {
            ChannelBean channelBean = this.channels.get(j);
            if (channelBean == null) {
                continue;
            }
            titles.add(channelBean.getName());
            fragments.add(createFragment(channelBean));
            tabInfos.add(new TabItem(footBean.getToolType(), channelBean.getName(), channelBean.getId()));
        }
        // On the first fill, the pager's position is forced before the adapter receives the new
        // fragments, so it opens on the remembered channel. The navigator is then refreshed and
        // told about the page directly, because the position was set by reflection.
        if (isFirstTime) {
            //预设当前滚动位置
            forceViewPagerItem(pendingIndex);
        }
        viewPagerAdapter.setFragments(fragments);
        if (isFirstTime) {
            setCurrentTab(pendingIndex);
            //刷新导航器
            getNavigatorAdapter().notifyDataSetChanged();
            if (pendingIndex != 0 && magicIndicator.getNavigator() != null) {
                magicIndicator.getNavigator().onPageSelected(pendingIndex);
            }
        } else {
            // On later fills the ordinary setter is used, which fires the page-change listener
            // when the page differs.
            viewPager.setCurrentItem(pendingIndex, false);
        }
        // Reset so that the next fill starts at the first tab unless a remembered alias matches
        // again.
        pendingIndex = 0;
    }

    /** Shows the channel row of footer index in the title bar. */
    public void updateTitleBar(int index) {
        titleBar.showChannelRow(index);
    }

    public Fragment createFragment(ChannelBean channel) {
        // Builds each channel's page through ChannelFragmentFactory. Subclasses can override it to
        // supply other pages.
        return ChannelFragmentFactory.create(getContext(), channel);
    }

    public boolean shouldBoldTitle() {
        // Titles are bold for every variant except AppVariant.isVariantS().
        return !AppVariant.isVariantS();
    }

    public void onTitleViewCreated(Main2ChannelTitleView channelTitleView, int index) {
    }

    public static void preloadImage(Context context, String url) {
        // Fetches the image at its original size into Glide's caches, with high priority and no
        // target, so nothing is displayed.
        Glide.with(context).load(url).priority(Priority.HIGH).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
    }

    /**
     * handleLinkChannel runs before currentIndex is updated, so it still sees the previous page
     * and can return to it. The fullscreen update and onPageSelectedHook run next, and tracking
     * runs last.
     */
    public void onTabSelected(int index) {
        handleLinkChannel(index);
        updateFullscreenForPage(index);
        onPageSelectedHook(index);
        currentIndex = index;
        if (titles != null && !titles.isEmpty() && index < titles.size()) {
            String name = titles.get(index);
            PageTracker.getInstance().onPageShown(name);
            // Tabs built without a channel request have no channelListResult, so only the page
            // name is tracked for them. The event id is read from channels at the
            // pager index.
            if (channelListResult == null) {
                return;
            }
            ChannelBean channelBean = channels.get(index);
            // A start event is reported with the id of the channel at this pager index.
            BehaviorReporter.getInstance().reportStart(40003, 0, channelBean.getId());
        }
    }

    /**
     * Checks run in order. A flycard alias opens the card. Then only channel type 5 or source type
     * link go on. Among those, xhOpenNewWindow=1 opens a page, an innerModule: prefix opens a
     * module, and _xhOutLink=xh goes through ModuleRouter's openLink. Any other link stays an
     * ordinary tab. Each leaving path records the previous page in restoreIndex.
     */
    public void handleLinkChannel(int index) {
        if (channels == null || channels.isEmpty() || index < 0 || index >= channels.size()) {
            return;
        }
        ChannelBean channelBean = channels.get(index);
        if ("flycard".equals(channelBean.getAlias())) {
            restoreIndex = currentIndex;
            // The fly card opens outside this pager, and the pager is scheduled to go back to the
            // previous tab.
            NavigationHelper.openFlyCard(getContext(), channelBean);
            restoreCurrentItem();
            return;
        }
        if (channelBean.getChannelType() != 5 && !"link".equals(channelBean.getSourceType())) {
            return;
        }
        String linkUrl = channelBean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        if (linkUrl.contains("xhOpenNewWindow=1")) {
            restoreIndex = currentIndex;
            // navigateToUrl returns the pager to the previous tab only once the route has been
            // reached.
            navigateToUrl(linkUrl);
            return;
        }
        if (linkUrl.startsWith("innerModule:")) {
            restoreIndex = currentIndex;
            ModuleRouter.instance.openModule(getContext(), linkUrl);
            restoreCurrentItem();
            return;
        }
        if (!linkUrl.contains("_xhOutLink=xh")) {
            return;
        }
        restoreIndex = currentIndex;
        // When ModuleRouter.instance.openLink returns true the link was handled there and the pager goes
        // back. Otherwise it falls back to the same navigation used for xhOpenNewWindow.
        if (ModuleRouter.instance.openLink(getContext(), linkUrl, null)) {
            restoreCurrentItem();
        } else {
            navigateToUrl(linkUrl);
        }
    }

    private void navigateToUrl(String url) {
        Context context = getContext();
        // Opens the URL through NavigationHelper. onArrival fires once the route has been reached,
        // and it then restores the previous tab.
        NavigationHelper.openUrlForResult(context, url, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                restoreCurrentItem();
            }

        });
    }

    private void restoreCurrentItem() {
        // The 500 ms delay lets the selection that triggered the link finish before the pager
        // jumps back, without animation.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(restoreIndex, false);
            }
        }, 500L);
    }

    public void onPageSelectedHook(int index) {
    }

    public void updateFullscreenForPage(int index) {
        // Footers with no channel list, and indexes out of range, leave the mode unchanged.
        if (index < 0 || index >= channels.size()) {
            return;
        }
        // A page aliased smallvideo_fullscreen, or the flag, enters fullscreen. Otherwise a page
        // after fullscreen leaves it. Only when neither applies is the normal-mode hook called.
        if (TextUtils.equals(channels.get(index).getAlias(), "smallvideo_fullscreen") || fullscreenShortVideo) {
            selectShortVideoFullscreenChannel();
            return;
        }
        if (blackMode) {
            exitFullscreenMode();
            return;
        }
        onNormalModeEntered();
    }

    public void selectShortVideoFullscreenChannel() {
        // The first footer goes fullscreen with a top height of 0. Other footers use 49 and a
        // transparent status bar. Under AppVariant.isVariantSmallM0(), a footer with exactly one
        // channel also hides the whole title bar.
        if (footIndex == 0) {
            enterFullscreenMode(0);
        } else {
            enterFullscreenMode(49);
            titleBar.statusBarView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (AppVariant.isVariantSmallM0()) {
            if (channels != null && channels.size() == 1) {
                if (titleBar != null) {
                    titleBar.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onNormalModeEntered() {
    }

    public final void onRetryClick(View v) {
        // Requests again for the current footer without the cache. The pager is made visible again
        // because handleError and an empty result hide it.
        requestChannelData(appTheme.getFootList().get(footIndex), false);
        viewPager.setVisibility(View.VISIBLE);
    }

    public void enterFullscreenMode(int topHeight) {
        // Posts MainActivityBlackModeSetEvent(true) and makes the header transparent with white
        // icons. Notifying the navigator rebuilds the titles with fullscreen colours. The BELOW
        // rule is removed in a posted runnable, so the pager reaches up under the header.
        // magicIndicator and its navigator must already exist.
        blackMode = true;
        EventBus.getDefault().post(new MainActivityBlackModeSetEvent(true));
        titleBar.setTopHeight(topHeight);
        titleBar.leftIcon.setColorFilter(Color.WHITE);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        magicIndicator.getNavigator().notifyDataSetChanged();
        viewPager.post(this::clearTopRule);
    }

    public void exitFullscreenMode() {
        // Reverses enterFullscreenMode. It builds a fresh CommonNavigator around the shared
        // adapter and, after the next layout pass, puts the pager back below custom_title_bar.
        blackMode = false;
        EventBus.getDefault().post(new MainActivityBlackModeSetEvent(false));
        titleBar.setTopHeight(49);
        titleBar.leftIcon.setColorFilter(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(getNavigatorAdapter());
        magicIndicator.setNavigator(commonNavigator);
        viewPager.post(this::addTopRuleBelowTitle);
    }

    public final void clearTopRule() {
        // Only RelativeLayout.LayoutParams carry layout rules. With any other parent the position
        // is left as is.
        if (viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            viewPagerParams.removeRule(RelativeLayout.BELOW);
            viewPager.setLayoutParams(viewPagerParams);
        }
    }

    public final void addTopRuleBelowTitle() {
        if (viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            viewPagerParams.addRule(RelativeLayout.BELOW, R.id.custom_title_bar);
            viewPager.setLayoutParams(viewPagerParams);
        }
    }

    public void setupViewPager() {
        // The adapter is created once and reused. The child fragment manager ties the pages to
        // this fragment's lifecycle.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager());
        }
        createTabFragments(footIndex);
        viewPagerAdapter.setFragments(fragments);
        viewPagerAdapter.setTabItems(tabInfos);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // ViewPager keeps up to 10 pages on each side of the current one, so switching channels
        // does not recreate their fragments.
        viewPager.setOffscreenPageLimit(10);
        // Runs after createTabFragments because that method decides which indicator, if any, the
        // navigator is attached to.
        setupNavigator();
    }

    @Override
    public void handleChannelResult(ChannelListResult result) {
        // Error type 4 is set before the result is checked, so an earlier loading or error state
        // is replaced either way.
        emptyLayout.setErrorType(4);
        // A null or empty list hides the pager and shows error type 9. A non-empty list is stored
        // before it is applied.
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            viewPager.setVisibility(View.GONE);
            emptyLayout.setErrorType(9);
        } else {
            channelListResult = result;
            // In pull mode only the first channel is shown, through updateSingleChannel. All other
            // modes rebuild the full tab set.
            if (footBean.getChannelShow() == 2 && resolveChannelType(footBean.getTopNav().getNavList()) == NavListBean.ChannelType.pull) {
                updateSingleChannel(result.getList(), 0);
            } else {
                applyChannels(result.getList());
            }
        }
    }

    /**
     * 单一栏目时更新ViewPager的栏目
     */
    public final void updateSingleChannel(List<ChannelBean> list, int index) {
        // Does nothing without a pull TextView, or when that view already shows this channel's
        // name, so the same page is not rebuilt. A channel without a source type leaves the pager
        // empty.
        if (titleBar.getPullChannelTV() != null) {
            if (titleBar.getPullChannelTV().getText().toString().equals(list.get(index).getName())) {
                return;
            }
            tabInfos.clear();
            fragments.clear();
            titleBar.getPullChannelTV().setText(list.get(index).getName());
            ChannelBean channel = list.get(index);
            if (!TextUtils.isEmpty(channel.getSourceType())) {
                tabInfos.add(new TabItem(footBean.getToolType(), channel.getName(), channel.getId()));
                fragments.add(createFragment(channel));
            }
            viewPagerAdapter.setFragments(fragments);
        }

    }

    public void showLoading() {
        // AppConfig.usesStaticLoadingView() selects the static loading type 25. Otherwise type 2
        // is used.
        if (AppConfig.usesStaticLoadingView()) {
            //灰色静态的loading
            emptyLayout.setErrorType(25);
        } else {
            emptyLayout.setErrorType(2);
        }
    }

    @Override
    public void handleError(boolean isMore, String code, int pageAll, String pageMsg) {
        // Shows the server message and hides the pager behind error type 1. Tapping the layout
        // then retries through onRetryClick.
        ToastUtils.show(pageMsg);
        viewPager.setVisibility(View.GONE);
        emptyLayout.setErrorType(1);
    }

    /**
     * Assumes the current pager index matches channelListResult's list. That channel's alias is
     * kept in selectedAlias, so applyChannels returns to it after editing instead of treating the
     * refresh as a first fill. ChannelCache.getPendingChange() is passed on only when the editor returns
     * RESULT_OK.
     */
    public void onAddChannelClick() {
        if (channelListResult == null || channelListResult.getList().isEmpty()) {
            LogUtils.log(TAG, "customTitleBarClick() type:logo  mChanneList is null");
        } else {
            // The editor activity is started directly from its RouteMeta destination, with
            // launchForResult, so a result can come back.
            RouteMeta m = NavigationHelper.getRouteMeta("/news/changeChannel");
            if (m == null) {
                NavigationHelper.navigate("/news/changeChannel"); // the editor isn't in this build: ARouter's lost route
                return;
            }
            final int index = viewPager.getCurrentItem();//记住栏目编辑按钮点击时当前选中的栏目索引
            selectedAlias = channelListResult.getList().get(index).getAlias();
            Bundle bundle = new Bundle();
            bundle.putInt("selectIndex", index);
            bundle.putParcelableArrayList("channelList",
                    new ArrayList<>(channelListResult.getList()));//首页频道列表
            bundle.putString("channelId", footBean.getChannelId());

            Intent intent = new Intent(getContext(), m.getDestination());
            intent.putExtras(bundle);
            // When the editor returns RESULT_OK, the change it left in ChannelCache is applied and
            // then cleared, so it is not applied a second time.
            ActivityLauncher.launchForResult(this, intent, new Function1<ActivityResult, Unit>() {
                @Override
                public Unit invoke(ActivityResult activityResult) {
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        onChannelListChangeEvent(ChannelCache.getPendingChange());
                        ChannelCache.setPendingChange(null);
                    }
                    return null;
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Only an outlink footer whose single page is a web page forwards the back press. Every
        // other case returns false, which leaves the back press unconsumed.
        if (footBean != null && AppTheme.ToolType.outlink == AppTheme.ToolType.valueOf(footBean.getToolType())) {
            if (fragments != null && fragments.size() == 1) {
                Fragment f = fragments.get(0);
                if (f instanceof ClientWebFragment) {
                    return ((ClientWebFragment) f).onBackPressed();
                } else if (f instanceof UrlChannelFragment) {
                    return ((UrlChannelFragment) f).onBackPressed();
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    /**
     * 当从频道编辑页面回到首页时，将频道列表数据使用edit返回的数据进行刷新
     */
    public void onChannelListChangeEvent(ChannelListChangeEvent event) {
        // Acts only for the first footer when it is a news footer. Other footers ignore edits.
        String toolType = appTheme.getFootList().get(footIndex).getToolType();
        if (event != null && AppTheme.ToolType.news.name().equals(toolType)) {
            if (footIndex != 0) {
                return;
            }
            if (event.getSelectChannel() != null) {
                //记录编辑后选择的栏目
                selectedAlias = event.getSelectChannel().getAlias();
            }
            // A reordered list replaces channelListResult's contents in place, saves the list
            // through the presenter's cache for this footer's channel id, and rebuilds the tabs.
            // Without a reorder, only the chosen channel is selected.
            if (event.isChangeChannel) {
                List<ChannelBean> channels = event.getChannelList();
                if (channels == null || channels.isEmpty()) {
                    return;
                }
                //重置栏目顺序
                List<ChannelBean> currentList = channelListResult.getList();
                currentList.clear();
                currentList.addAll(channels);
                ChannelListParams params = new ChannelListParams(appTheme.getFootList().get(footIndex).getChannelId());
                params.setUseLocalSort(true);
                presenter.cacheChannelResult(params, channelListResult);
                //重置频道管理适配器的数据
                applyChannels(channels);
                //重置MagicIndicator的内部状态
                setupNavigator();
                return;
            }
            ChannelBean channel = event.getSelectChannel();
            if (channel != null) {
                // indexOf compares with equals against the full server list and selects that
                // position in the pager. A channel missing from the list, with index -1, selects
                // nothing.
                int selectIndex = channelListResult.getList().indexOf(channel);
                if (selectIndex >= 0) {
                    selectTab(selectIndex);
                }
            }
        }
    }

    public void onChildChannelMenuClick(View anchorView, final String menuKey) {
        // The anchor turns 45 degrees while the popup is open and returns to 0 on dismiss. The
        // dismiss listener keeps the anchor from the click that created the popup.
        if (anchorView != null) {
            anchorView.animate().rotation(45f);
        }
        if (channelMenuPopup == null) {
            channelMenuPopup = new ChannelMenuPopup(getContext(), menuKey);
            channelMenuPopup.setBackPressEnable(true);
            // Gravity.NO_GRAVITY is 0, so the background is set to colour 0, which is fully
            // transparent.
            channelMenuPopup.setBackgroundColor(Gravity.NO_GRAVITY);
            channelMenuPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (anchorView != null) {
                        anchorView.animate().rotation(0f);
                    }
                }
            });
        }
        channelMenuPopup.showPopupWindow(anchorView);

    }

    /**
     * An empty tool type does nothing.
     */
    public void onTopNavItemClick(View view, NavListBean navListBean) {
        String toolType = navListBean.getToolType();
        if (TextUtils.isEmpty(toolType)) {
            return;
        }
        // 按工具类型在枚举中的序号分发
        int toolTypeOrdinal = AppTheme.ToolType.valueOf(toolType).ordinal();
        // Cases match the constant's position in AppTheme.ToolType, so adding or reordering
        // constants in that enum changes which action each tool type triggers. valueOf throws for
        // an unknown name.
        switch (toolTypeOrdinal) {
            case 3:
                NavigationHelper.openPersonalCenter(getContext());
                break;
            case 4:
                // A logged-in user opens the burst activity. Everyone else is sent to login.
                if (AccountManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/me/burstActivity").navigation();
                } else {
                    NavigationHelper.toLogin(getActivity());
                }
                break;
            case 5:
                if (AppVariant.isVariantI()) {
                    ARouter.getInstance().build("/main/url").withParcelable("web_bean", new WebBean(4, "", "http://epaper.example/")).withBoolean("getHtmlTitle", true).navigation();
                } else {
                    NavigationHelper.openEpaper();
                }
                break;
            case 29:
                // The outlink code child_channel_menu opens the channel menu popup at the tapped
                // view. Any other code is opened as an outlink.
                if (!TextUtils.isEmpty(navListBean.getOutLinkCode()) && TextUtils.equals("child_channel_menu", navListBean.getOutLinkCode())) {
                    onChildChannelMenuClick(view, navListBean.getOutLinkCode());
                } else {
                    NavigationHelper.openOutLink(getContext(), navListBean.getOutLinkCode());
                }
                break;
            case 1:
            case 16:
                onAddChannelClick();
                break;
            case 24:
                // With camera permission granted, scanning starts at once. Otherwise a dialog
                // explains the need, and confirming starts the scan anyway. Cancel does nothing.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    QrScanDispatcher.helper.startScan(this);
                } else {
                    new MessageDialog.Builder(getActivity()).setMessage("需要授予相机和存储权限，以正常使用扫一扫和图片选择功能。")
                            .setMessagePadding(40, 100, 40, 80)
                            .setConfirmText("确认").setCancelText("取消").setCallback(new MessageDialog.Callback() {
                                @Override
                                public void onConfirm() {
                                    //去授权
                                    QrScanDispatcher.helper.startScan(MainFragment.this);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onInput(String s) {
                                }
                            }).build().show();
                }
                break;
            case 26:
                onWeatherClick();
                break;
            case 6:
                onSearchClick();
                break;
            case 7:
                // Passes the full server list, not the filtered tabs, to the select-channel
                // screen.
                if (channelListResult != null && channelListResult.getList() != null) {
                    ARouter.getInstance().build("/main/selectChannelActivity")
                            .withParcelableArrayList("channel", (ArrayList<? extends Parcelable>) channelListResult.getList()).navigation();
                }
                break;
            default:
        }
    }

    public void onSearchClick() {
        FootListBean footListBean = appTheme.getFootList().get(footIndex);
        // The search screen receives the footer, the current page as a 1-based number, and whether
        // this is the first footer.
        NavigationHelper.openSearch(footListBean, viewPager.getCurrentItem() + 1, footIndex == 0);
    }

    public void onWeatherClick() {
        String toolType = AppTheme.ToolType.weather.name();
        // AppVariant.isVariantG() always opens a fixed weather page and skips the top-nav lookup.
        if (AppVariant.isVariantG()) {
            String url = "https://wxc.gd121.cn/html/weixinportal/binfen6/#/main";
            ARouter.getInstance().build("/main/url").withParcelable("web_bean", new WebBean(4, "", url)).withBoolean("getHtmlTitle", true).navigation();
            return;
        }
        // The URL opened is the name of the top-nav item whose toolType is weather. Nothing opens
        // when AppConfig.getWeatherServiceUrl() is empty, for variant i0, or when no such item exists.
        if (!TextUtils.isEmpty(AppConfig.getWeatherServiceUrl()) && !AppVariant.isVariantSmallI0()) {
            for (NavListBean navListBean : appTheme.getFootList().get(footIndex).getTopNav().getNavList()) {
                if (TextUtils.equals(navListBean.getToolType(), toolType)) {
                    String url = navListBean.getName();
                    ARouter.getInstance().build("/main/url").withParcelable("web_bean", new WebBean(4, "", url)).withBoolean("getHtmlTitle", true).navigation();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNightMode(NightModeEvent event) {
        // Removes every child page in one transaction on the main thread. The lists are not
        // cleared, so the fragments stay referenced.
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                ft.remove(fragment);
            }
            ft.commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangedEvent(LoginSuccessEvent entity) {
        // Refreshes the personal icon only once the views are bound.
        if (entity != null && titleBar != null) {
            titleBar.updatePersonalIcon();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeChannel(ChangeChannel event) {
        if (event == null) {
            return;
        }
        com.dravator.basic.dao.model.response.ChannelBean channel = event.getChannelBean();
        if (channel == null) {
            return;
        }
        // updateChannelName casts the navigator and posts a redraw on it, so the event is dropped
        // until a navigator exists.
        if (magicIndicator == null) {
            return;
        }
        if (magicIndicator.getNavigator() == null) {
            return;
        }
        updateChannelName(channel);
    }

    /**
     * Renames the first list entry whose id passes either StringUtils.equals check against the event
     * channel's pid or id, and only if titles has that index. Titles and the list must therefore
     * share indices. The caller has checked that a navigator exists, and that navigator must be a
     * CommonNavigator.
     */
    public void updateChannelName(final com.dravator.basic.dao.model.response.ChannelBean channel) {
        if (channelListResult == null) {
            return;
        }
        List<com.dravator.basic.dao.model.response.ChannelBean> list = channelListResult.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            com.dravator.basic.dao.model.response.ChannelBean item = list.get(i);
            // An entry matches on either the event's pid or its id, so renaming a sub-channel also
            // renames its parent's tab.
            if (!StringUtils.equals(item.getId(), channel.getPid()) && !StringUtils.equals(item.getId(), channel.getId())) {
                continue;
            }
            if (titles != null && titles.size() > i) {
                // Updates both the visible title and the stored entry, then stops after the first
                // match.
                titles.set(i, channel.getName());
                item.setName(channel.getName());
                break;
            }
        }
        channelListResult.setList(list);
        CommonNavigator commonNavigator = (CommonNavigator) magicIndicator.getNavigator();
        // The redraw is posted so that it runs on the navigator's next message-queue turn.
        commonNavigator.post(new Runnable() {
            @Override
            public void run() {
                commonNavigator.notifyDataSetChanged();
            }
        });
    }

    /**
     * A final field, so the same listener instance is added in setupViewPager. Every page
     * selection goes through onTabSelected.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            onTabSelected(position);
        }
    };

    public final boolean isBlackHeaderMode() {
        // AppVariant.isVariantSmallP() never uses the black header. Every other variant follows
        // the theme's solemn home mode.
        if (AppVariant.isVariantSmallP())
            return false;
        return AppThemeInstance.getInstance().isSolemnHomeMode();
    }

    public void selectTab(int index) {
        if (viewPager != null) {
            // Jumps without animation and also informs the navigator directly, so its highlight is
            // updated too.
            viewPager.setCurrentItem(index, false);
            if (magicIndicator.getNavigator() != null) {
                magicIndicator.getNavigator().onPageSelected(index);
            }
        }
    }

    public final void onTitleClick(int index, View v) {
        // Same effect as tapping a text title: an immediate jump, with selection handled by the
        // page-change listener.
        viewPager.setCurrentItem(index, false);
    }

    public boolean isFullscreenState() {
        if (channels.isEmpty()) {
            // 已默认切换为常规状态，保证频道编辑后频道为空时可以正常刷新频道列表
            return false;
        }
        // True on a smallvideo_fullscreen page, with the flag set, in black header mode, or on the
        // first footer when getDarkMode is neither 0 nor -1. Example: a dark mode of 2 on footer 0
        // gives true.
        boolean isShortVideoFullscreen = TextUtils.equals(channels.get(viewPager.getCurrentItem()).getAlias(), "smallvideo_fullscreen");
        int fullMode = AppThemeInstance.getInstance().getDarkMode();
        return isShortVideoFullscreen || fullscreenShortVideo || this.isBlackHeaderMode() || (footIndex == 0 && fullMode != 0 && fullMode != -1);
    }

    /**
     * 页面可见状态变化时通知对应栏目
     */
    private void updatePlayback(boolean play) {
        // Acts only under AppVariant.isVariantSmallD0() with a channel argument. The channel's
        // name is looked up as a source type, and live chat is told that the page was shown or
        // hidden. Hiding is reported only after a show.
        if (channelBean == null) {
            return;
        }
        if (AppVariant.isVariantSmallD0()) {
            if (!play) {
                if (!playing) return;
                String alias = channelBean.getName();
                String sourceType = ChannelConfigHelper.getInstance().getSourceType(alias);
                if (!TextUtils.isEmpty(sourceType)) {
                    LiveChatManager.getInstance().onLivePageHidden(sourceType);
                }
            } else {
                playing = true;
                String alias = channelBean.getName();
                String sourceType = ChannelConfigHelper.getInstance().getSourceType(alias);
                if (!TextUtils.isEmpty(sourceType)) {
                    // The page style flag comes from PageModeHelper for TYPE_PAGE and is passed
                    // along with the source type.
                    boolean defaultStyle = PageModeHelper.isDefaultStyle("TYPE_PAGE", sourceType);
                    LiveChatManager.getInstance().onLivePageShown(sourceType, defaultStyle);
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes invisible, list videos are released unless the player is in
        // fullscreen.
        if (!getUserVisibleHint()) {
            if (!PlayerStatus.isFullScreen()) {
                VideoPlayManager.releaseListVideos();
            }
        }
    }

    public final void setupStackCards() {
        // Stack cards are attached only to the first footer, and only when its root layout was
        // bound.
        if (footIndex == 0 && rootLayout != null) {
            StackCardsMainUtil.INSTANCE.attachHomePage(this, rootLayout);
        }
    }

    public final void loadRftTypes() {
        titles.clear();
        // The string array replaces titles, and its size decides how many pages the caller's loop
        // creates.
        titles.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.main_rft_type)));
    }

    public final void loadWemediaTypes() {
        titles.clear();
        titles.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.main_wemedia_type)));
    }

    public final void loadStraitTypes() {
        titles.clear();
        titles.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.main_strait_circle)));
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // Footers that canLoadTabs skipped during initFootData build their page on their first
        // lazy resume.
        if (!canLoadTabs()) {
            setupPage();
        }
        updatePlayback(true);
    }

    public void setCurrentPosition(int position) {
        // Negative positions are ignored. Before any page exists, the position is kept as
        // pendingIndex and forced into the pager. A single BeiHaiMinshengFragment receives it
        // itself. In every other case the tab switches at once.
        if (position < 0) {
            return;
        }
        secondNavigation = position;

        if (fragments.size() == 0) {
            pendingIndex = position;
            forceViewPagerItem(position);
        } else if (fragments.size() == 1 && fragments.get(0) instanceof BeiHaiMinshengFragment) {

            ((BeiHaiMinshengFragment) fragments.get(0)).setCurrentPosition(position);

        } else {
            setCurrentTab(position);
        }
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
        // Records the page even when viewPager is not bound yet.
        currentIndex = position;
    }

    public void forceViewPagerItem(int position) {
        // Writes ViewPager's private mCurItem field by reflection, which changes the current item
        // without setCurrentItem's scrolling or page-change callbacks. Any reflection failure is
        // printed and ignored.
        try {
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(viewPager, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setThirdChannelCurrentPosition(int channelPosition, int position) {
        if (channelPosition < 0) {
            return;
        }
        // channelPosition is the tab, and position is the sub-position passed to a
        // ChildChannelFragment. With pages present, the current primary fragment receives position
        // right away. Otherwise the work waits for a layout pass in which the adapter has pages,
        // runs once, and removes its listener.
        pendingIndex = channelPosition;
        if (fragments.size() > 0 && viewPagerAdapter != null) {
            final Fragment fragment = viewPagerAdapter.getPrimaryFragment();
            if (fragment instanceof ChildChannelFragment) {
                ((ChildChannelFragment) fragment).setCurrentPosition(position);
            }
            onTabSelected(channelPosition);
        } else {
            viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    if (pagerAdapter instanceof MainFragmentPagerAdapter && pagerAdapter.getCount() > 0) {
                        Fragment fragment = ((MainFragmentPagerAdapter) pagerAdapter).getPrimaryFragment();
                        if (fragment instanceof ChildChannelFragment) {
                            // Under AppVariant.isVariantSmallP(), sub-position 3 also switches on
                            // fullscreen short video before the tab is selected.
                            if (AppVariant.isVariantSmallP() && position == 3) {
                                fullscreenShortVideo = true;
                            }
                            ((ChildChannelFragment) fragment).setCurrentPosition(position);
                            pendingIndex = channelPosition;
                        }
                        onTabSelected(channelPosition);
                        viewPager.removeOnLayoutChangeListener(this);
                    }
                }
            });
        }
    }

    @Override
    public void onPauseLoaded() {
        // Stops the title bar's icon animations and reports the page as hidden for playback.
        super.onPauseLoaded();
        if (titleBar != null) {
            titleBar.stopIconAnimations();
        }
        updatePlayback(false);
    }

    @Override
    public void onResumeLoaded() {
        // Restarts the icon animations and reports the page as shown again.
        super.onResumeLoaded();
        if (titleBar != null) {
            titleBar.startIconAnimations();
        }
        updatePlayback(true);
    }

    @Override
    public void onDestroy() {
        // Clears the page lists and destroys the presenter. Setting the field to null makes any
        // later requestChannelData create a new presenter.
        super.onDestroy();
        tabInfos.clear();
        fragments.clear();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
