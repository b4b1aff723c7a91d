/*
 * Lists program search results as a paged, refreshable list and opens a detail screen when a row
 * is tapped. Resume, refresh and load-more all send the same program search request, carrying the
 * current page, keyword, search type and optional date range. The presenter answers through
 * handleSearchVodResult, which sets the no-more-data state. It then replaces or appends rows,
 * depending on whether a refresh is running. Tapping a row packs the program ids and the current
 * rows into a bundle and navigates by route path. Unless the tapped row is type 1, the rows passed
 * along are narrowed to type-2 programs.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.core.databinding.FragmentBaseNewsListBinding;
import com.dravator.basic.dao.model.events.SearchEvent;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.presenter.main.SearchNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;

import java.util.ArrayList;
import java.util.List;

import app.search.adapter.SearchProgramAdapter;

import app.util.NavigationHelper;
import utils.PrefUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The route path registers this fragment with ARouter so it can be looked up by that string.
 */
@Route(path = "/main/SearchProgramFragment")
public class SearchProgramFragment extends BaseNewsListFragment implements SearchNewsFragmentWrapper.View {

    public SearchNewsFragmentWrapper.Presenter presenter;
    public ChannelBean channelBean;
    public String searchKey;
    public SearchEvent searchEvent;


    public static SearchProgramFragment newInstance(String channelId, String searchKey,
                                                    SearchEvent searchEvent) {
        // Only the id is set; the channel is not marked virtual and is not read again by this
        // fragment's requests.
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(channelId);
        SearchProgramFragment newsFragment = new SearchProgramFragment();
        Bundle b = new Bundle();
        b.putParcelable("channel_bean", channelBean);
        b.putString("search_key", searchKey);
        b.putSerializable("search_event", searchEvent);
        newsFragment.setArguments(b);
        return newsFragment;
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
        searchEvent = (SearchEvent) bundle.getSerializable("search_event");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A presenter injected through setPresenter is kept instead of being replaced.
        if (presenter == null) {
            presenter = new SearchNewsFragmentPresenter(context, this);
        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        showLoading();
        // All three entry points send the same request; only the base class's pageNum differs
        // between them.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        getData();
    }

    @Override
    public void handleChannelAllContentsResult(NewsContentResult result) {

    }

    @Override
    public void handleError(boolean isCache, String tag, int errorCode, String errorMsg) {
        // Every error is handled the same way, whatever its tag.
        if (adapter.getItemCount() > 0) {
            hideEmptyLayout();
        } else {
            showNoContent();
        }
        finishRefreshLayout();
    }

    @Override
    public void handleSearchVodResult(VodProgramListResult result) {
        // The no-more-data state is set from the result before the rows are merged.
        noMoreData(result.isNoMoreData());
        updateVodList(result.getList());
    }
    /**
     * A refresh with ten rows replaces the list and scrolls to the top. Load-more with rows
     * appends them. An empty refresh clears the list and shows no content. An empty load-more
     * leaves the existing rows untouched. The refresh layout is finished in every case.
     */
    public void updateVodList(List<VodProgramBean> list) {
        hideEmptyLayout();
        if (list != null && !list.isEmpty()) {
            if (isRefresh) {
                adapter.setList(list);
                scrollToTop();
            } else {
                adapter.addData(list);
            }
        } else {
            if (isRefresh) {
                adapter.setList(new ArrayList<>());
                // The item count is checked after clearing, so no content is shown only when
                // nothing at all remains in the adapter.
                if (adapter.getItemCount() == 0) {
                    showNoContent();
                }
            }
        }
        finishRefreshLayout();
    }
    @Override
    public void handleNewsList(List<NewsItemBean> list) {
        super.handleNewsList(list);
    }

    /**
     * No channel id, alias or source is sent; the search depends only on keyword, paging, search
     * type and dates.
     */
    private void getData() {
        GetChannelAllContentsParams getChannelAllContentsParams = new GetChannelAllContentsParams();
        // 数据加载
        getChannelAllContentsParams.setPageNum(pageNum);
        getChannelAllContentsParams.setPageSize(pageSize);
        getChannelAllContentsParams.setKeyword(searchKey);
        getChannelAllContentsParams.setSearchType(PrefUtils.getBoolean(context, "KEY_IS_TITLE_SEARCH") ? 1 : 0);// 搜索类型：0 全文搜索，1标题搜索
        if (searchEvent != null) {
            getChannelAllContentsParams.setStartDate(searchEvent.getStartDate());
            getChannelAllContentsParams.setEndDate(searchEvent.getEndDate());
        }
        presenter.requestSearchVod(getChannelAllContentsParams);
    }

    @Override
    public void showNoContent() {
        viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        viewBinding.emptyView.setErrorType(7);
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return super.getDividerItemDecoration();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        // The adapter is built with the keyword in effect when the list is created.
        return new SearchProgramAdapter(searchKey);
    }

    /**
     * 只保留类型为 2 的节目
     */
    public final ArrayList<VodProgramBean> filterVodType(List<VodProgramBean> list) {
        ArrayList<VodProgramBean> arrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (VodProgramBean bean : list) {
                if (bean.getType() == 2) {
                    arrayList.add(bean);
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        VodProgramBean vodProgramBean = (VodProgramBean) adapter.getItem(position);
        // A type-1 row counts as audio; every other type is handled as video.
        boolean isAudio = vodProgramBean.getType() == 1;
        Bundle b = new Bundle();
        b.putString("programId", vodProgramBean.getProgramId());
        b.putString("PID", vodProgramBean.getId());
        b.putString("share_url", vodProgramBean.getShareUrl());
        b.putString("snippetId", vodProgramBean.getId());
        // Example: an audio row sends type 0, page 1 and all rows; a type-2 row on page 3 sends
        // type 1, page 3 and only the type-2 rows.
        b.putInt("type", !isAudio ? 1 : 0);
        b.putInt("page_num", !isAudio ? pageNum : 1);
        List<?> vodProgramList = adapter.getData();
        ArrayList<VodProgramBean> list = (ArrayList<VodProgramBean>) vodProgramList;
        b.putParcelableArrayList("KEY_DATA", !isAudio ? filterVodType(list) : list);
        // The detail screen is opened by route path with the bundle built above.
        NavigationHelper.navigate("/rft/RftVodDetailHaveCommentActivity", b);

    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed after the base teardown and cleared so it is not reused.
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
