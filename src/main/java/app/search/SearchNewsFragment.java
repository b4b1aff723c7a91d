/*
 * Shows keyword search results for one channel as a refreshable, paged news list, optionally
 * topped by a header of up to three programs and a header of one subscription entry. Each lazy
 * resume or pull-to-refresh sends the main contents request. For a virtual channel with the
 * matching feature flag on, it also sends the program and media preview requests. Load-more
 * fetches only the next page of contents. The presenter answers through the handle* methods, which
 * filter items, fill or hide the headers and settle the empty state. When the scroll-popup variant
 * is on, scrolling down or a list too short to scroll shows a SearchPopup; scrolling up, a
 * feedback-toast event or destruction dismisses it.
 */
package app.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.core.databinding.FragmentBaseNewsListBinding;
import com.dravator.basic.core.widget.SearchDgMediaHeadView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.news.GetChannelAllContentsLogic;
import com.dravator.basic.dao.model.events.FollowListChangeEvent;
import com.dravator.basic.dao.model.events.RemoveFeedbackToastEvent;
import com.dravator.basic.dao.model.events.SearchEvent;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.subscribe.SearchMediaItemParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.presenter.main.SearchNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;
import com.dravator.basic.main.widget.SearchProgramHeadView;

import app.config.AppVariant;
import app.config.ChannelRepository;
import app.news.adapter.NewsAtlasAdapter;
import app.news.adapter.NewsListAdapter;
import app.news.adapter.SubscribeMediaAdapter;
import app.news.adapter.TopicImageAdapter;
import app.util.DividerFactory;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.widget.SearchPopup;

import utils.PrefUtils;

public class SearchNewsFragment extends BaseNewsListFragment implements SearchNewsFragmentWrapper.View {

    /**
     * Created in initData only when setPresenter has not already supplied one; destroyed and
     * cleared in onDestroy.
     */
    public SearchNewsFragmentWrapper.Presenter presenter;
    public ChannelBean channelBean;
    public String searchKey;
    /**
     * May be null; when present it supplies the start and end dates for both the contents and
     * program requests.
     */
    public SearchEvent searchEvent;
    /**
     * Created on the first showPopup call and reused afterwards, so it keeps the keyword it was
     * built with.
     */
    public SearchPopup searchPopup;

    /**
     * Both flags are read once, when the instance is constructed, and stay fixed for its lifetime.
     */
    public final boolean vodSearchEnabled = AppVariant.isProgramSearchEnabled();
    public final boolean dgMediaEnabled = AppVariant.isMediaSearchEnabled();

    /**
     * Each header is added to the adapter at most once, on its first non-empty result; later
     * results only fill it or toggle it between visible and gone.
     */
    public SearchProgramHeadView programHeadView;
    public SearchDgMediaHeadView dgMediaHeadView;

    /**
     * The bundle keys here must match the ones initBundle reads back.
     */
    public static SearchNewsFragment newInstance(ChannelBean channelBean, String searchKey,
                                                 SearchEvent searchEvent) {
        SearchNewsFragment newsFragment = new SearchNewsFragment();
        Bundle b = new Bundle();
        b.putParcelable("channel_bean", channelBean);
        b.putString("search_key", searchKey);
        b.putSerializable("search_event", searchEvent);
        newsFragment.setArguments(b);
        return newsFragment;
    }

    public static SearchNewsFragment newInstanceWithId(String channelId, String searchKey,
                                                       SearchEvent searchEvent) {
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(channelId);
        // The virtual flag makes getData omit the channel id, enables the program and media
        // previews, and sets the list pattern in initWidget.
        channelBean.setVirtual(true);
        return newInstance(channelBean, searchKey, searchEvent);
    }

    public void dismissPopup() {
        // Does nothing when no popup has been created yet or it is already hidden.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
    }

    public void showPopup() {
        if (searchPopup == null) {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // this must only run while attached.
            searchPopup = new SearchPopup(requireActivity(), searchKey);
        }
        if (!searchPopup.isShowing()) {
            searchPopup.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        channelBean = bundle.getParcelable("channel_bean");
        searchKey = bundle.getString("search_key");
        // Reads the same keys that newInstance wrote; the event is cast back from Serializable and
        // may be null.
        searchEvent = (SearchEvent) bundle.getSerializable("search_event");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The null check keeps a presenter injected through setPresenter instead of replacing it.
        if (presenter == null) {
            presenter = new SearchNewsFragmentPresenter(context, this);
        }
        if (AppVariant.isScrollPopupEnabled()) {
            addScrollListener();
        }
    }

    public void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up, showing later rows; a zero dy changes
                // nothing.
                if (dy > 0) {
                    showPopup();
                } else if (dy < 0) {
                    // Reads the same searchPopup field through the static accessor, so the popup
                    // is dismissed only after showPopup has created it.
                    if (getPopup(SearchNewsFragment.this) != null
                            && getPopup(SearchNewsFragment.this).isShowing()) {
                        getPopup(SearchNewsFragment.this).dismiss();
                    }
                }
            }
        });
    }

    public static SearchPopup getPopup(SearchNewsFragment fragment) {
        return fragment.searchPopup;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // FOCUS_BLOCK_DESCENDANTS stops item views inside the list from taking focus.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Only NewsListAdapter receives the channel; the media, atlas and topic-image adapters
        // chosen in getRecyclerAdapter are left as built.
        if (adapter instanceof NewsListAdapter) {
            ((NewsListAdapter) adapter).setChannel(channelBean);
            if (channelBean.isVirtual()) {
                ((NewsListAdapter) adapter).setChannelPattern(110);
            }
        }
    }

    @Override
    public String getVideoPlayerTag() {
        // Falls back to an empty tag when no channel is set.
        return channelBean != null ? channelBean.getId() : "";
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        showLoading();
        getData();
        // channelBean is dereferenced without a null check here, so the arguments must always
        // carry a channel.
        if (vodSearchEnabled && channelBean.isVirtual()) {
            requestVodPreview();
        }
        if (dgMediaEnabled && channelBean.isVirtual()) {
            getDgMedia();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh repeats the same three requests as a lazy resume and also reopens the popup
        // when that variant is on.
        super.onRefresh(refreshLayout);
        getData();
        if (vodSearchEnabled && channelBean.isVirtual()) {
            requestVodPreview();
        }
        if (dgMediaEnabled && channelBean.isVirtual()) {
            getDgMedia();
        }
        if (AppVariant.isScrollPopupEnabled()) {
            showPopup();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more asks only for the next contents page; the preview headers keep what they
        // already show.
        getData();
    }

    @Override
    public void handleChannelAllContentsResult(NewsContentResult result) {
        // The no-more-data state is set before the list is merged, so the footer matches the page
        // just received.
        noMoreData(result.noMoreData());
        handleNewsList(result.getList());
        if(AppVariant.isScrollPopupEnabled()){
            // Posting defers the height check until after the new rows have been laid out.
            recyclerView.post(() -> {
                loadMoreIfNotFilled();
            });
        }
    }
    // 列表未铺满刷新区域时直接显示弹窗
    public final void loadMoreIfNotFilled() {
        // If the list is shorter than the refresh layout (for example 800 px inside 1200 px), the
        // user cannot scroll to trigger the popup, so it is shown directly.
        if (recyclerView.getHeight() < refreshLayout.getLayout().getHeight()) {
            showPopup();
        }
    }
    /**
     * Returns true for items to drop from the results; a null item returns false and is therefore
     * kept.
     */
    public final boolean shouldFilterNews(NewsItemBean newsItemBean) {
        if (newsItemBean == null) {
            return false;
        }

        // The excluded-channel check runs first and drops an item whatever its content type.
        if (ChannelRepository.isExcludedChannel(newsItemBean.getChannelId())) {
            return true;
        }

        // 样式卡片中的部分类型不在搜索结果中展示
        if (newsItemBean.getContentType() == 20) {
            StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
            // A type-20 item without a card bean is kept.
            if (styleCardBean == null) {
                return false;
            }

            // Card types 12, 17, 18 and 19 are always dropped; with the scroll-popup variant, type
            // 1 is dropped too, so a type-1 card is kept normally but removed under that variant.
            boolean filterCard = styleCardBean.getCardType() == 12 ||
                    styleCardBean.getCardType() == 17 ||
                    styleCardBean.getCardType() == 18 ||
                    styleCardBean.getCardType() == 19;

            if (AppVariant.isScrollPopupEnabled()) {
                return filterCard || styleCardBean.getCardType() == 1;
            }

            return filterCard;
        }

        return false;
    }
    @Override
    public void handleSearchVodResult(VodProgramListResult result) {
        // A null or empty result only hides a header that already exists; no header is created for
        // it.
        if (result != null) {
            List<VodProgramBean> vodList = result.getList();
            if (vodList != null && !vodList.isEmpty()) {
                // Passes a view of at most the first three programs: five results give indexes 0
                // to 2, and two results give both.
                updateProgramHeadView(vodList.subList(0, Math.min(3, vodList.size())));
                // The empty layout is hidden because the header alone counts as visible search
                // content, even if the news list is empty.
                hideEmptyLayout();
            } else {
                if (programHeadView != null) {
                    programHeadView.setVisibility(View.GONE);
                }
            }
        } else {
            if (programHeadView != null) {
                programHeadView.setVisibility(View.GONE);
            }
        }
    }
    public final void updateProgramHeadView(List<VodProgramBean> list) {
        if (programHeadView == null) {
            // The header is built with the current keyword and added only once.
            programHeadView = new SearchProgramHeadView(context, searchKey);
            adapter.addHeaderView(programHeadView);
        }
        programHeadView.setVisibility(View.VISIBLE);
        programHeadView.setListData(list);
    }
    @Override
    public void handleSearchDgMediaResult(SubscribeRecommendListResult result) {
        // Unlike the program handler, this also requires the result to report success before
        // filling the header.
        if (result != null && result.isSuccess()) {
            List<SubscribeBean> list = result.getList();
            if (list != null && !list.isEmpty()) {
                initDgMediaView();
                // 最多展示一个
                dgMediaHeadView.setListData(list.size() > 1 ? list.subList(0, 1) : list);
                hideEmptyLayout();
            } else {
                if (dgMediaHeadView != null) {
                    dgMediaHeadView.setVisibility(View.GONE);
                }
            }
        } else {
            if (dgMediaHeadView != null) {
                dgMediaHeadView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates and adds the media header once, and makes it visible on every call.
     */
    public final void initDgMediaView() {
        if (dgMediaHeadView == null) {
            dgMediaHeadView = new SearchDgMediaHeadView(context);
            adapter.addHeaderView(dgMediaHeadView);
        }
        dgMediaHeadView.setVisibility(View.VISIBLE);
    }

    private void getData() {
        GetChannelAllContentsParams getChannelAllContentsParams = new GetChannelAllContentsParams();
        // A non-virtual channel sends its own id, or its other-channel id when its source type is
        // "other"; a virtual channel sends no id and relies on the alias, source and keyword.
        if (!channelBean.isVirtual()) {
            getChannelAllContentsParams.setChannelId(TextUtils.equals(channelBean.getSourceType(), "other") ? channelBean.getOtherChannelId() : channelBean.getId());
        }
        getChannelAllContentsParams.setChannelCode(channelBean.getAlias());
        getChannelAllContentsParams.setChannelSource(channelBean.getSourceType());
        // 数据加载
        getChannelAllContentsParams.setPageNum(pageNum);
        getChannelAllContentsParams.setPageSize(pageSize);
        getChannelAllContentsParams.setKeyword(searchKey);
        getChannelAllContentsParams.setSearchType(PrefUtils.getBoolean(context, "KEY_IS_TITLE_SEARCH") ? 1 : 0);// 搜索类型：0 全文搜索，1标题搜索
        getChannelAllContentsParams.setColor(AppThemeInstance.getInstance().getThemeColor());
        // Without a search event, no date range is sent.
        if (searchEvent != null) {
            getChannelAllContentsParams.setStartDate(searchEvent.getStartDate());
            getChannelAllContentsParams.setEndDate(searchEvent.getEndDate());
        }
        presenter.requestChannelAllContents(getChannelAllContentsParams);
    }

    public final void requestVodPreview() {
        GetChannelAllContentsParams getChannelAllContentsParams = new GetChannelAllContentsParams();
        // The preview always asks for page 1 with three items, independent of pageNum, which
        // matches the three-row cap in handleSearchVodResult.
        getChannelAllContentsParams.setPageNum(1);
        getChannelAllContentsParams.setPageSize(3);
        getChannelAllContentsParams.setKeyword(searchKey);
        getChannelAllContentsParams.setSearchType(PrefUtils.getBoolean(context, "KEY_IS_TITLE_SEARCH") ? 1 : 0);// 搜索类型：0 全文搜索，1标题搜索
        if (searchEvent != null) {
            getChannelAllContentsParams.setStartDate(searchEvent.getStartDate());
            getChannelAllContentsParams.setEndDate(searchEvent.getEndDate());
        }
        presenter.requestSearchVod(getChannelAllContentsParams);
    }

    public final void getDgMedia() {
        SearchMediaItemParams params = new SearchMediaItemParams();
        params.setKeyword(searchKey);
        // Only the keyword is sent; the answer arrives in handleSearchDgMediaResult.
        presenter.getMediaListByKeyword(params);
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The divider checks follow the same order as getRecyclerAdapter, so each adapter gets its
        // matching divider.
        if (ChannelRepository.isMediaChannel(channelBean)) {
            return DividerFactory.createSplitDivider(context);
        }
        if(isHutuChannel()){
            return DividerFactory.createCardDivider(context);
        }

        return super.getDividerItemDecoration();
    }

    @Override
    public boolean isAudioChannel() {
        // A null channel reports false.
        return channelBean != null && channelBean.getChannelType() == 4;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        // The checks run in order: media channel, then the hutu alias, then topic_image, and
        // otherwise the plain news adapter.
        if (ChannelRepository.isMediaChannel(channelBean)) {
            return new SubscribeMediaAdapter(context);
        }
        if (isHutuChannel()) {
            return new NewsAtlasAdapter(context);
        }
        if(isTopicImageChannel()){
            return new TopicImageAdapter(context);
        }
        return new NewsListAdapter(context);
    }
    public final boolean isTopicImageChannel(){
        return channelBean != null && "topic_image".equals(channelBean.getAlias());
    }
    public final boolean isHutuChannel() {
        return this.channelBean != null
                && "xinhua_hutu_1_temp".equals(this.channelBean.getAlias());
    }

    @Override
    public void showNoContent() {
        // Used both for an empty result and for a failed first load.
        viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        viewBinding.emptyView.setErrorType(7);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveFeedbackToastEvent(RemoveFeedbackToastEvent event) {
        // Delivered on the main thread, so the popup can be dismissed directly.
        dismissPopup();
    }

    @Override
    public void handleError(boolean isCache, String tag, int errorCode, String errorMsg) {
        // Only errors tagged with the contents logic's class name are handled here; errors with
        // any other tag change nothing.
        if (GetChannelAllContentsLogic.class.getName().equalsIgnoreCase(tag)) {
            // Rows already on screen stay, and only the empty layout is hidden; with no rows, the
            // no-content state is shown.
            if (adapter.getItemCount() > 0) {
                hideEmptyLayout();
            } else {
                showNoContent();
            }
            finishRefreshLayout();
        }
    }

    @Override
    public void handleFollowSubscribe() {
        super.handleFollowSubscribe();
        // After a follow change, the media header is fetched again so it reflects the new state.
        if (dgMediaEnabled && channelBean.isVirtual()) {
            getDgMedia();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowListChangeEvent event) {
        // A follow-list change reloads from the first page and jumps back to the top.
        refresh();
        recyclerView.scrollToPosition(0);
    }
    @Override
    public void handleNewsList(List<NewsItemBean> list) {
        if (list != null && !list.isEmpty()) {
            // removeIf changes the caller's list in place before the base class sees it.
            list.removeIf(this::shouldFilterNews);
        }
        // Stamping the channel id happens after filtering, so the excluded-channel check still
        // sees each item's own channel id.
        if (dgMediaEnabled && channelBean != null) {
            if (list != null && !list.isEmpty()) {
                for (NewsItemBean newsItemBean : list) {
                    newsItemBean.setChannelId(channelBean.getId());
                }
            }
        }
        super.handleNewsList(list);
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before the base teardown so it does not stay on screen after the
        // fragment is gone.
        dismissPopup();
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void setPresenter(SearchNewsFragmentWrapper.Presenter presenter) {
        // Setting a presenter before initData stops initData from creating its own.
        this.presenter = presenter;
    }
}
