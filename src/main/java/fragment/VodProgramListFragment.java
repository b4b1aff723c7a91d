/*
 * Lists a program's episodes and keeps one of them marked as playing. The list comes from the
 * arguments when it is non-empty, otherwise from RftApi.getVodList for programId and pageNum. show
 * then picks an episode and runs it through onProgramClick, the same path a tap takes.
 * onProgramClick flips the episode's select flag through setVideoListStatus, so only rows with
 * that id read 播放中. It posts a ChangeVodProgramEvent for every choice, including a deselect.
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
import com.dravator.basic.dao.model.events.ChangeVodProgramEvent;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.rft.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.config.LifecycleBinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A program's episodes on its VOD detail page: the list handed over, else the page of the
 * program's episodes from the server. The episode asked for (snippetId, else the handed program,
 * else the first) is selected when the list shows; a tap selects an episode, or deselects the
 * selected one. Each choice goes to the page as a ChangeVodProgramEvent of the program.
 */
public class VodProgramListFragment extends BaseFragment {
    private String programId;
    private String snippetId;
    private int pageNum;
    private VodProgramBean vodProgram;
    private ArrayList<VodProgramBean> dataList;
    private TextView emptyView;
    private final BaseQuickAdapter<VodProgramBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<VodProgramBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                @Override
                protected void convert(BaseViewHolder holder, VodProgramBean item) {
                    holder.setText(android.R.id.text1, item.getTitle());
                    holder.setText(android.R.id.text2, item.isSelect() ? "播放中" : "");
                }
            };

    /** pid, hasChannel and type are accepted for every kind of page; the list is the same for all. */
    public static VodProgramListFragment newInstance(String programId, String pid, String snippetId, boolean hasChannel,
                                                     int type, int pageNum, VodProgramBean vodProgram,
                                                     ArrayList<VodProgramBean> dataList) {
        Bundle b = new Bundle();
        b.putString("programId", programId);
        b.putString("snippetId", snippetId);
        b.putInt("page_num", pageNum);
        b.putParcelable("RTFFrom", vodProgram);
        b.putParcelableArrayList("KEY_DATA", dataList);
        VodProgramListFragment fragment = new VodProgramListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vod_list;
    }

    @Override
    public void initBundle(Bundle bundle) {
        programId = bundle.getString("programId");
        snippetId = bundle.getString("snippetId");
        pageNum = bundle.getInt("page_num", 1);
        vodProgram = bundle.getParcelable("RTFFrom");
        dataList = bundle.getParcelableArrayList("KEY_DATA");
    }

    @Override
    public void initWidget() {
        RecyclerView list = rootView.findViewById(R.id.rv_list);
        emptyView = rootView.findViewById(R.id.tv_empty);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> onProgramClick(adapter.getItem(position)));
    }

    @Override
    public void onLazyLoadResume() {
        // A handed-over list skips the network entirely; an empty one is treated like none.
        if (dataList != null && !dataList.isEmpty()) {
            show(dataList);
            return;
        }
        emptyView.setText("加载中…");
        RetrofitManager.getInstance().create(RftApi.class)
                .getVodList(programId, pageNum)
                .subscribeOn(Schedulers.io())
                .compose(LifecycleBinder.bind(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> show(response.getData() == null ? null : response.getData().getList()),
                        throwable -> emptyView.setText("加载失败"));
    }

    /** Marks the episode with id as playing (or not) and every other one as not playing. */
    public void setVideoListStatus(String id, boolean play) {
        for (VodProgramBean bean : adapter.getData()) {
            // With play false every row is cleared, including the one with id. A null id matches
            // only beans whose id is also null.
            bean.setSelect(play && TextUtils.equals(id, bean.getId()));
        }
        // Rebinds all rows so the 播放中 text follows the flags.
        adapter.notifyDataSetChanged();
    }

    private void show(List<VodProgramBean> list) {
        adapter.setList(list == null ? new ArrayList<>() : list);
        emptyView.setText(adapter.getData().isEmpty() ? "暂无节目" : "");
        VodProgramBean chosen = null;
        // A bean matching snippetId always wins, even over an earlier vodProgram match, while the
        // vodProgram id is taken only as long as nothing is chosen. For example, with ids A, B, C,
        // snippetId C and vodProgram B, the loop chooses B at the second row, then C at the third.
        for (VodProgramBean bean : adapter.getData()) {
            if (TextUtils.equals(bean.getId(), snippetId)
                    || (chosen == null && vodProgram != null && TextUtils.equals(bean.getId(), vodProgram.getId()))) {
                chosen = bean;
            }
        }
        // When neither id is found, the first episode is chosen.
        if (chosen == null && !adapter.getData().isEmpty()) {
            chosen = adapter.getData().get(0);
        }
        if (chosen != null) {
            // Cleared first because onProgramClick toggles: false becomes true, so the chosen
            // episode ends up selected even when it was already marked.
            chosen.setSelect(false);
            onProgramClick(chosen);
        }
    }

    private void onProgramClick(VodProgramBean bean) {
        // A tap on the playing episode gives false and clears every row; a tap on any other gives
        // true and moves the mark to it.
        boolean select = !bean.isSelect();
        setVideoListStatus(bean.getId(), select);
        // Posted for a deselect too; the event carries the program id and the tapped bean,
        // whatever its new state.
        EventBus.getDefault().post(new ChangeVodProgramEvent(programId, bean, false, false));
    }
}
