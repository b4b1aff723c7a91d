/*
 * Registers the navigation routes of the "main" group with the ARouter framework. The single
 * loadInto method writes one RouteMeta per route path into the map the router hands it. Each entry
 * binds a path to an Activity or Fragment class. Some entries also carry a table of extra names
 * and their Int type codes. The class keeps no state of its own: the map's owner holds everything,
 * and each call puts the same entries again.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.main.activity.AQLeaderDetailActivity
import com.dravator.basic.main.activity.AlreadyPraiseVideoActivity
import com.dravator.basic.main.activity.BasicFunctionsActivity
import com.dravator.basic.main.activity.ClassifySearchActivity
import com.dravator.basic.main.activity.DGServiceSearchActivity
import com.dravator.basic.main.activity.EerDuoSiSearchActivity
import com.dravator.basic.main.activity.ElderEditionMainActivity
import com.dravator.basic.main.activity.FlyCardActivity
import com.dravator.basic.main.activity.InnerModule46ChannelActivity
import com.dravator.basic.main.activity.InstitutionsActivity
import com.dravator.basic.main.activity.JYQHElderEditionMainActivity
import com.dravator.basic.main.activity.LabelNewsActivity
import com.dravator.basic.main.activity.LeaderDetailActivity
import com.dravator.basic.main.activity.LeaderListActivity
import com.dravator.basic.main.activity.LeaderMoreActivity
import com.dravator.basic.main.activity.LiveReportActivity
import com.dravator.basic.main.activity.LocalSearchActivity
import com.dravator.basic.main.activity.MASRadioActivity
import com.dravator.basic.main.activity.MainActivity
import com.dravator.basic.main.activity.NewsActivity
import com.dravator.basic.main.activity.QinLaiNavigationActivity
import com.dravator.basic.main.activity.ReadNewsActivity
import com.dravator.basic.main.activity.SearchActivity
import com.dravator.basic.main.activity.SearchAnQingActivity
import com.dravator.basic.main.activity.SearchHuiZhouActivity
import com.dravator.basic.main.activity.SelectChannelActivity
import com.dravator.basic.main.activity.SelectFirstActivity
import com.dravator.basic.main.activity.SelectLocationActivity
import com.dravator.basic.main.activity.SelectedNewsPaperActivity
import com.dravator.basic.main.activity.ServiceActivity
import com.dravator.basic.main.activity.ServiceManageActivity
import com.dravator.basic.main.activity.SmartRobotActivity
import com.dravator.basic.main.activity.StyleCardMoreActivity
import com.dravator.basic.main.activity.SubstationActivity
import com.dravator.basic.main.activity.SubstationDetailActivity
import com.dravator.basic.main.fragment.BeiHaiMinshengFragment
import com.dravator.basic.main.fragment.ChildChannelFragment
import com.dravator.basic.main.fragment.ChildChannelJiaYuanFragment
import com.dravator.basic.main.fragment.EmptyChannelFragment
import com.dravator.basic.main.fragment.LeaderListNthhFragment
import com.dravator.basic.main.fragment.LeaderListStyle4Fragment
import com.dravator.basic.main.fragment.LeaderParentFragment
import com.dravator.basic.main.fragment.LiveFullscreenFragment
import com.dravator.basic.main.fragment.MainAQFragment
import com.dravator.basic.main.fragment.MainAiYiWuFragment
import com.dravator.basic.main.fragment.MainBSGCFragment
import com.dravator.basic.main.fragment.MainBeiHaiFragment
import com.dravator.basic.main.fragment.MainCQLJFragment
import com.dravator.basic.main.fragment.MainCanKaoFragment
import com.dravator.basic.main.fragment.MainCollapseFragment
import com.dravator.basic.main.fragment.MainDGFragment
import com.dravator.basic.main.fragment.MainEerDuoSiFragment
import com.dravator.basic.main.fragment.MainFNBFragment
import com.dravator.basic.main.fragment.MainFragment
import com.dravator.basic.main.fragment.MainGSHFragment
import com.dravator.basic.main.fragment.MainHLWDFragment
import com.dravator.basic.main.fragment.MainHouJieFragment
import com.dravator.basic.main.fragment.MainHuiZhouFragment
import com.dravator.basic.main.fragment.MainJNHFragment
import com.dravator.basic.main.fragment.MainJXNMFragment
import com.dravator.basic.main.fragment.MainJXXW2Fragment
import com.dravator.basic.main.fragment.MainJXXWFragment
import com.dravator.basic.main.fragment.MainJYQHFragment
import com.dravator.basic.main.fragment.MainJiaXiuFragment
import com.dravator.basic.main.fragment.MainMASFragment
import com.dravator.basic.main.fragment.MainNMZXFragment
import com.dravator.basic.main.fragment.MainNTHFragment
import com.dravator.basic.main.fragment.MainNewsBeiHaiFragment
import com.dravator.basic.main.fragment.MainNewsHuiZhouFragment
import com.dravator.basic.main.fragment.MainNewsQinLaiFragment
import com.dravator.basic.main.fragment.MainPZHFragment
import com.dravator.basic.main.fragment.MainQinLaiFragment
import com.dravator.basic.main.fragment.MainSGY2Fragment
import com.dravator.basic.main.fragment.MainSGY3Fragment
import com.dravator.basic.main.fragment.MainSGYFragment
import com.dravator.basic.main.fragment.MainSHSJFragment
import com.dravator.basic.main.fragment.MainSanMenFragment
import com.dravator.basic.main.fragment.MainWAXCFragment
import com.dravator.basic.main.fragment.MainWDXCFragment
import com.dravator.basic.main.fragment.MainZJJFragment
import com.dravator.basic.main.fragment.MainZZGYFragment
import com.dravator.basic.main.fragment.MainZhuoZhouFragment
import com.dravator.basic.main.fragment.NewsShortVideoFragment
import com.dravator.basic.main.fragment.NuanRongRongFragment
import com.dravator.basic.main.fragment.ReadNewsFragment
import com.dravator.basic.main.fragment.ServiceContentFragment
import com.dravator.basic.main.fragment.ServiceListFragment
import com.dravator.basic.main.fragment.UrlChannelFragment
import com.dravator.basic.main.fragment.UrlChannelOrdosBroadcastFragment
import com.dravator.basic.main.fragment.UrlFragment
import com.dravator.basic.main.fragment.VerticalShortVideoFragment
import com.dravator.basic.main.guide.GuideActivity
import com.dravator.basic.main.guide.SplashActivity
import com.dravator.basic.main.guide.TbsReaderActivity
import com.dravator.basic.main.guide.UrlActivity
import com.dravator.basic.main.shortvideo.ShortVideoChannelHomeActivity
import com.dravator.basic.main.shortvideo.ShortVideoDetailActivity
import com.dravator.basic.main.shortvideo.ShortVideoFullscreenFragment
import com.dravator.basic.main.shortvideo.ShortVideoListFragment
import com.dravator.basic.main.shortvideo.ShortVideoSingleDetailActivity
import app.news.ui.DGServiceFragment
import app.news.ui.GovernmentServiceFragment
import app.news.ui.HJServiceListFragment
import app.news.ui.LeaderHomeNthhFragment
import app.news.ui.LeaderNewsContentFragment
import app.news.ui.LeaderParentFragment2
import app.news.ui.LiveExplorationShopFragment
import app.news.ui.ServiceOtherLinkFragment
import app.news.ui.ServiceRecommendFragment
import app.news.ui.SixShuangFragment
import app.news.ui.SjServiceFragment
import app.news.ui.SubstationDetailFragment
import app.news.ui.SubstationFragment
import app.news.ui.VideoLiveListFragment
import app.search.SearchProgramFragment
import util.ParamPairFactory

/**
 * Implements IRouteGroup so the router can ask this class for the "main" group's routes. The name
 * is quoted in backticks so it can keep its dollar signs. The class has no fields or constructor
 * arguments, so every instance fills the map in exactly the same way.
 */
class `ARouter$$Group$$main`: IRouteGroup {
    /**
     * Fills map using plain put calls. An existing entry under the same key is replaced, and keys
     * from other groups already in the map are left alone. The map is nullable: with null, every
     * map?.put is skipped and the method returns having done nothing, without throwing. Entries
     * are written in ascending character-code order of their keys. That is why keys starting with
     * a lowercase letter, such as "/main/activity/..." and "/main/url", follow all keys starting
     * with an uppercase letter. The order does not affect lookups.
     */
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        // RouteMeta.build takes, in order: route type, destination class, the path stored in the
        // meta, group name, param table or null, priority and extra. Here the key is
        // "/main/AQLeaderDetailActivity" while the meta records "/main/aqleaderdetailactivity":
        // the key keeps its mixed case and the stored path is its lowercase form, so lookups must
        // use the key's exact spelling. Every entry in this method passes group "main" (the first
        // path segment), priority -1 and extra -2147483648, which is Int.MIN_VALUE.
        map?.put("/main/AQLeaderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AQLeaderDetailActivity::class.java, "/main/aqleaderdetailactivity" , "main", null, -1, -2147483648))
        map?.put("/main/AlreadyPraiseVideoActivity", RouteMeta.build(RouteType.ACTIVITY, AlreadyPraiseVideoActivity::class.java, "/main/alreadypraisevideoactivity" , "main", null, -1, -2147483648))
        map?.put("/main/BasicFunctionsActivity", RouteMeta.build(RouteType.ACTIVITY, BasicFunctionsActivity::class.java, "/main/basicfunctionsactivity" , "main", null, -1, -2147483648))
        // The first FRAGMENT route. The RouteType argument, not the word Fragment or Activity in
        // the path, decides what the meta records as the target kind.
        map?.put("/main/BeiHaiMinshengFragment", RouteMeta.build(RouteType.FRAGMENT, BeiHaiMinshengFragment::class.java, "/main/beihaiminshengfragment" , "main", null, -1, -2147483648))
        // Destination classes come from several packages: com.dravator.basic.main.*, app.news.ui
        // and app.search. The package has no effect on the route; the path is always the /main
        // prefix plus the name written in the key.
        map?.put("/main/DGServiceFragment", RouteMeta.build(RouteType.FRAGMENT, DGServiceFragment::class.java, "/main/dgservicefragment" , "main", null, -1, -2147483648))
        map?.put("/main/DGServiceSearchActivity", RouteMeta.build(RouteType.ACTIVITY, DGServiceSearchActivity::class.java, "/main/dgservicesearchactivity" , "main", null, -1, -2147483648))
        // Routes that declare extras pass a map from extra name to an Int code in place of null.
        // Each ParamPairFactory.createPair result must be a Pair, because mapOf accepts only
        // pairs, and Kotlin allows the trailing comma inside the call. If two pairs in one mapOf
        // shared a name, the later code would win. These five names and codes (search_key 8,
        // is_home_news 0, type 3, toolType 8, channelId 8) match /main/searchActivity exactly, so
        // the same extras fit both routes.
        map?.put("/main/EerDuoSiSearchActivity", RouteMeta.build(RouteType.ACTIVITY, EerDuoSiSearchActivity::class.java, "/main/eerduosisearchactivity" , "main", mapOf(
            ParamPairFactory.createPair("search_key", 8),
            ParamPairFactory.createPair("is_home_news", 0),
            ParamPairFactory.createPair("type", 3),
            ParamPairFactory.createPair("toolType", 8),
            ParamPairFactory.createPair("channelId", 8),), -1, -2147483648))
        // No extras are declared here, unlike the search routes around it. The meta's param table
        // is null.
        map?.put("/main/ElderEditionMainActivity", RouteMeta.build(RouteType.ACTIVITY, ElderEditionMainActivity::class.java, "/main/eldereditionmainactivity" , "main", null, -1, -2147483648))
        map?.put("/main/EmptyChannelFragment", RouteMeta.build(RouteType.FRAGMENT, EmptyChannelFragment::class.java, "/main/emptychannelfragment" , "main", null, -1, -2147483648))
        map?.put("/main/FlyCardActivity", RouteMeta.build(RouteType.ACTIVITY, FlyCardActivity::class.java, "/main/flycardactivity" , "main", null, -1, -2147483648))
        // Every tabName in this method uses code 8: GovernmentServiceFragment,
        // HJServiceListFragment, SjServiceFragment and serviceListFragment. A new route taking
        // tabName with another code would make the same extra name carry different codes on
        // different routes.
        map?.put("/main/GovernmentServiceFragment", RouteMeta.build(RouteType.FRAGMENT, GovernmentServiceFragment::class.java, "/main/governmentservicefragment" , "main", mapOf(
            ParamPairFactory.createPair("tabName", 8),), -1, -2147483648))
        // The key and stored path name GovernmentServiceSearchActivity, but the destination is
        // LocalSearchActivity. Searching this file for the path finds this line, while searching
        // for the class name finds it only through the import and the class reference. Code that
        // navigates here must use the path string.
        map?.put("/main/GovernmentServiceSearchActivity", RouteMeta.build(RouteType.ACTIVITY, LocalSearchActivity::class.java, "/main/governmentservicesearchactivity" , "main", null, -1, -2147483648))
        map?.put("/main/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity::class.java, "/main/guideactivity" , "main", null, -1, -2147483648))
        // This table is identical to GovernmentServiceFragment's and SjServiceFragment's. Each
        // mapOf call builds its own map, so editing one does not change the others.
        map?.put("/main/HJServiceListFragment", RouteMeta.build(RouteType.FRAGMENT, HJServiceListFragment::class.java, "/main/hjservicelistfragment" , "main", mapOf(
            ParamPairFactory.createPair("tabName", 8),), -1, -2147483648))
        // The single extra channelCode uses code 8, the same code channelCode has on
        // MasRadioActivity and NewsActivity further down.
        map?.put("/main/InnerModule46ChannelActivity", RouteMeta.build(RouteType.ACTIVITY, InnerModule46ChannelActivity::class.java, "/main/innermodule46channelactivity" , "main", mapOf(
            ParamPairFactory.createPair("channelCode", 8),), -1, -2147483648))
        map?.put("/main/JYQHElderEditionMainActivity", RouteMeta.build(RouteType.ACTIVITY, JYQHElderEditionMainActivity::class.java, "/main/jyqheldereditionmainactivity" , "main", null, -1, -2147483648))
        // The extra name KEY_NEWS_LABEL is upper-case, unlike the camel-case names elsewhere.
        // Names are matched exactly as written, so callers must use this spelling.
        map?.put("/main/LabelNewsActivity", RouteMeta.build(RouteType.ACTIVITY, LabelNewsActivity::class.java, "/main/labelnewsactivity" , "main", mapOf(
            ParamPairFactory.createPair("KEY_NEWS_LABEL", 8),), -1, -2147483648))
        map?.put("/main/LeaderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LeaderDetailActivity::class.java, "/main/leaderdetailactivity" , "main", null, -1, -2147483648))
        // Two paths lead to two different classes. /main/LeaderFragment opens LeaderParentFragment
        // from com.dravator.basic.main.fragment, while /main/LeaderParentFragment opens
        // LeaderParentFragment2 from app.news.ui. Renaming either class or path means checking
        // both entries.
        map?.put("/main/LeaderFragment", RouteMeta.build(RouteType.FRAGMENT, LeaderParentFragment::class.java, "/main/leaderfragment" , "main", null, -1, -2147483648))
        map?.put("/main/LeaderHomeNthhFragment", RouteMeta.build(RouteType.FRAGMENT, LeaderHomeNthhFragment::class.java, "/main/leaderhomenthhfragment" , "main", null, -1, -2147483648))
        map?.put("/main/LeaderListActivity", RouteMeta.build(RouteType.ACTIVITY, LeaderListActivity::class.java, "/main/leaderlistactivity" , "main", null, -1, -2147483648))
        map?.put("/main/LeaderListNthhFragment", RouteMeta.build(RouteType.FRAGMENT, LeaderListNthhFragment::class.java, "/main/leaderlistnthhfragment" , "main", null, -1, -2147483648))
        map?.put("/main/LeaderListStyle4Fragment", RouteMeta.build(RouteType.FRAGMENT, LeaderListStyle4Fragment::class.java, "/main/leaderliststyle4fragment" , "main", null, -1, -2147483648))
        // title uses code 8 here and in every other table that declares title: LiveReportActivity
        // and the /main/url route.
        map?.put("/main/LeaderMoreActivity", RouteMeta.build(RouteType.ACTIVITY, LeaderMoreActivity::class.java, "/main/leadermoreactivity" , "main", mapOf(
            ParamPairFactory.createPair("title", 8),), -1, -2147483648))
        map?.put("/main/LeaderNewsContentFragment", RouteMeta.build(RouteType.FRAGMENT, LeaderNewsContentFragment::class.java, "/main/leadernewscontentfragment" , "main", null, -1, -2147483648))
        // The path names LeaderParentFragment, but the destination is LeaderParentFragment2. The
        // plain LeaderParentFragment class is reached through /main/LeaderFragment instead.
        map?.put("/main/LeaderParentFragment", RouteMeta.build(RouteType.FRAGMENT, LeaderParentFragment2::class.java, "/main/leaderparentfragment" , "main", null, -1, -2147483648))
        // The path says LinkChannelFragment, but the destination is UrlChannelFragment.
        // UrlChannelOrdosBroadcastFragment and UrlFragment have their own paths named after their
        // classes.
        map?.put("/main/LinkChannelFragment", RouteMeta.build(RouteType.FRAGMENT, UrlChannelFragment::class.java, "/main/linkchannelfragment" , "main", null, -1, -2147483648))
        map?.put("/main/LiveExplorationShopFragment", RouteMeta.build(RouteType.FRAGMENT, LiveExplorationShopFragment::class.java, "/main/liveexplorationshopfragment" , "main", null, -1, -2147483648))
        // Every extra called channel in this method uses code 10. This covers
        // LiveFullscreenFragment, MasRadioActivity, NewsActivity, ShortVideoFullscreenFragment and
        // the three /main/fragment/ routes.
        map?.put("/main/LiveFullscreenFragment", RouteMeta.build(RouteType.FRAGMENT, LiveFullscreenFragment::class.java, "/main/livefullscreenfragment" , "main", mapOf(
            ParamPairFactory.createPair("channel", 10),), -1, -2147483648))
        // Four extras with mixed codes: contentId, title and mediaId use 8, and contentType uses
        // 3. contentId and contentType have the same codes on /main/shortVideoSingleDetail.
        map?.put("/main/LiveReportActivity", RouteMeta.build(RouteType.ACTIVITY, LiveReportActivity::class.java, "/main/livereportactivity" , "main", mapOf(
            ParamPairFactory.createPair("contentId", 8),
            ParamPairFactory.createPair("title", 8),
            ParamPairFactory.createPair("mediaId", 8),
            ParamPairFactory.createPair("contentType", 3),), -1, -2147483648))
        // A long run of Main...Fragment routes begins here. Each is a FRAGMENT with a null param
        // table, and each key differs from its stored path only by letter case, e.g.
        // "/main/MainAQFragment" versus "/main/mainaqfragment".
        map?.put("/main/MainAQFragment", RouteMeta.build(RouteType.FRAGMENT, MainAQFragment::class.java, "/main/mainaqfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainBSGCFragment", RouteMeta.build(RouteType.FRAGMENT, MainBSGCFragment::class.java, "/main/mainbsgcfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainBeiHaiFragment", RouteMeta.build(RouteType.FRAGMENT, MainBeiHaiFragment::class.java, "/main/mainbeihaifragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainCQLJFragment", RouteMeta.build(RouteType.FRAGMENT, MainCQLJFragment::class.java, "/main/maincqljfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainCanKaoFragment", RouteMeta.build(RouteType.FRAGMENT, MainCanKaoFragment::class.java, "/main/maincankaofragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainCollapseFragment", RouteMeta.build(RouteType.FRAGMENT, MainCollapseFragment::class.java, "/main/maincollapsefragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainDGFragment", RouteMeta.build(RouteType.FRAGMENT, MainDGFragment::class.java, "/main/maindgfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainEerDuoSiFragment", RouteMeta.build(RouteType.FRAGMENT, MainEerDuoSiFragment::class.java, "/main/maineerduosifragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainFNBFragment", RouteMeta.build(RouteType.FRAGMENT, MainFNBFragment::class.java, "/main/mainfnbfragment" , "main", null, -1, -2147483648))
        // This key is the plain MainFragment route. It sits between MainFNBFragment and
        // MainGSHFragment because of the character-code ordering, not by grouping.
        map?.put("/main/MainFragment", RouteMeta.build(RouteType.FRAGMENT, MainFragment::class.java, "/main/mainfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainGSHFragment", RouteMeta.build(RouteType.FRAGMENT, MainGSHFragment::class.java, "/main/maingshfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainHLWDFragment", RouteMeta.build(RouteType.FRAGMENT, MainHLWDFragment::class.java, "/main/mainhlwdfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainHouJieFragment", RouteMeta.build(RouteType.FRAGMENT, MainHouJieFragment::class.java, "/main/mainhoujiefragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainHuiZhouFragment", RouteMeta.build(RouteType.FRAGMENT, MainHuiZhouFragment::class.java, "/main/mainhuizhoufragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainJNHFragment", RouteMeta.build(RouteType.FRAGMENT, MainJNHFragment::class.java, "/main/mainjnhfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainJXNMFragment", RouteMeta.build(RouteType.FRAGMENT, MainJXNMFragment::class.java, "/main/mainjxnmfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainJXXW2Fragment", RouteMeta.build(RouteType.FRAGMENT, MainJXXW2Fragment::class.java, "/main/mainjxxw2fragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainJXXWFragment", RouteMeta.build(RouteType.FRAGMENT, MainJXXWFragment::class.java, "/main/mainjxxwfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainJYQHFragment", RouteMeta.build(RouteType.FRAGMENT, MainJYQHFragment::class.java, "/main/mainjyqhfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainJiaXiuFragment", RouteMeta.build(RouteType.FRAGMENT, MainJiaXiuFragment::class.java, "/main/mainjiaxiufragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainMASFragment", RouteMeta.build(RouteType.FRAGMENT, MainMASFragment::class.java, "/main/mainmasfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainNMZXFragment", RouteMeta.build(RouteType.FRAGMENT, MainNMZXFragment::class.java, "/main/mainnmzxfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainNTHFragment", RouteMeta.build(RouteType.FRAGMENT, MainNTHFragment::class.java, "/main/mainnthfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainNewsBeiHaiFragment", RouteMeta.build(RouteType.FRAGMENT, MainNewsBeiHaiFragment::class.java, "/main/mainnewsbeihaifragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainNewsHuiZhouFragment", RouteMeta.build(RouteType.FRAGMENT, MainNewsHuiZhouFragment::class.java, "/main/mainnewshuizhoufragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainNewsQinLaiFragment", RouteMeta.build(RouteType.FRAGMENT, MainNewsQinLaiFragment::class.java, "/main/mainnewsqinlaifragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainPZHFragment", RouteMeta.build(RouteType.FRAGMENT, MainPZHFragment::class.java, "/main/mainpzhfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainQinLaiFragment", RouteMeta.build(RouteType.FRAGMENT, MainQinLaiFragment::class.java, "/main/mainqinlaifragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainSGY2Fragment", RouteMeta.build(RouteType.FRAGMENT, MainSGY2Fragment::class.java, "/main/mainsgy2fragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainSGY3Fragment", RouteMeta.build(RouteType.FRAGMENT, MainSGY3Fragment::class.java, "/main/mainsgy3fragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainSGYFragment", RouteMeta.build(RouteType.FRAGMENT, MainSGYFragment::class.java, "/main/mainsgyfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainSHSJFragment", RouteMeta.build(RouteType.FRAGMENT, MainSHSJFragment::class.java, "/main/mainshsjfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainSanMenFragment", RouteMeta.build(RouteType.FRAGMENT, MainSanMenFragment::class.java, "/main/mainsanmenfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainWAXCFragment", RouteMeta.build(RouteType.FRAGMENT, MainWAXCFragment::class.java, "/main/mainwaxcfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainWDXCFragment", RouteMeta.build(RouteType.FRAGMENT, MainWDXCFragment::class.java, "/main/mainwdxcfragment" , "main", null, -1, -2147483648))
        // The path says MainYiWuFragment, but the destination is MainAiYiWuFragment. The key was
        // placed by the path's spelling, which is why it follows MainWDXCFragment.
        map?.put("/main/MainYiWuFragment", RouteMeta.build(RouteType.FRAGMENT, MainAiYiWuFragment::class.java, "/main/mainyiwufragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainZJJFragment", RouteMeta.build(RouteType.FRAGMENT, MainZJJFragment::class.java, "/main/mainzjjfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainZZGYFragment", RouteMeta.build(RouteType.FRAGMENT, MainZZGYFragment::class.java, "/main/mainzzgyfragment" , "main", null, -1, -2147483648))
        map?.put("/main/MainZhuoZhouFragment", RouteMeta.build(RouteType.FRAGMENT, MainZhuoZhouFragment::class.java, "/main/mainzhuozhoufragment" , "main", null, -1, -2147483648))
        // MasRadioActivity is reached through the path spelled "MasRadioActivity" while the class
        // is MASRadioActivity. Its four extras are identical to NewsActivity's next entry: channel
        // 10, channelName 8, channelId 8 and channelCode 8.
        map?.put("/main/MasRadioActivity", RouteMeta.build(RouteType.ACTIVITY, MASRadioActivity::class.java, "/main/masradioactivity" , "main", mapOf(
            ParamPairFactory.createPair("channel", 10),
            ParamPairFactory.createPair("channelName", 8),
            ParamPairFactory.createPair("channelId", 8),
            ParamPairFactory.createPair("channelCode", 8),), -1, -2147483648))
        // This table repeats MasRadioActivity's. Because each route builds its own map, a change
        // to one must be copied by hand if the two are to stay the same.
        map?.put("/main/NewsActivity", RouteMeta.build(RouteType.ACTIVITY, NewsActivity::class.java, "/main/newsactivity" , "main", mapOf(
            ParamPairFactory.createPair("channel", 10),
            ParamPairFactory.createPair("channelName", 8),
            ParamPairFactory.createPair("channelId", 8),
            ParamPairFactory.createPair("channelCode", 8),), -1, -2147483648))
        map?.put("/main/NewsShortVideoFragment", RouteMeta.build(RouteType.FRAGMENT, NewsShortVideoFragment::class.java, "/main/newsshortvideofragment" , "main", null, -1, -2147483648))
        // The path spells "QinLaiNagivationActivity" while the class is QinLaiNavigationActivity.
        // Navigation must use the path's spelling exactly, because a path derived from the class
        // name would not match this key.
        map?.put("/main/QinLaiNagivationActivity", RouteMeta.build(RouteType.ACTIVITY, QinLaiNavigationActivity::class.java, "/main/qinlainagivationactivity" , "main", null, -1, -2147483648))
        // Adds pageType with code 3 to the five search extras used by /main/searchActivity, giving
        // six declared names.
        map?.put("/main/SearchAnQingActivity", RouteMeta.build(RouteType.ACTIVITY, SearchAnQingActivity::class.java, "/main/searchanqingactivity" , "main", mapOf(
            ParamPairFactory.createPair("pageType", 3),
            ParamPairFactory.createPair("search_key", 8),
            ParamPairFactory.createPair("is_home_news", 0),
            ParamPairFactory.createPair("type", 3),
            ParamPairFactory.createPair("toolType", 8),
            ParamPairFactory.createPair("channelId", 8),), -1, -2147483648))
        // This table has the same six names and codes as SearchAnQingActivity's, in the same
        // order.
        map?.put("/main/SearchHuiZhouActivity", RouteMeta.build(RouteType.ACTIVITY, SearchHuiZhouActivity::class.java, "/main/searchhuizhouactivity" , "main", mapOf(
            ParamPairFactory.createPair("pageType", 3),
            ParamPairFactory.createPair("search_key", 8),
            ParamPairFactory.createPair("is_home_news", 0),
            ParamPairFactory.createPair("type", 3),
            ParamPairFactory.createPair("toolType", 8),
            ParamPairFactory.createPair("channelId", 8),), -1, -2147483648))
        // This search-related fragment declares no extras, so its param table is null, unlike the
        // search activities around it.
        map?.put("/main/SearchProgramFragment", RouteMeta.build(RouteType.FRAGMENT, SearchProgramFragment::class.java, "/main/searchprogramfragment" , "main", null, -1, -2147483648))
        map?.put("/main/SelectFirstActivity", RouteMeta.build(RouteType.ACTIVITY, SelectFirstActivity::class.java, "/main/selectfirstactivity" , "main", null, -1, -2147483648))
        // openList uses code 0, the same code given to is_home_news and getHtmlTitle.
        map?.put("/main/SelectedNewsPaperActivity", RouteMeta.build(RouteType.ACTIVITY, SelectedNewsPaperActivity::class.java, "/main/selectednewspaperactivity" , "main", mapOf(
            ParamPairFactory.createPair("openList", 0),), -1, -2147483648))
        map?.put("/main/ServiceContentFragment", RouteMeta.build(RouteType.FRAGMENT, ServiceContentFragment::class.java, "/main/servicecontentfragment" , "main", null, -1, -2147483648))
        map?.put("/main/ServiceManageActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceManageActivity::class.java, "/main/servicemanageactivity" , "main", null, -1, -2147483648))
        map?.put("/main/ServiceRecommendFragment", RouteMeta.build(RouteType.FRAGMENT, ServiceRecommendFragment::class.java, "/main/servicerecommendfragment" , "main", null, -1, -2147483648))
        map?.put("/main/ShortVideoChannelHomeActivity", RouteMeta.build(RouteType.ACTIVITY, ShortVideoChannelHomeActivity::class.java, "/main/shortvideochannelhomeactivity" , "main", null, -1, -2147483648))
        // ShortVideoDetailActivity declares no extras. Its sibling /main/shortVideoSingleDetail
        // opens a different class, ShortVideoSingleDetailActivity, and declares contentId and
        // contentType.
        map?.put("/main/ShortVideoDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ShortVideoDetailActivity::class.java, "/main/shortvideodetailactivity" , "main", null, -1, -2147483648))
        map?.put("/main/ShortVideoFullscreenFragment", RouteMeta.build(RouteType.FRAGMENT, ShortVideoFullscreenFragment::class.java, "/main/shortvideofullscreenfragment" , "main", mapOf(
            ParamPairFactory.createPair("channel", 10),), -1, -2147483648))
        map?.put("/main/ShortVideoListFragment", RouteMeta.build(RouteType.FRAGMENT, ShortVideoListFragment::class.java, "/main/shortvideolistfragment" , "main", null, -1, -2147483648))
        map?.put("/main/SixShuangFragment", RouteMeta.build(RouteType.FRAGMENT, SixShuangFragment::class.java, "/main/sixshuangfragment" , "main", null, -1, -2147483648))
        // SjServiceFragment is a separate class and path from DGServiceFragment and
        // HJServiceListFragment, but shares their tabName code 8 where a tabName is declared.
        // DGServiceFragment declares none.
        map?.put("/main/SjServiceFragment", RouteMeta.build(RouteType.FRAGMENT, SjServiceFragment::class.java, "/main/sjservicefragment" , "main", mapOf(
            ParamPairFactory.createPair("tabName", 8),), -1, -2147483648))
        map?.put("/main/SmartRobotActivity", RouteMeta.build(RouteType.ACTIVITY, SmartRobotActivity::class.java, "/main/smartrobotactivity" , "main", null, -1, -2147483648))
        map?.put("/main/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity::class.java, "/main/splashactivity" , "main", null, -1, -2147483648))
        map?.put("/main/SubstationActivity", RouteMeta.build(RouteType.ACTIVITY, SubstationActivity::class.java, "/main/substationactivity" , "main", null, -1, -2147483648))
        map?.put("/main/SubstationDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SubstationDetailActivity::class.java, "/main/substationdetailactivity" , "main", null, -1, -2147483648))
        map?.put("/main/SubstationDetailFragment", RouteMeta.build(RouteType.FRAGMENT, SubstationDetailFragment::class.java, "/main/substationdetailfragment" , "main", null, -1, -2147483648))
        map?.put("/main/SubstationFragment", RouteMeta.build(RouteType.FRAGMENT, SubstationFragment::class.java, "/main/substationfragment" , "main", null, -1, -2147483648))
        // The key ends in a lowercase "url" and opens TbsReaderActivity. Its one extra, officeUrl,
        // uses code 8.
        map?.put("/main/TbsReaderurl", RouteMeta.build(RouteType.ACTIVITY, TbsReaderActivity::class.java, "/main/tbsreaderurl" , "main", mapOf(
            ParamPairFactory.createPair("officeUrl", 8),), -1, -2147483648))
        map?.put("/main/UrlChannelOrdosBroadcastFragment", RouteMeta.build(RouteType.FRAGMENT, UrlChannelOrdosBroadcastFragment::class.java, "/main/urlchannelordosbroadcastfragment" , "main", null, -1, -2147483648))
        map?.put("/main/UrlFragment", RouteMeta.build(RouteType.FRAGMENT, UrlFragment::class.java, "/main/urlfragment" , "main", null, -1, -2147483648))
        map?.put("/main/VerticalShortVideoFragment", RouteMeta.build(RouteType.FRAGMENT, VerticalShortVideoFragment::class.java, "/main/verticalshortvideofragment" , "main", null, -1, -2147483648))
        map?.put("/main/VideoLiveListFragment", RouteMeta.build(RouteType.FRAGMENT, VideoLiveListFragment::class.java, "/main/videolivelistfragment" , "main", null, -1, -2147483648))
        // Keys may carry more than two segments. Here "activity" is only part of the path, and the
        // group passed is still "main", matching the first segment.
        map?.put("/main/activity/InstitutionsActivity", RouteMeta.build(RouteType.ACTIVITY, InstitutionsActivity::class.java, "/main/activity/institutionsactivity" , "main", null, -1, -2147483648))
        map?.put("/main/activity/ServiceActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceActivity::class.java, "/main/activity/serviceactivity" , "main", mapOf(
            ParamPairFactory.createPair("newsItemBean", 10),), -1, -2147483648))
        // Sits under a "/main/activity/" path but is registered as RouteType.FRAGMENT. The middle
        // segment does not set the kind.
        map?.put("/main/activity/ServiceOtherLinkFragment", RouteMeta.build(RouteType.FRAGMENT, ServiceOtherLinkFragment::class.java, "/main/activity/serviceotherlinkfragment" , "main", null, -1, -2147483648))
        // The path epaperActivity opens ReadNewsActivity, with one extra, lastPeriod, code 10. The
        // fragment counterpart is /main/paperFragment, which opens ReadNewsFragment with no
        // extras.
        map?.put("/main/epaperActivity", RouteMeta.build(RouteType.ACTIVITY, ReadNewsActivity::class.java, "/main/epaperactivity" , "main", mapOf(
            ParamPairFactory.createPair("lastPeriod", 10),), -1, -2147483648))
        // This and the next two "/main/fragment/..." routes each declare a single channel extra
        // with code 10. Their stored paths lowercase the whole key, including the class part.
        map?.put("/main/fragment/ChildChannelFragment", RouteMeta.build(RouteType.FRAGMENT, ChildChannelFragment::class.java, "/main/fragment/childchannelfragment" , "main", mapOf(
            ParamPairFactory.createPair("channel", 10),), -1, -2147483648))
        map?.put("/main/fragment/ChildChannelJiaYuanFragment", RouteMeta.build(RouteType.FRAGMENT, ChildChannelJiaYuanFragment::class.java, "/main/fragment/childchanneljiayuanfragment" , "main", mapOf(
            ParamPairFactory.createPair("channel", 10),), -1, -2147483648))
        map?.put("/main/fragment/NuanRongRongFragment", RouteMeta.build(RouteType.FRAGMENT, NuanRongRongFragment::class.java, "/main/fragment/nuanrongrongfragment" , "main", mapOf(
            ParamPairFactory.createPair("channel", 10),), -1, -2147483648))
        // The path ljSearchActivity opens ClassifySearchActivity. It declares only search_key and
        // toolType, both with code 8, a subset of /main/searchActivity's extras.
        map?.put("/main/ljSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ClassifySearchActivity::class.java, "/main/ljsearchactivity" , "main", mapOf(
            ParamPairFactory.createPair("search_key", 8),
            ParamPairFactory.createPair("toolType", 8),), -1, -2147483648))
        // The one key already entirely lowercase, so key and stored path are the same string. It
        // opens MainActivity.
        map?.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, "/main/main" , "main", null, -1, -2147483648))
        map?.put("/main/paperFragment", RouteMeta.build(RouteType.FRAGMENT, ReadNewsFragment::class.java, "/main/paperfragment" , "main", null, -1, -2147483648))
        // Same five extras and codes as EerDuoSiSearchActivity. SearchAnQingActivity and
        // SearchHuiZhouActivity add pageType to this set.
        map?.put("/main/searchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity::class.java, "/main/searchactivity" , "main", mapOf(
            ParamPairFactory.createPair("search_key", 8),
            ParamPairFactory.createPair("is_home_news", 0),
            ParamPairFactory.createPair("type", 3),
            ParamPairFactory.createPair("toolType", 8),
            ParamPairFactory.createPair("channelId", 8),), -1, -2147483648))
        // Keys starting with a lowercase letter still have a fully lowercased stored path, e.g.
        // "/main/selectChannelActivity" becomes "/main/selectchannelactivity". Lookups use the key
        // as written.
        map?.put("/main/selectChannelActivity", RouteMeta.build(RouteType.ACTIVITY, SelectChannelActivity::class.java, "/main/selectchannelactivity" , "main", null, -1, -2147483648))
        map?.put("/main/selectLocationActivity", RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity::class.java, "/main/selectlocationactivity" , "main", null, -1, -2147483648))
        // Declares tabName (code 8) like the other service tab fragments, plus serviceTitle, also
        // code 8.
        map?.put("/main/serviceListFragment", RouteMeta.build(RouteType.FRAGMENT, ServiceListFragment::class.java, "/main/servicelistfragment" , "main", mapOf(
            ParamPairFactory.createPair("tabName", 8),
            ParamPairFactory.createPair("serviceTitle", 8),), -1, -2147483648))
        // contentId is code 8 and contentType is code 3, the same codes LiveReportActivity uses
        // for those names.
        map?.put("/main/shortVideoSingleDetail", RouteMeta.build(RouteType.ACTIVITY, ShortVideoSingleDetailActivity::class.java, "/main/shortvideosingledetail" , "main", mapOf(
            ParamPairFactory.createPair("contentId", 8),
            ParamPairFactory.createPair("contentType", 3),), -1, -2147483648))
        // styleCardBean uses code 10, the same code every channel extra and webBean and page_info
        // use in this method.
        map?.put("/main/styleCardMoreActivity", RouteMeta.build(RouteType.ACTIVITY, StyleCardMoreActivity::class.java, "/main/stylecardmoreactivity" , "main", mapOf(
            ParamPairFactory.createPair("styleCardBean", 10),), -1, -2147483648))
        // The route with the most varied table: getHtmlTitle with code 0, web_url and title with
        // code 8, and webBean and page_info with code 10. A caller passing extras to /main/url has
        // to use these exact names.
        map?.put("/main/url", RouteMeta.build(RouteType.ACTIVITY, UrlActivity::class.java, "/main/url" , "main", mapOf(
            ParamPairFactory.createPair("getHtmlTitle", 0),
            ParamPairFactory.createPair("web_url", 8),
            ParamPairFactory.createPair("webBean", 10),
            ParamPairFactory.createPair("page_info", 10),
            ParamPairFactory.createPair("title", 8),), -1, -2147483648))
    }
}
