/*
 * Shows the comments for one VOD episode id, which comes from the arguments or from updateVodId.
 * load clears the list, fetches the comments through RftApi.getComments on an io thread, and shows
 * them on the main thread unless the id changed meanwhile. LifecycleBinder ties the request to the
 * fragment's lifecycle. emptyView doubles as the status line for no comments or a failed load.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.logic.rtf.RftApi;
import com.dravator.basic.rft.R;

import java.util.ArrayList;
import java.util.List;

import app.config.LifecycleBinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The comments of one VOD episode (its detail id), from the server; none for an empty id.
 */
public class VodCommentFragment extends BaseFragment {
    private String vodId;
    private TextView emptyView;
    private final BaseQuickAdapter<RftApi.VodComment, BaseViewHolder> adapter =
            new BaseQuickAdapter<RftApi.VodComment, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                @Override
                protected void convert(BaseViewHolder holder, RftApi.VodComment item) {
                    holder.setText(android.R.id.text1, item.nickname);
                    holder.setText(android.R.id.text2, item.content);
                }
            };

    public static VodCommentFragment newInstance(String id) {
        Bundle b = new Bundle();
        b.putString("vodId", id);
        VodCommentFragment fragment = new VodCommentFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vod_list;
    }

    @Override
    public void initBundle(Bundle bundle) {
        vodId = bundle.getString("vodId");
    }

    @Override
    public void initWidget() {
        RecyclerView list = rootView.findViewById(R.id.rv_list);
        emptyView = rootView.findViewById(R.id.tv_empty);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Override
    public void onLazyLoadResume() {
        load();
    }

    /** Shows the comments of another episode (once the page is shown). */
    public void updateVodId(String id) {
        vodId = id;
        // Written back so the fragment's arguments hold the current id as well as the field.
        getArguments().putString("vodId", id);
        // emptyView is set only in initWidget, so before the views exist the new id is only
        // stored, and the lazy-load resume loads it later.
        if (emptyView != null) {
            load();
        }
    }

    private void load() {
        // Clears the old episode's comments first, so they never show while the new request runs
        // or when the id is empty.
        show(new ArrayList<>());
        if (TextUtils.isEmpty(vodId)) {
            return;
        }
        // Captured so the callback can tell whether vodId changed while the request was in flight.
        final String id = vodId;
        RetrofitManager.getInstance().create(RftApi.class)
                .getComments(id)
                .subscribeOn(Schedulers.io())
                .compose(LifecycleBinder.bind(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // an answer for an episode left meanwhile is dropped
                    if (TextUtils.equals(id, vodId)) {
                        show(response.getData());
                    }
                }, throwable -> emptyView.setText("评论加载失败"));
    }

    private void show(List<RftApi.VodComment> comments) {
        // A null data list is shown as empty, which also sets the empty text.
        adapter.setList(comments == null ? new ArrayList<>() : comments);
        emptyView.setText(adapter.getData().isEmpty() ? "暂无评论" : "");
    }
}
