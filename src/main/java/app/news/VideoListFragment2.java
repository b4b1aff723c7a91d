/*
 * Shows a vertical list of short videos. It opens on a list handed over through NewsListCache and
 * a start position passed in the arguments. initData feeds that list through handleNewsContent,
 * which on the first content scrolls to the start item and starts playing it. Later pages come
 * from the presenter, using the page number passed in. The scroll auto-play hooks are empty here
 * and are reached through super only once the first positioning is done. Praise taps update the
 * item locally and post an AddIntegralEvent, and String events mark which row's video is playing.
 */
package app.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.news.adapter.BaseChannelAdapter;
import app.news.adapter.NewsListAdapter;
import app.news.adapter.VideoListAdapter;
import app.util.NavigationHelper;
import app.util.NewsListCache;

import com.dravator.basic.core.holder.NewsVideoDarkHolder;
import com.dravator.basic.core.holder.NewsVideoHolder;
import com.dravator.basic.dao.model.events.AddIntegralEvent;
import com.dravator.basic.dao.model.events.NewsListVideoAutoPlayEvent;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.news.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 短视频列表
 */
public class VideoListFragment2 extends NewsChannelFragment {

    /**
     * List taken from NewsListCache in initBundle and shown first without a request.
     */
    public List<NewsItemBean> newsList;
    /**
     * Index into newsList of the video to scroll to and play first.
     */
    public int position;
    /**
     * True until the first non-empty content has been handled; it guards refresh and triggers the
     * initial scroll.
     */
    public boolean firstLoad = true;

    /**
     * Only the channel, position and page number travel in the arguments; the news list itself is
     * read from NewsListCache in initBundle.
     */
    public static VideoListFragment2 newInstance(ChannelBean channel, int position, int pageNum) {
        VideoListFragment2 fragment = new VideoListFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        bundle.putInt("position", position);
        bundle.putInt("pageNum", pageNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void openNewsItem(View v, NewsItemBean newsItem) {
        AudioBean audioBean = new AudioBean();
        // Content types 5 and 15 open the detail with fromType 2 on the audio bean; other types
        // pass an empty bean.
        if (newsItem.getContentType() == 5 ||
                newsItem.getContentType() == 15) {
            audioBean.setFromType(2);
        }
        NavigationHelper.openNewsDetail(v, context, null, newsItem, audioBean, getChannel(), false);
    }

    /**
     * Empty, so calls made through this class attach nothing; startAutoPlay attaches the base
     * listener through super.
     */
    @Override
    public void addScrollAutoPlayListener() {
    }

    /**
     * Empty for the same reason; refresh results after the first load call the base auto-play
     * through super.
     */
    @Override
    public void autoPlayVideo() {
    }

    @Override
    public void getData() {
        // Requests the current pageNum for this channel with fixed flags.
        presenter.requestNewsData(false, false, false, true, getChannel(), pageNum);
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dimen6)
                .colorResId(R.color.white_p10)
                .build();
    }

    @Override
    public com.chad.library.adapter.base.BaseQuickAdapter getRecyclerAdapter() {
        return new VideoListAdapter(context);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // pageNum and position come from the arguments. A null bundle leaves newsList null,
            // and initData then shows nothing from the cache.
            pageNum = bundle.getInt("pageNum");
            newsList = NewsListCache.INSTANCE.drainCachedNews();
            position = bundle.getInt("position");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (adapter instanceof NewsListAdapter) {
            ((NewsListAdapter) adapter).setChannel(getChannel());
        }
        // The handed-over list goes through the normal content path, so the first-load scroll and
        // play logic runs for it.
        NewsContentResult contentResult = new NewsContentResult();
        contentResult.setList(newsList);
        handleNewsContent(contentResult);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        rootView.setBackgroundResource(R.color.black);
    }

    @Override
    public void setBgColor() {
        rootView.setBackgroundResource(R.color.black);
    }

    @Override
    public boolean isRequestNewsPropertiesList() {
        return true;
    }

    @Override
    public void itemViewClick(BaseChannelAdapter adapter, View v, int position) {
        // Base handling runs first; praise and title taps are then handled here.
        super.itemViewClick(adapter, v, position);
        int viewId = v.getId();
        if (viewId == R.id.fl_praise) {
            onClickPraiseBtn(position, (NewsItemBean) adapter.getItem(position));
        } else if (viewId == R.id.tv_news_title) {
            Object channel = adapter.getItem(position);
            if (channel instanceof NewsItemBean) {
                openNewsItem(v, (NewsItemBean) channel);
                ((VideoListAdapter) adapter).setDetailOpened(true);
            }
        }
    }

    /**
     * A praise counts once: the item gets one more praise, its row shows it and the praise earns its
     * points (AddIntegralEvent, option 2).
     */
    public void onClickPraiseBtn(int position, NewsItemBean item) {
        if (item == null || item.mediaNewsIsPraise()) {
            return;
        }
        item.setMediaNewsIsPraise(true);
        item.setPraiseCount(item.getPraiseCount() + 1);
        // position is a data index; adding the header count gives the adapter row. For example,
        // data item 3 with one header refreshes row 4.
        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AddIntegralEvent(item.getId(), item.getContentType(), 2));
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View v, int position) {
    }

    @Override
    public void handleNewsContent(NewsContentResult newsContentResult) {
        super.handleNewsContent(newsContentResult);
        List<NewsItemBean> contentList = newsContentResult.getList();
        if (contentList != null && !contentList.isEmpty()) {
            // On the first non-empty content, the list scrolls to the given item (below the header
            // row) after layout. Auto-play starts 200 ms later for that position.
            if (firstLoad) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // With position 5 and one header, the list scrolls to adapter row 6.
                        recyclerView.scrollToPosition(position + adapter.getHeaderLayoutCount());
                        recyclerView.postDelayed(this::startAutoPlay, 200);
                    }

                    private void startAutoPlay() {
                        VideoListFragment2.super.addScrollAutoPlayListener();
                        // Starts playback at the start item and sends the auto-play event tagged
                        // with this list's player tag.
                        scrollCalculatorHelper.startPlay(position, position);
                        onAutoPlayEvent(new NewsListVideoAutoPlayEvent(position, false, getVideoPlayerTag()));
                    }
                });
            } else if (isRefresh) {
                // Later refresh results use the base auto-play.
                super.autoPlayVideo();
            }
            // Cleared only after non-empty content, so an empty first result keeps the initial
            // positioning pending.
            firstLoad = false;
        }
    }

    @Override
    public void onLazyLoadResume() {
        // Only reports entering the channel; there is no reload, since the data comes from the
        // handed-over list.
        reportChannelEnter();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoNetEvent(String playingTag) {
        // The String is the tag of the video that is playing. Each item whose holder is currently
        // bound is selected if its tag matches and deselected if it was selected before. Each such
        // row is then redrawn with the partial payload.
        if (adapter == null) return;
        VideoListAdapter newsAdapter = (VideoListAdapter) adapter;
        if (!android.text.TextUtils.isEmpty(playingTag)) {
            List<NewsItemBean> newsItemBeans = newsAdapter.getData();
            for (int i = 0; i < newsItemBeans.size(); i++) {
                NewsItemBean newsItemBean = newsItemBeans.get(i);
                // Items without a bound holder are skipped and keep their flag.
                NewsVideoHolder holder = (NewsVideoDarkHolder) newsAdapter.obtainBindingHolder(109,
                        newsAdapter.getItemKey(newsItemBean));
                if (null != holder) {
                    String videoTag = holder.getVideoTag(newsItemBean);
                    if (TextUtils.equals(playingTag, videoTag)) {
                        newsItemBean.setSelect(true);
                    } else if (!TextUtils.equals(playingTag, videoTag)
                            && newsItemBean.isSelect()) {
                        newsItemBean.setSelect(false);
                    }
                    newsAdapter.notifyItemChanged(newsAdapter.getHeaderLayoutCount() + i, 888);
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh is ignored while a non-empty handed-over list has not been shown, so it is
        // not replaced before the initial positioning.
        if (firstLoad && newsList != null && !newsList.isEmpty()) return;
        super.onRefresh(refreshLayout);
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        // Clears the detail-opened mark whenever the fragment resumes.
        if (adapter != null) {
            ((VideoListAdapter) adapter).setDetailOpened(false);
        }
    }
}
