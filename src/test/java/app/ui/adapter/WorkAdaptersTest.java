/*
 * Builds rows from the work module's list adapters and checks each row as a caller would see it.
 * Test data comes from short JSON parsed by beans. Every row goes through bind, which either
 * creates a holder inside a real RecyclerView or sends an existing holder through a recycled-view
 * pool before binding it again. Images are compared by the drawable resource they were created
 * from. When one holder is rebound to another position, the test shows whether the adapter undoes
 * what the earlier row set.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.rmcb.R;
import com.dravator.rmcb.dao.model.ManuscriptTypeBean;
import com.dravator.rmcb.dao.model.response.work.ChannelBean;
import com.dravator.rmcb.dao.model.response.work.ColumnBean;
import com.dravator.rmcb.dao.model.response.work.DispenseRecordBean;
import com.dravator.rmcb.dao.model.response.work.FastFileData;
import com.dravator.rmcb.dao.model.response.work.SelectChannelBean;
import com.dravator.rmcb.databinding.RmcbFastManuscriptTypeItemBinding;
import com.dravator.rmcb.databinding.RmcbItemChooseChannelBinding;
import com.dravator.rmcb.databinding.RmcbItemFastPassOnBinding;
import com.dravator.rmcb.databinding.RmcbItemImageSelectBinding;
import com.dravator.rmcb.databinding.RmcbItemSelectChannelBinding;
import com.dravator.rmcb.databinding.RmcbItemSignBinding;
import com.dravator.rmcb.databinding.RmcbLayoutCheckerItem2Binding;
import com.dravator.rmcb.databinding.RmcbLayoutLesseeCheck2Binding;
import com.dravator.rmcb.databinding.RmcbLayoutManuscriptItem2Binding;
import com.dravator.rmcb.databinding.RmcbLayoutPictureItem2Binding;
import com.dravator.rmcb.work.adapter.VBViewHolder;
import com.dravator.rmcb.work.network.response.FastPassOnBean;
import com.dravator.rmcb.work.network.response.IdNameBean;
import com.dravator.rmcb.work.network.response.ManuscriptAttaches;
import com.dravator.rmcb.work.network.response.ManuscriptBean;
import com.dravator.rmcb.work.network.response.ReviewerBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The work module's list adapters that no screen here builds: each row as a caller gets it. */
@RunWith(RobolectricTestRunner.class)
public class WorkAdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void channelRowsWithColumnsDrillDownAndLeavesArePicked() {
        ChannelSelectAdapter adapter = new ChannelSelectAdapter();
        // The first channel has a column list, so it drills down with an arrow and no check. The
        // second has none and is checked, so it shows the checked icon and no arrow.
        adapter.setList(beans("[{name:'要闻',columnList:[{name:'国内'}]},{name:'体育',isCheck:true}]", ChannelBean.class));
        RmcbItemChooseChannelBinding parent = bind(adapter, null, 0).vb;
        RmcbItemChooseChannelBinding leaf = bind(adapter, null, 1).vb;
        assertEquals(View.VISIBLE, parent.ivArrow.getVisibility());
        assertEquals(View.GONE, parent.ivCheck.getVisibility());
        assertEquals(View.GONE, leaf.ivArrow.getVisibility());
        assertEquals(R.drawable.rmcb_ic_channel_checked, resId(leaf.ivCheck));
    }

    @Test
    public void columnsThatCantBePickedAreGreyWithoutACheck() {
        ColumnChooseAdapter adapter = new ColumnChooseAdapter();
        // A column with isChkDisabled stays grey and cannot be checked, but it keeps its arrow
        // because it has children. The plain column is black and shows the unchecked icon.
        adapter.setList(beans("[{name:'头条',isChkDisabled:true,children:[{name:'a'}]},{name:'快讯'}]", ColumnBean.class));
        RmcbItemChooseChannelBinding disabled = bind(adapter, null, 0).vb;
        RmcbItemChooseChannelBinding open = bind(adapter, null, 1).vb;
        assertEquals(app.getColor(R.color.theme_second_text_color), disabled.tvName.getCurrentTextColor());
        assertEquals(View.GONE, disabled.ivCheck.getVisibility());
        assertEquals(View.VISIBLE, disabled.ivArrow.getVisibility());
        assertEquals(app.getColor(R.color.theme_black), open.tvName.getCurrentTextColor());
        assertEquals(R.drawable.rmcb_ic_channel_normal, resId(open.ivCheck));
    }

    @Test
    public void picturesHaveADeleteButtonAndTheEmptySlotIsTheCover() {
        ImageSelectAdapter adapter = new ImageSelectAdapter();
        // The second bean is empty and has no url, so its row is the cover slot: it has no delete
        // button and shows the cover image instead.
        adapter.setList(beans("[{url:'http://pics.example/a.jpg'},{}]", FastFileData.class));
        assertEquals(View.VISIBLE, bind(adapter, null, 0).vb.btnDel.getVisibility());
        RmcbItemImageSelectBinding cover = bind(adapter, null, 1).vb;
        assertEquals(View.GONE, cover.btnDel.getVisibility());
        assertEquals(R.drawable.rmcb_ic_cover, resId(cover.ivImage));
    }

    @Test
    public void lesseesShowTheirCheck() {
        LesseeCheckAdapter adapter = new LesseeCheckAdapter();
        adapter.setList(beans("[{name:'总社',checked:true}]", IdNameBean.class));
        RmcbLayoutLesseeCheck2Binding row = bind(adapter, null, 0).vb;
        assertEquals("总社", row.lesseeNameTv.getText().toString());
        assertEquals(R.drawable.rmcb_ic_subscribe_select, resId(row.checkIv));
    }

    @Test
    public void theChosenManuscriptTypeIsHighlighted() {
        // The holder bound to the checked type is then rebound to the unchecked one, so the black
        // text also proves that the white is undone on reuse.
        ManuscriptTypeAdapter adapter = new ManuscriptTypeAdapter(beans("[{name:'图文',check:true},{name:'视频'}]", ManuscriptTypeBean.class));
        VBViewHolder<RmcbFastManuscriptTypeItemBinding> row = bind(adapter, null, 0);
        assertEquals(app.getColor(R.color.white), row.vb.nameTv.getCurrentTextColor());
        bind(adapter, row, 1);
        assertEquals(app.getColor(R.color.black), row.vb.nameTv.getCurrentTextColor());
    }

    @Test
    public void manuscriptsShowTheirReviewersChannelAndFirstKnownTime() {
        ManuscriptAdapter adapter = new ManuscriptAdapter();
        // In row 0, type 4 puts two spaces before the title. The single reviewer string is split
        // on commas and only the first three names are shown, joined and followed by a suffix. The
        // empty committime falls back to publishtime. In row 1, type 9 leaves the title bare,
        // state 3 changes the reviewer label, and committime is used as given.
        adapter.setList(beans("[{title:'稿件',type:4,state:1,auditflowList:['A,B,C,D'],channelName:'要闻',"
                + "committime:'',publishtime:'2024-05-01 08:00'},{title:'终稿',type:9,state:3,auditflowList:['A'],"
                + "committime:'2024-05-02 09:00'}]", ManuscriptBean.class));
        RmcbLayoutManuscriptItem2Binding row = bind(adapter, null, 0).vb;
        assertEquals("  稿件", row.manusTitleTv.getText().toString());
        assertEquals(View.GONE, row.checkIv.getVisibility());
        assertEquals("待审：A、B、C等", row.checkerTv.getText().toString());
        assertEquals("要闻", row.channelNameTv.getText().toString());
        assertEquals("2024-05-01 08:00", row.timeTv.getText().toString());
        RmcbLayoutManuscriptItem2Binding last = bind(adapter, null, 1).vb;
        assertEquals("终稿", last.manusTitleTv.getText().toString());
        assertEquals("终审：A", last.checkerTv.getText().toString());
        assertEquals("2024-05-02 09:00", last.timeTv.getText().toString());
    }

    @Test
    public void aManuscriptWithoutCommitTimeShowsItsSubmitTimeAndReviewersWithoutSpaces() {
        ManuscriptAdapter adapter = new ManuscriptAdapter();
        // With neither committime nor publishtime, the row falls back to submittime. Reviewers
        // given as separate list entries are joined the same way as comma-separated ones.
        adapter.setList(beans("[{title:'稿件',state:2,auditflowList:['A','B'],submittime:'2024-05-03 10:00'}]", ManuscriptBean.class));
        RmcbLayoutManuscriptItem2Binding row = bind(adapter, null, 0).vb;
        assertEquals("待审：A、B", row.checkerTv.getText().toString());
        assertEquals("2024-05-03 10:00", row.timeTv.getText().toString());
    }

    @Test
    public void onlyTheLastPassOnStepIsMarkedNowAndAReusedRowIsReset() {
        PassOnAdapter adapter = new PassOnAdapter();
        adapter.setList(beans("[{operation:'提交',operator:'张三',operationTime:'2024-05-01 08:30:00'},"
                + "{operation:'转审',operationTime:'2024-05-01 09:00:00',opinion:'请审'}]", FastPassOnBean.class));
        // Position 1 is the last step, so it shows the opinion, hides the line below it and takes
        // the current-step icon.
        VBViewHolder<RmcbItemFastPassOnBinding> row = bind(adapter, null, 1);
        assertEquals("请审", row.vb.tvDesc.getText().toString());
        assertEquals(View.INVISIBLE, row.vb.vLineBottom.getVisibility());
        assertEquals(R.drawable.rmcb_ic_pass_on_now, resId(row.vb.ivTag));

        // Rebinding the same holder to the first step checks the reset. With no opinion the
        // description is empty, the bottom line returns and the step icon replaces the current
        // one. The time follows the operator with its seconds dropped, so 08:30:00 shows as 08:30.
        bind(adapter, row, 0);
        assertEquals("张三  2024-05-01 08:30", row.vb.tvTime.getText().toString());
        assertEquals("", row.vb.tvDesc.getText().toString());
        assertEquals(View.VISIBLE, row.vb.vLineBottom.getVisibility());
        assertEquals(R.drawable.rmcb_ic_pass_on_step, resId(row.vb.ivTag));
    }

    @Test
    public void pictureCellsAreSquareThirds() {
        PictureAdapter adapter = new PictureAdapter(beans("[{thumbnailPath:'http://pics.example/t.jpg'}]", ManuscriptAttaches.class));
        RmcbLayoutPictureItem2Binding cell = bind(adapter, null, 0).vb;
        // Only the equality of the two sides is checked, not their size.
        assertEquals(cell.imageView.getLayoutParams().width, cell.imageView.getLayoutParams().height);
    }

    @Test
    public void reviewersShowTheLastTwoCharactersAsAvatarAndNoCheck() {
        ReviewerAdapter adapter = new ReviewerAdapter();
        adapter.setList(beans("[{name:'欧阳小三'}]", ReviewerBean.class));
        RmcbLayoutCheckerItem2Binding row = bind(adapter, null, 0).vb;
        // A four-character name shows its last two characters as the avatar.
        assertEquals("小三", row.headView.getText().toString());
        assertEquals(View.GONE, row.checkIv.getVisibility());
    }

    @Test
    public void aChosenChannelListsAtMostThreeColumns() {
        SelectChannelAdapter adapter = new SelectChannelAdapter();
        adapter.setList(beans("[{channelName:'要闻',columnList:[{name:'A'},{name:'B'},{name:'C'},{name:'D'}]},"
                + "{channelName:'体育',columnList:[]}]", SelectChannelBean.class));
        // Of four columns, only the first three are listed after the channel name and a dash,
        // followed by dots. An empty column list leaves the bare name.
        assertEquals("要闻—A，B，C...", bind(adapter, null, 0).vb.tvName.getText().toString());
        RmcbItemSelectChannelBinding plain = bind(adapter, null, 1).vb;
        assertEquals("体育", plain.tvName.getText().toString());
    }

    @Test
    public void signRecordsAreLabelledAndOnlyTheFirstIsMarkedNow() {
        SignRecordAdapter adapter = new SignRecordAdapter();
        adapter.setList(beans("[{status:0,creator:'李四',time:'05-01 10:00',name:'要闻',columnName:'国内'},"
                + "{status:7,creator:'李四',time:'05-01 09:00',name:'体育'}]", DispenseRecordBean.class));
        VBViewHolder<RmcbItemSignBinding> row = bind(adapter, null, 0);
        // Status 0 puts a label before the colon and joins the name and column with a hyphen. The
        // first record carries the current icon.
        assertEquals("签入成功：要闻-国内", row.vb.tvItemTitle.getText().toString());
        assertEquals(R.drawable.rmcb_ic_pass_on_now, resId(row.vb.ivTag));

        // The same holder is rebound. Status 7 gives no label and a missing column leaves only the
        // name. Creator and time are three spaces apart, and the step icon replaces the current
        // one.
        bind(adapter, row, 1);
        assertEquals("：体育", row.vb.tvItemTitle.getText().toString());
        assertEquals("李四   05-01 09:00", row.vb.tvTime.getText().toString());
        assertEquals(R.drawable.rmcb_ic_pass_on_step, resId(row.vb.ivTag));
    }

    /**
     * Binds data position into a new holder (the adapter attached to a list first), or into the given
     * one after it went through a recycled-view pool, as a list reuses a row.
     */
    @SuppressWarnings("unchecked")
    private <VB> VBViewHolder<VB> bind(BaseBindingAdapter<?, VB> adapter, VBViewHolder<VB> holder, int position) {
        // A new holder needs the adapter attached to a list with a layout manager, because
        // createViewHolder inflates the row into that parent. The view type comes from the
        // position about to be bound.
        if (holder == null) {
            RecyclerView list = new RecyclerView(app);
            list.setLayoutManager(new LinearLayoutManager(app));
            list.setAdapter(adapter);
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        } else {
            // Putting the holder into a pool and taking it back by its type resets its
            // RecyclerView bookkeeping, as a list does before reuse. The row's views keep whatever
            // the last bind set.
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
            pool.putRecycledView(holder);
            holder = (VBViewHolder<VB>) pool.getRecycledView(holder.getItemViewType());
        }
        // bindViewHolder records the position on the holder and then calls the adapter's
        // onBindViewHolder.
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static <T> List<T> beans(String json, Class<T> type) {
        // TypeToken.getParameterized builds a List of the given class at run time, so Gson creates
        // beans of that class rather than maps. Gson's lenient reading accepts the single quotes
        // and unquoted keys of the test JSON.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    private static int resId(ImageView view) {
        // The Robolectric shadow remembers which resource a drawable was loaded from, so icons are
        // compared by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
