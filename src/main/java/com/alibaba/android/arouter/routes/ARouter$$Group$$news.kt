/*
 * Fills a route table that ARouter passes in with every route of the "news" group, so that later
 * navigation by a path string can find its target class. Each entry ties a mixed-case path key to
 * a RouteType, a concrete activity, fragment or provider class, a lowercase copy of the path, the
 * group name and, for some routes, a map from extra names to type codes. The method only writes to
 * the map and keeps no state of its own. Calling it again replaces the same keys with newly built
 * RouteMeta objects. Callers must look routes up by the exact key strings written here.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.news.Topic.TopicFragment
import com.dravator.basic.news.activity.ChannelEditActivity
import com.dravator.basic.news.activity.CqljPolicyActivity
import com.dravator.basic.news.activity.LiveNewActivity
import com.dravator.basic.news.activity.LiveNewOnListActivity
import com.dravator.basic.news.activity.LiveNewPreviewActivity
import com.dravator.basic.news.activity.LiveOnListActivity
import com.dravator.basic.news.activity.LivePreviewActivity
import com.dravator.basic.news.activity.OtherSitePayActivity
import com.dravator.basic.news.detail.AudioDetailActivity
import com.dravator.basic.news.detail.FlashHotRankActivity
import com.dravator.basic.news.detail.JiaXiuGuiYangHotDetailActivity
import com.dravator.basic.news.detail.NewsCommentDetailActivity
import com.dravator.basic.news.detail.NewsCommentsActivity
import com.dravator.basic.news.detail.NewsDetailActivity
import com.dravator.basic.news.detail.NewsFlashActivity
import com.dravator.basic.news.detail.NewsFlashMoreActivity
import com.dravator.basic.news.detail.PhotoDetailActivity
import com.dravator.basic.news.detail.SpecialActivity
import com.dravator.basic.news.detail.TopicChannelListActivity
import com.dravator.basic.news.detail.TopicDetailActivity
import com.dravator.basic.news.detail.VideoDetailActivity
import com.dravator.basic.news.detail.VideoListDarkActivity
import com.dravator.basic.news.detail.VideoSingleActivity
import com.dravator.basic.news.detail.VoteDetailActivity
import com.dravator.basic.news.fragment.CqljPolicyFragment
import com.dravator.basic.news.fragment.DgActivityFragment
import com.dravator.basic.news.fragment.DistrictFragment
import com.dravator.basic.news.fragment.EntryDetailFragment
import com.dravator.basic.news.fragment.NewsDetailFragment
import com.dravator.basic.news.fragment.NonPublicFragment
import com.dravator.basic.news.fragment.PhotoDetailFragment
import com.dravator.basic.news.fragment.RecommendNewsFragment
import com.dravator.basic.news.fragment.SurveyDetailFragment
import com.dravator.basic.news.fragment.TopicBChannelFragment
import com.dravator.basic.news.fragment.TopicBWithoutChannelFragment
import com.dravator.basic.news.fragment.TopicDetailBFragment
import com.dravator.basic.news.fragment.TopicDetailCTimeFragment
import com.dravator.basic.news.fragment.TopicDetailWithChannel2Fragment
import com.dravator.basic.news.fragment.TopicDetailWithChannelFragment
import com.dravator.basic.news.fragment.TopicDetailWithoutChannelFragment
import com.dravator.basic.news.fragment.TopicTimeChannelFragment
import com.dravator.basic.news.fragment.VoteDetailFragment
import com.dravator.basic.news.fragment.WebLiveDetailFragment
import com.dravator.basic.news.live.AdDetailActivity
import com.dravator.basic.news.live.LiveActivity
import com.dravator.basic.news.live.LiveChatFragment
import com.dravator.basic.news.live.LiveReportPictureActivity
import com.dravator.basic.news.service.NewsServiceImp
import com.dravator.basic.news.video.VideoListFragment
import com.dravator.basic.news.vr.activity.VRVideoActivity
import app.news.ChildChannelS4Fragment
import app.news.CustomRatioNewsFragment
import app.news.FirsAQtNewsFragment
import app.news.FirstFocusFragment
import app.news.FirstNewsFragment
import app.news.FragmentLiveFragment
import app.news.FragmentLiveNewFragment
import app.news.GAffairsNewsFragment
import app.news.HuTuNewsFragment
import app.news.LabelEerDuoSiFragment
import app.news.LabelNewsFragment
import app.news.LiveNewOnListFragment
import app.news.LiveNewSearchFragment
import app.news.LiveOnListFragment
import app.news.LocalFragment
import app.news.NewsCalendarFragment
import app.news.NewsChannelFragment
import app.news.NewsTopicOnlyImageFragment
import app.news.NxwJuJiaoNewsFragment
import app.news.STNewsListFragment
import app.news.TopicChannelListFragment
import app.news.TopicTimeChannelListFragment
import app.news.TwentyFourHoursFragment
import app.news.XANewsPaperFragment
import app.news.ZZGYAskPoliticsFragment
import livefragments.LiveFragment
import util.pair

/**
 * Has no fields and does all its work in loadInto, which receives the router's table and returns
 * nothing, so every effect of this class is the entries it adds to that map.
 */
class `ARouter$$Group$$news` : IRouteGroup {
    // Each params map gives an extra's key and its type code.
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // A null map leaves nowhere to register, so the method returns at once without adding any
        // route and without throwing.
        atlas ?: return
        // The map key keeps the mixed case of the path, while the third argument to
        // RouteMeta.build is the same path in lower case, e.g. key "/news/AdDetailActivity"
        // against path "/news/addetailactivity"; editing one without the other puts them out of
        // step. mapOf(*arrayOf(...)) spreads a one-element array into the vararg and gives the
        // same map as passing that single pair directly.
        atlas["/news/AdDetailActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, AdDetailActivity::class.java, "/news/addetailactivity", "news", mapOf(*arrayOf("ADDetailResponse" pair 10)), -1, Integer.MIN_VALUE)
        // Routes that declare no extras pass null for the params map. The last two arguments, -1
        // and Integer.MIN_VALUE, fill RouteMeta.build's priority and extra slots and are identical
        // in every entry of this method.
        atlas["/news/AudioDetail"] =
                RouteMeta.build(RouteType.ACTIVITY, AudioDetailActivity::class.java, "/news/audiodetail", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/EntryDetailFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, EntryDetailFragment::class.java, "/news/entrydetailfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/FlashHotRankActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, FlashHotRankActivity::class.java, "/news/flashhotrankactivity", "news", null, -1, Integer.MIN_VALUE)
        // Two keys with two different codes: "styleCardBean" takes 10 and "isShareChannel" takes
        // 0. The code paired with a key is what ARouter consults to decide how a value for that
        // key is typed when it builds the extras, so changing the type a target reads means
        // changing its code here as well.
        atlas["/news/JiaXiuGuiYangHotDetailActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, JiaXiuGuiYangHotDetailActivity::class.java, "/news/jiaxiuguiyanghotdetailactivity", "news", mapOf("styleCardBean" pair 10, "isShareChannel" pair 0), -1, Integer.MIN_VALUE)
        atlas["/news/LabelEerDuoSiFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, LabelEerDuoSiFragment::class.java, "/news/labeleerduosifragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/LiveChatFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, LiveChatFragment::class.java, "/news/livechatfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/LiveNewSearchFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, LiveNewSearchFragment::class.java, "/news/livenewsearchfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/LiveReportPictureActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, LiveReportPictureActivity::class.java, "/news/livereportpictureactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/NewsCommentDetailActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, NewsCommentDetailActivity::class.java, "/news/newscommentdetailactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/NewsCommentsActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, NewsCommentsActivity::class.java, "/news/newscommentsactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/NewsDetailFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, NewsDetailFragment::class.java, "/news/newsdetailfragment", "news", null, -1, Integer.MIN_VALUE)
        // A key keeps the same code across routes: "styleCardBean" is 10 here, in
        // NewsFlashMoreActivity and in JiaXiuGuiYangHotDetailActivity. "contentId" is 8 in all
        // seven routes of this group that declare it.
        atlas["/news/NewsFlashActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, NewsFlashActivity::class.java, "/news/newsflashactivity", "news", mapOf("styleCardBean" pair 10, "contentId" pair 8, "channelCode" pair 8), -1, Integer.MIN_VALUE)
        atlas["/news/NewsFlashMoreActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, NewsFlashMoreActivity::class.java, "/news/newsflashmoreactivity", "news", mapOf("styleCardBean" pair 10, "contentId" pair 8), -1, Integer.MIN_VALUE)
        // A fragment route can declare extras too. Here "otherSite" uses code 8 and "type" uses
        // code 3, the same code that "isChild", "eedsBox", "liveState" and "contentType" carry
        // elsewhere in this method.
        atlas["/news/NonPublicFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, NonPublicFragment::class.java, "/news/nonpublicfragment", "news", mapOf("otherSite" pair 8, "type" pair 3), -1, Integer.MIN_VALUE)
        // The key is spelled "OherSitePayActivity" while the class is OtherSitePayActivity. Lookup
        // matches only the key string and never the class name, so callers must use the key
        // spelling as written.
        atlas["/news/OherSitePayActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, OtherSitePayActivity::class.java, "/news/ohersitepayactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/PhotoDetailFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, PhotoDetailFragment::class.java, "/news/photodetailfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/SurveyDetailFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, SurveyDetailFragment::class.java, "/news/surveydetailfragment", "news", null, -1, Integer.MIN_VALUE)
        // TopicBChannelFragment, TopicBWithoutChannelFragment, TopicDetailWithChannel2Fragment,
        // TopicDetailWithChannelFragment and TopicTimeChannelFragment all declare the same four
        // keys with the same codes. "topicDetailJsonResponse" and "topicDetail" are at 10, and
        // "channelName" and "channelId" are at 8.
        atlas["/news/TopicBChannelFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicBChannelFragment::class.java, "/news/topicbchannelfragment", "news", mapOf("topicDetailJsonResponse" pair 10, "channelName" pair 8, "topicDetail" pair 10, "channelId" pair 8), -1, Integer.MIN_VALUE)
        atlas["/news/TopicBWithoutChannelFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicBWithoutChannelFragment::class.java, "/news/topicbwithoutchannelfragment", "news", mapOf("topicDetailJsonResponse" pair 10, "channelName" pair 8, "topicDetail" pair 10, "channelId" pair 8), -1, Integer.MIN_VALUE)
        // This is the largest params map in the group, with ten keys. Eight of them are at code 8,
        // and two, "eedsBox" and "isChild", are at code 3.
        atlas["/news/TopicDetailActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity::class.java, "/news/topicdetailactivity", "news", mapOf("detailJsonPath" pair 8, "contentId" pair 8, "eedsBox" pair 3, "channelName" pair 8, "topicContentId" pair 8, "title" pair 8, "isChild" pair 3, "url" pair 8, "channelId" pair 8, "longTitle" pair 8), -1, Integer.MIN_VALUE)
        // Takes the shared four-key topic set and adds "isChild" at 3 and "longTitle" at 8, six
        // keys in all.
        atlas["/news/TopicDetailBFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicDetailBFragment::class.java, "/news/topicdetailbfragment", "news", mapOf("topicDetailJsonResponse" pair 10, "channelName" pair 8, "topicDetail" pair 10, "isChild" pair 3, "channelId" pair 8, "longTitle" pair 8), -1, Integer.MIN_VALUE)
        // Uses "mTopicDetail" and "mTopicDetailJsonResponse" where the sibling topic fragments use
        // "topicDetail" and "topicDetailJsonResponse". The codes are still 10, but a caller that
        // fills the unprefixed names will not match these keys.
        atlas["/news/TopicDetailCTimeFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicDetailCTimeFragment::class.java, "/news/topicdetailctimefragment", "news", mapOf("mTopicDetail" pair 10, "channelName" pair 8, "isChild" pair 3, "channelId" pair 8, "mTopicDetailJsonResponse" pair 10, "longTitle" pair 8), -1, Integer.MIN_VALUE)
        atlas["/news/TopicDetailWithChannel2Fragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicDetailWithChannel2Fragment::class.java, "/news/topicdetailwithchannel2fragment", "news", mapOf("topicDetailJsonResponse" pair 10, "channelName" pair 8, "topicDetail" pair 10, "channelId" pair 8), -1, Integer.MIN_VALUE)
        atlas["/news/TopicDetailWithChannelFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicDetailWithChannelFragment::class.java, "/news/topicdetailwithchannelfragment", "news", mapOf("topicDetailJsonResponse" pair 10, "channelName" pair 8, "topicDetail" pair 10, "channelId" pair 8), -1, Integer.MIN_VALUE)
        // Takes the shared four-key topic set plus "eedsBox" at code 3, five keys in all.
        atlas["/news/TopicDetailWithoutChannelFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicDetailWithoutChannelFragment::class.java, "/news/topicdetailwithoutchannelfragment", "news", mapOf("topicDetailJsonResponse" pair 10, "eedsBox" pair 3, "channelName" pair 8, "topicDetail" pair 10, "channelId" pair 8), -1, Integer.MIN_VALUE)
        atlas["/news/TopicTimeChannelFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicTimeChannelFragment::class.java, "/news/topictimechannelfragment", "news", mapOf("topicDetailJsonResponse" pair 10, "channelName" pair 8, "topicDetail" pair 10, "channelId" pair 8), -1, Integer.MIN_VALUE)
        atlas["/news/TopicTimeChannelListFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicTimeChannelListFragment::class.java, "/news/topictimechannellistfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/VRVideoActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, VRVideoActivity::class.java, "/news/vrvideoactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/VideoListDark"] =
                RouteMeta.build(RouteType.ACTIVITY, VideoListDarkActivity::class.java, "/news/videolistdark", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/VoteDetailFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, VoteDetailFragment::class.java, "/news/votedetailfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/WebLiveDetailFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, WebLiveDetailFragment::class.java, "/news/weblivedetailfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/XANewsPaperFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, XANewsPaperFragment::class.java, "/news/xanewspaperfragment", "news", null, -1, Integer.MIN_VALUE)
        // From here on, many keys carry a second segment such as "/activity/" or "/fragment/". The
        // group argument is still "news", which is the first path segment, so these routes land in
        // this same group rather than forming an "activity" or "fragment" group.
        atlas["/news/activity/CqljPolicyActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, CqljPolicyActivity::class.java, "/news/activity/cqljpolicyactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/activity/LiveNewActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, LiveNewActivity::class.java, "/news/activity/livenewactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/activity/LiveNewOnListActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, LiveNewOnListActivity::class.java, "/news/activity/livenewonlistactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/activity/LiveNewPreviewActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, LiveNewPreviewActivity::class.java, "/news/activity/livenewpreviewactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/activity/LiveOnListActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, LiveOnListActivity::class.java, "/news/activity/liveonlistactivity", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/activity/LivePreviewActivity"] =
                RouteMeta.build(RouteType.ACTIVITY, LivePreviewActivity::class.java, "/news/activity/livepreviewactivity", "news", null, -1, Integer.MIN_VALUE)
        // The key and the class name differ: "/news/changeChannel" opens ChannelEditActivity.
        // Callers must pass the key, because the class name plays no part in the lookup.
        atlas["/news/changeChannel"] =
                RouteMeta.build(RouteType.ACTIVITY, ChannelEditActivity::class.java, "/news/changechannel", "news", null, -1, Integer.MIN_VALUE)
        // Routes under "/news/fragment/" mix classes from app.news and from
        // com.dravator.basic.news.fragment. For example, ChildChannelS4Fragment comes from the
        // first and CqljPolicyFragment from the second, so the key prefix does not show which
        // package a target lives in.
        atlas["/news/fragment/ChildChannelS4"] =
                RouteMeta.build(RouteType.FRAGMENT, ChildChannelS4Fragment::class.java, "/news/fragment/childchannels4", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/CqljPolicyFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, CqljPolicyFragment::class.java, "/news/fragment/cqljpolicyfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/CustomRatioNewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, CustomRatioNewsFragment::class.java, "/news/fragment/customrationewsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/DgActivityFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, DgActivityFragment::class.java, "/news/fragment/dgactivityfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/DistrictFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, DistrictFragment::class.java, "/news/fragment/districtfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/FirsAQtNewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, FirsAQtNewsFragment::class.java, "/news/fragment/firsaqtnewsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/FirstFocusFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, FirstFocusFragment::class.java, "/news/fragment/firstfocusfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/FirstNewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, FirstNewsFragment::class.java, "/news/fragment/firstnewsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/GAffairsNewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, GAffairsNewsFragment::class.java, "/news/fragment/gaffairsnewsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/HuTuNewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, HuTuNewsFragment::class.java, "/news/fragment/hutunewsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/LabelNewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, LabelNewsFragment::class.java, "/news/fragment/labelnewsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/LiveNewOnListFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, LiveNewOnListFragment::class.java, "/news/fragment/livenewonlistfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/LiveOnListFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, LiveOnListFragment::class.java, "/news/fragment/liveonlistfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/LocalFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, LocalFragment::class.java, "/news/fragment/localfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/NewsCalendarFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, NewsCalendarFragment::class.java, "/news/fragment/newscalendarfragment", "news", null, -1, Integer.MIN_VALUE)
        // "/news/fragment/NewsFragment" resolves to NewsChannelFragment, another entry where the
        // key and the class name differ.
        atlas["/news/fragment/NewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, NewsChannelFragment::class.java, "/news/fragment/newsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/NewsTopicOnlyImageFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, NewsTopicOnlyImageFragment::class.java, "/news/fragment/newstopiconlyimagefragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/NxwJuJiaoNewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, NxwJuJiaoNewsFragment::class.java, "/news/fragment/nxwjujiaonewsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/RecommendNewsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, RecommendNewsFragment::class.java, "/news/fragment/recommendnewsfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/STNewsListFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, STNewsListFragment::class.java, "/news/fragment/stnewslistfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/TwentyFourHoursFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TwentyFourHoursFragment::class.java, "/news/fragment/twentyfourhoursfragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/ZZGYAskPoliticsFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, ZZGYAskPoliticsFragment::class.java, "/news/fragment/zzgyaskpoliticsfragment", "news", null, -1, Integer.MIN_VALUE)
        // Two similar keys go to different classes. "/news/fragment/liveFragment" maps to
        // FragmentLiveFragment, and the later "/news/liveFragment" maps to LiveLiveFragment from
        // the livefragments package. Their keys and lowercase paths both differ, so neither entry
        // overwrites the other.
        atlas["/news/fragment/liveFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, FragmentLiveFragment::class.java, "/news/fragment/livefragment", "news", null, -1, Integer.MIN_VALUE)
        atlas["/news/fragment/liveNewFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, FragmentLiveNewFragment::class.java, "/news/fragment/livenewfragment", "news", null, -1, Integer.MIN_VALUE)
        // "detailJsonPath", "contentId", "channelName" and "channelId" are at 8, matching the
        // codes TopicDetailActivity uses for those keys. "liveState" at code 3 is the one key here
        // that no other route declares.
        atlas["/news/liveDetail"] =
                RouteMeta.build(RouteType.ACTIVITY, LiveActivity::class.java, "/news/livedetail", "news", mapOf("detailJsonPath" pair 8, "contentId" pair 8, "channelName" pair 8, "channelId" pair 8, "liveState" pair 3), -1, Integer.MIN_VALUE)
        // This is the second route whose key ends in "liveFragment". Because the map is keyed on
        // the full string, "/news/liveFragment" and "/news/fragment/liveFragment" are independent
        // entries.
        atlas["/news/liveFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, LiveFragment::class.java, "/news/livefragment", "news", null, -1, Integer.MIN_VALUE)
        // This is the only PROVIDER entry in the group. NewsServiceImp is obtained through the
        // router as a service object instead of being started as a screen, and it declares no
        // extras.
        atlas["/news/newsService"] =
                RouteMeta.build(RouteType.PROVIDER, NewsServiceImp::class.java, "/news/newsservice", "news", null, -1, Integer.MIN_VALUE)
        // Seven keys: "mPhotoType" and "photo_index" take code 3, "isBottomNumShow" takes 0, and
        // the other four, including "channelName" and "channelId", take 8.
        atlas["/news/photoDetail"] =
                RouteMeta.build(RouteType.ACTIVITY, PhotoDetailActivity::class.java, "/news/photodetail", "news", mapOf("mPhotoType" pair 3, "mArticleId" pair 8, "picString" pair 8, "photo_index" pair 3, "isBottomNumShow" pair 0, "channelName" pair 8, "channelId" pair 8), -1, Integer.MIN_VALUE)
        // A single key, "topicBean", at code 10, which is the same code used for the other bean
        // and response keys in this group. It is written in the same one-element spread form as
        // the AdDetailActivity entry.
        atlas["/news/topicChannelList"] =
                RouteMeta.build(RouteType.ACTIVITY, TopicChannelListActivity::class.java, "/news/topicchannellist", "news", mapOf(*arrayOf("topicBean" pair 10)), -1, Integer.MIN_VALUE)
        atlas["/news/topicChannelListFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicChannelListFragment::class.java, "/news/topicchannellistfragment", "news", null, -1, Integer.MIN_VALUE)
        // "/news/topicDetail" opens SpecialActivity, while "/news/TopicDetailActivity" opens
        // TopicDetailActivity. Their lowercase paths, "/news/topicdetail" and
        // "/news/topicdetailactivity", also differ, so the two are separate routes to separate
        // classes.
        atlas["/news/topicDetail"] =
                RouteMeta.build(RouteType.ACTIVITY, SpecialActivity::class.java, "/news/topicdetail", "news", null, -1, Integer.MIN_VALUE)
        // "/news/topicFragment" and "/news/videoFragment" each take only "searchKey" at code 8, so
        // a caller can hand the same search string to either fragment under the same key.
        atlas["/news/topicFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, TopicFragment::class.java, "/news/topicfragment", "news", mapOf(*arrayOf("searchKey" pair 8)), -1, Integer.MIN_VALUE)
        // "contentType" at code 3 appears with the same code here, in "/news/voteDetail" and in
        // "/news/webDetail". These three routes share "contentId" at 8 as well.
        atlas["/news/videoDetail"] =
                RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity::class.java, "/news/videodetail", "news", mapOf("contentId" pair 8, "channelName" pair 8, "contentType" pair 3), -1, Integer.MIN_VALUE)
        atlas["/news/videoFragment"] =
                RouteMeta.build(RouteType.FRAGMENT, VideoListFragment::class.java, "/news/videofragment", "news", mapOf(*arrayOf("searchKey" pair 8)), -1, Integer.MIN_VALUE)
        // "videoUrl" and "videoImg" are at code 8 and "showSmall" is at code 0. The code 0 appears
        // only with "isShareChannel", "isBottomNumShow" and "showSmall" in this group.
        atlas["/news/videoSingleDetail"] =
                RouteMeta.build(RouteType.ACTIVITY, VideoSingleActivity::class.java, "/news/videosingledetail", "news", mapOf("videoUrl" pair 8, "videoImg" pair 8, "showSmall" pair 0), -1, Integer.MIN_VALUE)
        atlas["/news/voteDetail"] =
                RouteMeta.build(RouteType.ACTIVITY, VoteDetailActivity::class.java, "/news/votedetail", "news", mapOf("webUrl" pair 8, "contentId" pair 8, "contentType" pair 3), -1, Integer.MIN_VALUE)
        // This is the last entry, with "contentId", "channelName" and "channelId" at 8 and
        // "contentType" at 3. Each indexed assignment replaces whatever the map already holds
        // under that key, so if anything else writes "/news/webDetail" into the same map, the
        // later write wins.
        atlas["/news/webDetail"] =
                RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity::class.java, "/news/webdetail", "news", mapOf("contentId" pair 8, "channelName" pair 8, "contentType" pair 3, "channelId" pair 8), -1, Integer.MIN_VALUE)
    }
}
