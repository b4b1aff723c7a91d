/*
 * Registers the screens of the "work" route group with ARouter: when the router loads this group,
 * loadInto writes one RouteMeta per path into the map it is handed, keyed by the path callers
 * navigate with. Each entry ties a path to an activity class, a lowercase copy of that path, the
 * group name, an optional table of extras, a priority and an extra flag word. Only three routes
 * declare extras, and the rest pass null. The method keeps no state of its own, so loading the
 * group twice only overwrites the same keys with freshly built values.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.rmcb.work.activity.AudioPlayActivity
import com.dravator.rmcb.work.activity.AudioRecordActivity
import com.dravator.rmcb.work.activity.CancelDraftActivity
import com.dravator.rmcb.work.activity.CentralManuscriptLibraryActivity
import com.dravator.rmcb.work.activity.ChannelSelectActivity
import com.dravator.rmcb.work.activity.CheckerSelectActivity
import com.dravator.rmcb.work.activity.ChooseSignChannelActivity
import com.dravator.rmcb.work.activity.CloudEditorActivity
import com.dravator.rmcb.work.activity.CloudManuscriptLibraryActivity
import com.dravator.rmcb.work.activity.CreateAtlasActivity
import com.dravator.rmcb.work.activity.CreateAudioActivity
import com.dravator.rmcb.work.activity.CreateManuscriptActivity
import com.dravator.rmcb.work.activity.CreateVideoActivity
import com.dravator.rmcb.work.activity.DepartmentSelectActivity
import com.dravator.rmcb.work.activity.DraftsActivity
import com.dravator.rmcb.work.activity.FastChannelSelectActivity
import com.dravator.rmcb.work.activity.FastManuscriptDetailActivity
import com.dravator.rmcb.work.activity.FastManuscriptInfoActivity
import com.dravator.rmcb.work.activity.FastPassOnActivity
import com.dravator.rmcb.work.activity.FastReviewerSelectActivity
import com.dravator.rmcb.work.activity.FilePickActivity
import com.dravator.rmcb.work.activity.LesseeSelectActivity
import com.dravator.rmcb.work.activity.ManuscriptDetailActivity
import com.dravator.rmcb.work.activity.ManuscriptInfoActivity
import com.dravator.rmcb.work.activity.ManuscriptReviewActivity
import com.dravator.rmcb.work.activity.MyManuscriptActivity
import com.dravator.rmcb.work.activity.PendingManuscriptLibraryActivity
import com.dravator.rmcb.work.activity.PendingReviewActivity
import com.dravator.rmcb.work.activity.PicturesDetailsActivity
import com.dravator.rmcb.work.activity.ReferrerListSelectActivity
import com.dravator.rmcb.work.activity.VideoSingleActivity
import com.dravator.rmcb.work.activity.operation.FinalReviewActivity
import com.dravator.rmcb.work.activity.operation.PassOnActivity
import com.dravator.rmcb.work.activity.operation.TransferReviewActivity
import params.ParamPairFactory

/**
 * Implements IRouteGroup so the router can fill its table for one group on demand. The class name
 * ends in the same word as the "work" group string that every entry below passes.
 */
class `ARouter$$Group$$work` : IRouteGroup {
    /**
     * Writes every route of the group into atlas. The caller owns the map, and an entry already
     * stored under one of these keys is replaced, not merged.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
        // A null map leaves nowhere to register, so the method returns without doing anything
        // instead of throwing.
        atlas ?: return
        // The key keeps the mixed case of the path, while the third argument is the same path in
        // lower case: "/work/AudioPlayActivity" is stored with "/work/audioplayactivity". The
        // extras map pairs each of audioUrl, coverImg and audioName with the number 8 through
        // ParamPairFactory.param. Following RouteMeta.build's argument order, -1 is the priority
        // and Int.MIN_VALUE is the extra flag word, and every route in this group repeats both
        // values.
        atlas["/work/AudioPlayActivity"] = RouteMeta.build(
            RouteType.ACTIVITY,
            AudioPlayActivity::class.java,
            "/work/audioplayactivity",
            "work",
            mapOf(
                ParamPairFactory.param("audioUrl", 8),
                ParamPairFactory.param("coverImg", 8),
                ParamPairFactory.param("audioName", 8)
            ),
            -1,
            Int.MIN_VALUE
        )
        // Registered with null extras, so no typed parameters are declared for this screen. Like
        // AudioPlayActivity, it sits directly under /work rather than under /work/activity.
        atlas["/work/FilePickActivity"] = RouteMeta.build(
            RouteType.ACTIVITY,
            FilePickActivity::class.java,
            "/work/filepickactivity",
            "work",
            null,
            -1,
            Int.MIN_VALUE
        )
        // Declares a single extra, item_data, paired with 10 rather than the 8 used for the audio
        // screen's extras.
        atlas["/work/PicturesDetailsActivity"] = RouteMeta.build(
            RouteType.ACTIVITY,
            PicturesDetailsActivity::class.java,
            "/work/picturesdetailsactivity",
            "work",
            mapOf(ParamPairFactory.param("item_data", 10)),
            -1,
            Int.MIN_VALUE
        )
        // From here up to TransferReviewActivity, every route lives under /work/activity/ and
        // takes no extras. Adding a screen means copying one line and changing the class and both
        // spellings of the path. The lowercase copy has to be kept in step with the key.
        atlas["/work/activity/AudioRecordActivity"] = RouteMeta.build(RouteType.ACTIVITY, AudioRecordActivity::class.java, "/work/activity/audiorecordactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CancelDraftActivity"] = RouteMeta.build(RouteType.ACTIVITY, CancelDraftActivity::class.java, "/work/activity/canceldraftactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CentralManuscriptLibraryActivity"] = RouteMeta.build(RouteType.ACTIVITY, CentralManuscriptLibraryActivity::class.java, "/work/activity/centralmanuscriptlibraryactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/ChannelSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY, ChannelSelectActivity::class.java, "/work/activity/channelselectactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CheckerSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY, CheckerSelectActivity::class.java, "/work/activity/checkerselectactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/ChooseSignChannelActivity"] = RouteMeta.build(RouteType.ACTIVITY, ChooseSignChannelActivity::class.java, "/work/activity/choosesignchannelactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CloudEditorActivity"] = RouteMeta.build(RouteType.ACTIVITY, CloudEditorActivity::class.java, "/work/activity/cloudeditoractivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CloudManuscriptLibraryActivity"] = RouteMeta.build(RouteType.ACTIVITY, CloudManuscriptLibraryActivity::class.java, "/work/activity/cloudmanuscriptlibraryactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CreateAtlasActivity"] = RouteMeta.build(RouteType.ACTIVITY, CreateAtlasActivity::class.java, "/work/activity/createatlasactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CreateAudioActivity"] = RouteMeta.build(RouteType.ACTIVITY, CreateAudioActivity::class.java, "/work/activity/createaudioactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CreateManuscriptActivity"] = RouteMeta.build(RouteType.ACTIVITY, CreateManuscriptActivity::class.java, "/work/activity/createmanuscriptactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/CreateVideoActivity"] = RouteMeta.build(RouteType.ACTIVITY, CreateVideoActivity::class.java, "/work/activity/createvideoactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/DepartmentSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY, DepartmentSelectActivity::class.java, "/work/activity/departmentselectactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/DraftsActivity"] = RouteMeta.build(RouteType.ACTIVITY, DraftsActivity::class.java, "/work/activity/draftsactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/FastChannelSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY, FastChannelSelectActivity::class.java, "/work/activity/fastchannelselectactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/FastManuscriptDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, FastManuscriptDetailActivity::class.java, "/work/activity/fastmanuscriptdetailactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/FastManuscriptInfoActivity"] = RouteMeta.build(RouteType.ACTIVITY, FastManuscriptInfoActivity::class.java, "/work/activity/fastmanuscriptinfoactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/FastPassOnActivity"] = RouteMeta.build(RouteType.ACTIVITY, FastPassOnActivity::class.java, "/work/activity/fastpassonactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/FastReviewerSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY, FastReviewerSelectActivity::class.java, "/work/activity/fastreviewerselectactivity", "work", null, -1, Int.MIN_VALUE)
        // FinalReviewActivity, PassOnActivity and TransferReviewActivity come from the operation
        // subpackage, yet their paths use the same /work/activity/ prefix as the others. The path
        // therefore does not mirror the package.
        atlas["/work/activity/FinalReviewActivity"] = RouteMeta.build(RouteType.ACTIVITY, FinalReviewActivity::class.java, "/work/activity/finalreviewactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/LesseeSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY, LesseeSelectActivity::class.java, "/work/activity/lesseeselectactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/ManuscriptDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, ManuscriptDetailActivity::class.java, "/work/activity/manuscriptdetailactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/ManuscriptInfoActivity"] = RouteMeta.build(RouteType.ACTIVITY, ManuscriptInfoActivity::class.java, "/work/activity/manuscriptinfoactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/ManuscriptReviewActivity"] = RouteMeta.build(RouteType.ACTIVITY, ManuscriptReviewActivity::class.java, "/work/activity/manuscriptreviewactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/MyManuscriptActivity"] = RouteMeta.build(RouteType.ACTIVITY, MyManuscriptActivity::class.java, "/work/activity/mymanuscriptactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/PassOnActivity"] = RouteMeta.build(RouteType.ACTIVITY, PassOnActivity::class.java, "/work/activity/passonactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/PendingManuscriptLibraryActivity"] = RouteMeta.build(RouteType.ACTIVITY, PendingManuscriptLibraryActivity::class.java, "/work/activity/pendingmanuscriptlibraryactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/PendingReviewActivity"] = RouteMeta.build(RouteType.ACTIVITY, PendingReviewActivity::class.java, "/work/activity/pendingreviewactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/ReferrerListSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY, ReferrerListSelectActivity::class.java, "/work/activity/referrerlistselectactivity", "work", null, -1, Int.MIN_VALUE)
        atlas["/work/activity/TransferReviewActivity"] = RouteMeta.build(RouteType.ACTIVITY, TransferReviewActivity::class.java, "/work/activity/transferreviewactivity", "work", null, -1, Int.MIN_VALUE)
        // The last key does not follow the class name: /work/videoSingleDetail opens
        // VideoSingleActivity, so callers must use this exact path. Its stored lowercase copy is
        // /work/videosingledetail.
        atlas["/work/videoSingleDetail"] = RouteMeta.build(RouteType.ACTIVITY, VideoSingleActivity::class.java, "/work/videosingledetail", "work", null, -1, Int.MIN_VALUE)
    }
}
