/*
 * Shows a video-on-demand program detail page: a 16:9 player, a program list child fragment, a
 * comment child fragment, a share button and a toggle for the comment panel. initBundle reads the
 * arguments and creates the presenter, and initWidget finds the views. onLazyLoadResume then binds
 * any program passed in, requests program info, adds both child fragments and configures the
 * player. ChangeVodProgramEvent posts switch, pause or resume the bound program through vodProgram
 * and playerTag, and the presenter reports results back through the handle* callbacks. Lifecycle
 * methods pause, resume or release playback only when GSYVideoManager's global play tag equals
 * this fragment's tag.
 */
package com.dravator.basic.rft.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.logic.rtf.GetRftImAddrLogic;
import com.dravator.basic.dao.logic.rtf.GetRftImUserSignLogic;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveInfoLogic;
import com.dravator.basic.dao.model.events.AddCountEvent;
import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.events.ChangeVodProgramEvent;
import com.dravator.basic.dao.model.events.RftStartTimeEvent;
import com.dravator.basic.dao.model.events.RtfFinishVodNettyEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.params.rft.VodIdParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.presenter.rtf.ProgramVodDetailPresenter;
import com.dravator.basic.dao.wrapper.rtf.ProgramVodDetailWrapper;
import com.dravator.basic.rft.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import app.config.AppFeatureConfig;

import app.config.IntegralManager;

import java.util.ArrayList;

import helper.ShareManager;
import helper.ImageRatioHelper;
import util.NewsItemRecorder;
import app.util.PageInfoFactory;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.ThreadMode;

import tracker.PageDurationTracker;

import fragment.VodProgramListFragment;
import fragment.VodCommentFragment;

import ui.PageConstants;

@Route(path = "/rft/RftVodDetailHaveCommentFragment")
public class RftVodDetailHaveCommentFragment extends BaseFragment implements ProgramVodDetailWrapper.View {
    /**
     * Share URL from the "share_url" argument. It is used as is when sharing without a program,
     * and it goes into the page info report.
     */
    public String shareUrl;
    public XYVideoPlayer videoPlayer;
    public RelativeLayout commentListLayout;
    public EmptyLayout emptyLayout;
    public View commentClickView;
    public View cancelClickView;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView cancelButton;
    public TextView commentView;
    public TextView titleView;
    public TextView summaryView;
    public View dividerView;
    /**
     * A non-null channel hides the page's back button. The list fragment only gets whether it is
     * null.
     */
    public ChannelBean channel;
    public String programId;
    public String pid;
    public String snippetId;
    /**
     * The program being shown. It stays null until the arguments, an event or a live-info result
     * supply one, and most methods check for null before reading it.
     */
    public VodProgramBean vodProgram;
    /**
     * Makes sure the integral and video events are sent only on the first onStartPrepared while
     * this fragment exists.
     */
    public boolean startPrepared;
    public VodProgramListFragment listFragment;
    /**
     * Holds the bound program's id. It is compared with GSYVideoManager's global play tag so
     * pause, resume and release only touch playback started here. It is cleared to null when an
     * event carries no program.
     */
    public String playerTag;
    public boolean wasPlayingOnPause = false;
    public VodCommentFragment commentFragment;
    public ProgramVodDetailWrapper.Presenter presenter;
    public RftStartTimeEvent startTimeEvent;
    /**
     * Type 0 makes requestProgramInfo send a request. Type 1 makes appendDetailId add detailId to
     * share URLs.
     */
    public int type;
    public int pageNum = 1;
    public String channelId;
    public String programCover;
    public String programName;
    public ArrayList<VodProgramBean> dataList;
    /**
     * True from onPause until onResume. Program-changing events are dropped while it is set.
     */
    public boolean paused = false;

    /**
     * Sends one play-count request through the presenter for the given id. bindProgram calls it,
     * so each bind counts one play.
     */
    public final void addPlayCount(String vodId) {
        VodIdParams params = new VodIdParams();
        params.setVodId(vodId);
        presenter.addPlayCount(params);
    }

    /**
     * Passes the play state for the current program's id to the list fragment. It does nothing
     * until both the list fragment and a program exist.
     */
    public final void updateVideoListStatus(boolean play) {
        if (listFragment != null && vodProgram != null) {
            listFragment.setVideoListStatus(vodProgram.getId(), play);
        }
    }

    /**
     * Builds the page report with content type 26. The publish time is "" when no program is
     * bound. It is used for the view report on resume and the duration report on destroy.
     */
    public final PageInfoBean buildPageInfo() {
        PageInfoBean pageInfoBean = new PageInfoBean();
        pageInfoBean.setContentId(programId);
        pageInfoBean.setShareUrl(shareUrl);
        pageInfoBean.setTitle(programName);
        pageInfoBean.setPublishTime(vodProgram != null ? vodProgram.getCreatetime() : "");
        pageInfoBean.setContentType(26);
        pageInfoBean.setPageSource(PageConstants.PAGE_SOURCE);
        return pageInfoBean;
    }

    @Override
    public void setPresenter(ProgramVodDetailWrapper.Presenter presenter) {

    }

    /**
     * The presenter is created here, before any request can be made. A missing "type" reads as 0,
     * so requestProgramInfo will send a request. A missing "page_num" reads as 1.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        presenter = new ProgramVodDetailPresenter(context, this);
        type = bundle.getInt("type");
        channelId = bundle.getString("channelId");
        programId = bundle.getString("programId");
        snippetId = bundle.getString("snippetId");
        pid = bundle.getString("PID");
        programCover = bundle.getString("programCover");
        programName = bundle.getString("programName");
        vodProgram = bundle.getParcelable("RTFFrom");
        channel = bundle.getParcelable("channel");
        shareUrl = bundle.getString("share_url");
        pageNum = bundle.getInt("page_num", 1);
        dataList = bundle.getParcelableArrayList("KEY_DATA");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rft_vod_detail_have_comment;
    }

    /**
     * commentView and commentClickView are the same tv_comment view, and cancelButton and
     * cancelClickView are the same iv_cancel view. Both clicks go to updateCommentVisibility,
     * which branches on the view id.
     */
    private void initViews(View root) {
        videoPlayer = root.findViewById(R.id.video_view);
        backButton = root.findViewById(R.id.iv_back);
        shareButton = root.findViewById(R.id.iv_video_share);
        titleView = root.findViewById(R.id.tv_title);
        summaryView = root.findViewById(R.id.tv_summary);
        emptyLayout = root.findViewById(R.id.empty_view);
        commentView = root.findViewById(R.id.tv_comment);
        dividerView = root.findViewById(R.id.line1);
        commentListLayout = root.findViewById(R.id.rl_comment_list);
        cancelButton = root.findViewById(R.id.iv_cancel);

        commentClickView = root.findViewById(R.id.tv_comment);
        cancelClickView = root.findViewById(R.id.iv_cancel);

        commentClickView.setOnClickListener(v -> onCommentClick(v));
        cancelClickView.setOnClickListener(v -> onCancelClick(v));
    }


    public String getVideoPlayerTag() {
        return playerTag;
    }

    public void setPlayerTag(String playTag) {
        playerTag = playTag;
    }

    /**
     * Runs after initBundle, so channel is already known. The player and its cover image are both
     * resized to 16:9. Tapping the empty layout retries requestProgramInfo.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initViews(rootView);
        ImageRatioHelper.getInstance().resizeView(context, videoPlayer, 1, "16:9", 0.f);
        ImageRatioHelper.getInstance().resizeView(context, videoPlayer.getmCoverImage(), 1, "16:9", 0);
        emptyLayout.setErrorType(2);
        emptyLayout.setOnClickListener(v -> {
            requestProgramInfo();
        });
        // With a channel, both back buttons are hidden and the title gets 10dp of start padding.
        // Without one, the page back button finishes the activity, and the player's back button is
        // made INVISIBLE (it keeps its space), so the title needs no start padding.
        if (channel != null) {
            backButton.setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(40), 0);
        } else {
            backButton.setOnClickListener(v -> onBackClick(v));
            videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
            videoPlayer.getTitleTextView().setPadding(0, 0, SizeUtils.dp2px(40), 0);
        }
        shareButton.setOnClickListener(v -> onShareClick(v));
    }

    public final void onBackClick(View v) {
        activity.finish();
    }

    private void onCommentClick(View v) {
        updateCommentVisibility(v);
    }

    private void onCancelClick(View v) {
        updateCommentVisibility(v);
    }

    /**
     * Only type 0 sends a request; other types do nothing here. The reply arrives in
     * handleRTFLiveInfo or, on failure, in handleError.
     */
    public final void requestProgramInfo() {
        if (type == 0) {
            RTFProgramInfoParams params = new RTFProgramInfoParams();
            params.setProgramId(programId);
            presenter.requestRTFProgramInfo(params);
        }
    }

    /**
     * Called from onLazyLoadResume and again from handleRTFLiveInfo, so the callback and player
     * settings are applied again on each call. Each call also sets the empty layout to type 4 and
     * shows the share button.
     */
    private void initVideoPlayer() {

        videoPlayer.setAudio(false);

        videoPlayer.loadCover(programCover, R.drawable.vc_default_image_16_9);

        View ivStart = videoPlayer.getStartButton();

        ivStart.setVisibility(View.INVISIBLE);

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        // These callbacks mirror the play state to the list fragment so its item for the current
        // program reflects playback.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Fullscreen is left before releasing all videos, and the list item is then marked
                // as not playing.
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                }
                GSYVideoManager.releaseAllVideos();

                updateVideoListStatus(false);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                updateVideoListStatus(true);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                updateVideoListStatus(false);
            }

            @Override
            public void onComplete(String url, Object... objects) {
                super.onComplete(url, objects);
                updateVideoListStatus(false);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // The id falls back to programId when no program is bound.
                if (!startPrepared) {
                    startPrepared = true;
                    IntegralManager.addHzVideoIntegral(context, vodProgram == null ? programId : vodProgram.getId(), url);
                    IntegralManager.addVideoEvent(vodProgram == null ? programId : vodProgram.getId());
                }
                updateVideoListStatus(true);
            }
        });

        videoPlayer.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));

        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        //音频焦点冲突时是否释放
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setShowSmall(false);
        videoPlayer.setThumbPlay(true);
        videoPlayer.setPlayButtonPosition(1);

        emptyLayout.setErrorType(4);

        shareButton.setVisibility(View.VISIBLE);
    }

    public final void onFullscreenClick(View v) {
        videoPlayer.startWindowFullscreen(context, false, true);
    }

    /**
     * Each call loads the cover and sets the URL up lazily. It makes the program's id the player
     * tag, counts a play and points the comment fragment at the program. The caller must have
     * already stored the program in vodProgram if later events and sharing should see it.
     */
    public final void bindProgram(VodProgramBean vodProgramBean) {
        videoPlayer.loadCover(vodProgramBean.getCoverImg(), R.drawable.vc_default_image_16_9);
        videoPlayer.setShowPlayBtn(true);
        videoPlayer.setUpLazy(vodProgramBean.getPlayUrl(), true, null, null, null);
        videoPlayer.setTitle(vodProgramBean.getTitle());

        // The "简介：" prefix is always written. The visibility check below hides the summary when it
        // is empty.
        summaryView.setText("简介：" + vodProgramBean.getSummary());
        setPlayerTag(vodProgramBean.getId());
        videoPlayer.setPlayTag(getVideoPlayerTag());

        // The summary and its divider line are shown or hidden together.
        if (!TextUtils.isEmpty(vodProgramBean.getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        addPlayCount(vodProgramBean.getId());

        loadCommentFragment(vodProgramBean.getId());

        // Starts playback right away by clicking the start button, but only when
        // AppFeatureConfig.isNotSiteT() is true.
        if (AppFeatureConfig.isNotSiteT()) {
            videoPlayer.getStartButton().performClick();
        }

        shareButton.setVisibility(View.VISIBLE);
    }

    /**
     * With a program, the id falls back to programId and the title to programName, and the URL
     * goes through appendDetailId. Without one, the shareUrl argument is used unchanged. Both
     * branches share with type 22.
     */
    private void onShareClick(View v) {
        if (vodProgram != null) {
            ShareInfo shareInfo = new ShareInfo();
            String shareId = vodProgram.getId() != null ? vodProgram.getId() : programId;
            shareInfo.setShareUrl(appendDetailId(vodProgram.getShareUrl(), shareId));
            shareInfo.setShareTitle(vodProgram.getTitle() != null ? vodProgram.getTitle() : programName);
            shareInfo.setShareSummary(vodProgram.getSummary());
            shareInfo.type = 22;
            shareInfo.id = shareId;
            ShareManager.getInstance().share(activity, shareInfo, false);
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareTitle(programName);
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setShareTitle(programName);
            shareInfo.type = 22;
            shareInfo.id = programId;
            ShareManager.getInstance().share(activity, shareInfo, false);
        }
    }

    /**
     * type 为 1 时，节目详情分享链接需要追加 detailId
     */
    public final String appendDetailId(String shareUrl, String detailId) {
        if (TextUtils.isEmpty(shareUrl)) {
            return shareUrl;
        }
        // Only type 1 gets detailId, after "&" when the URL has a query already. With id "7",
        // "a?x=1" gives "a?x=1&detailId=7" and "a" gives "a?detailId=7". Null or empty URLs are
        // returned unchanged.
        if (type == 1) {
            if (shareUrl.contains("?")) {
                return shareUrl + "&detailId=" + detailId;
            } else {
                return shareUrl + "?detailId=" + detailId;
            }
        }
        return shareUrl;
    }

    /**
     * The first call adds one VodCommentFragment into fl_content. Later calls only update its vod
     * id. onLazyLoadResume can reach this twice (via bindProgram and initCommentFragment), and the
     * second call just updates the id.
     */
    public final void loadCommentFragment(String id) {
        if (commentFragment == null) {
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            commentFragment = VodCommentFragment.newInstance(id);
            beginTransaction.add(R.id.fl_content, commentFragment);
            beginTransaction.commit();
        } else {
            commentFragment.updateVodId(id);
        }
    }

    /**
     * tv_comment opens the comment list and hides the entry text. iv_cancel closes the list and
     * shows the text again. Any other id is ignored.
     */
    public final void updateCommentVisibility(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_comment) {
            commentListLayout.setVisibility(View.VISIBLE);
            commentView.setVisibility(View.GONE);
        } else if (viewId == R.id.iv_cancel) {
            commentListLayout.setVisibility(View.GONE);
            commentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a new program list fragment into fl_container on every call and replaces the
     * listFragment reference. It passes whether a channel exists, the paging number and the
     * preloaded list.
     */
    public final void initCommentFragment() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        listFragment = VodProgramListFragment.newInstance(programId, pid, snippetId, channel != null, type, pageNum, vodProgram, dataList);
        beginTransaction.add(R.id.fl_container, listFragment);
        beginTransaction.commit();
        loadCommentFragment(vodProgram != null ? vodProgram.getId() : "");
    }

    @Override
    public void handleGetUserSig(NewsLiveUserSigBean result) {

    }

    /**
     * If no program exists yet, an empty one is created just to hold the share URL. This makes
     * vodProgram non-null, so onShareClick then takes its program branch. The player is then
     * configured again, and a channel item of type 26 is recorded when channelId is not empty.
     */
    @Override
    public void handleRTFLiveInfo(RTFLiveInfoResult result) {
        emptyLayout.setErrorType(4);
        if (vodProgram == null) vodProgram = new VodProgramBean();
        if (result != null) {
            vodProgram.setShareUrl(result.getShareUrl());
        }
        initVideoPlayer();
        if (!TextUtils.isEmpty(channelId)) {
            NewsItemRecorder.record(new NewsItemBean(channelId, 26));
        }
    }

    @Override
    public void handleActivityResult(RftBaseActivityResult result) {

    }

    /**
     * logicName is matched against logic class names. A live-info failure only sets the empty
     * layout to type 4. Failures of the user-sign or IM-address logic post RftStartTimeEvent(true)
     * and keep it in startTimeEvent.
     */
    @Override
    public void handleError(boolean showError, String logicName, int code, String message) {
        if (TextUtils.equals(RequestRTFLiveInfoLogic.class.getName(), logicName)) {
            emptyLayout.setErrorType(4);
        } else if (logicName.equalsIgnoreCase(GetRftImUserSignLogic.class.getName())) {
            startTimeEvent = new RftStartTimeEvent(true);
            EventBus.getDefault().post(startTimeEvent);
        } else if (logicName.equalsIgnoreCase(GetRftImAddrLogic.class.getName())) {
            startTimeEvent = new RftStartTimeEvent(true);
            EventBus.getDefault().post(startTimeEvent);
        }
    }

    @Override
    public void handleVodProgramList(ProgramListResult result) {
        emptyLayout.setErrorType(4);
    }

    /**
     * A press first leaves window fullscreen and is consumed there. Only when that does nothing
     * does the base handling run.
     */
    @Override
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Playback is released only when the global play tag is this fragment's tag, so a video
     * started elsewhere keeps playing. The view time from enterTime is then reported and recorded
     * under the page id.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.releaseAllVideos();
        }

        EventBus.getDefault().post(new RtfFinishVodNettyEvent());

        EventBus.getDefault().unregister(this);

        PageInfoBean pageInfoBean = buildPageInfo();
        PageInfoFactory.reportDuration(pageInfoBean, 1.0, enterTime);
        PageDurationTracker.getInstance().record(pageInfoBean.getPageId(), enterTime);
    }

    /**
     * Events for other programIds are ignored. A null program clears the thumbnail and the tag, so
     * the next event binds fresh. Otherwise, with no tag yet, the program is bound. isUpdateData
     * events only store the program or copy its share URL, title and summary, with no rebind. For
     * the same id as the player tag, a selected program resumes (if the same program was clicked
     * again in the more list) or starts through the thumbnail, and an unselected one pauses. A
     * different id binds the new program; when isNotSiteT() is false, the current playback is
     * completed first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeVodProgramEvent event) {
        if (!TextUtils.equals(event.getProgramId(), programId)) return;
        if (event.getVodProgramBean() == null) {
            videoPlayer.getIvPlayThumb().setVisibility(View.GONE);
            setPlayerTag(null);
        } else {
            if (paused) return;
            if (TextUtils.isEmpty(getVideoPlayerTag())) {
                vodProgram = event.getVodProgramBean();
                bindProgram(vodProgram);
            } else {
                if (event.isUpdateData() && vodProgram == null) {
                    vodProgram = event.getVodProgramBean();
                    return;
                } else if (event.isUpdateData() && vodProgram != null) {
                    vodProgram.setShareUrl(event.getVodProgramBean().getShareUrl());
                    vodProgram.setTitle(event.getVodProgramBean().getTitle());
                    vodProgram.setSummary(event.getVodProgramBean().getSummary());
                    return;
                }

                if (!TextUtils.isEmpty(videoPlayer.getPlayTag()) && videoPlayer.getPlayTag().equals(event.getVodProgramBean().getId()
                )) {
                    if (event.getVodProgramBean().isSelect()) {
                        if (event.isMoreListClickSameProgram()) {
                            videoPlayer.onVideoResume();
                        } else {
                            videoPlayer.onClick(videoPlayer.getIvPlayThumb());
                        }
                    } else {
                        videoPlayer.onVideoPause();
                    }
                } else {
                    if (!AppFeatureConfig.isNotSiteT()) {
                        videoPlayer.onCompletion();
                    }
                    vodProgram = event.getVodProgramBean();
                    bindProgram(vodProgram);
                }
            }

        }
    }

    /**
     * The program is bound before initVideoPlayer runs. With no program, the play button stays
     * hidden until an event binds one. The view is then reported, and count and integral events
     * are posted with the page's content id, type 26 and 0.
     */
    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();

        if (vodProgram != null) {
            bindProgram(vodProgram);
        } else {
            videoPlayer.setShowPlayBtn(false);
        }

        requestProgramInfo();

        // This adds the program list and then calls loadCommentFragment with the program's id, or
        // an empty id without a program.
        initCommentFragment();

        initVideoPlayer();

        PageInfoBean pageInfoBean = buildPageInfo();
        PageInfoFactory.reportView(pageInfoBean);

        EventBus.getDefault().post(new AddCountEvent(pageInfoBean.getContentId(), pageInfoBean.getContentType(), 0));
        EventBus.getDefault().post(new AddIntegralEvent(pageInfoBean.getContentId(), pageInfoBean.getContentType(), 0));
    }

    /**
     * Records whether anything was playing. The shared manager is paused only when the playback
     * belongs to this fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        GSYVideoManager videoCacheManager = GSYVideoManager.instance();
        wasPlayingOnPause = videoCacheManager.isPlaying();
        if (wasPlayingOnPause && videoCacheManager.getPlayTag().equals(getVideoPlayerTag())) {
            GSYVideoManager.onPause();
        }

    }

    /**
     * Acts only if playback was running at pause time and still carries this fragment's tag.
     * Builds where isNotSiteT() is true resume the video. Other builds leave it paused and mark
     * the list item as not playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (wasPlayingOnPause && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            if (AppFeatureConfig.isNotSiteT()) {
                GSYVideoManager.onResume();
            } else {
                updateVideoListStatus(false);
            }
        }
    }
}
