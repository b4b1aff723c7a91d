/*
 * Lists live comments using one registered item type, 1, which maps to the chat item layout and
 * LiveCommentListHolder. getItemType always returns 1, and getItemKey uses each comment's id as
 * its key.
 */
package app.news.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.LiveCommentListHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.live.LiveCommentBean;

public class LiveCommentAdapter extends BaseMultiTypeAdapter<LiveCommentBean, XYBaseViewHolder> {

    public LiveCommentAdapter(Context context) {
        super(context);
        addItemType(1, R.layout.news_live_chat_item, LiveCommentListHolder.class);
    }

    @Override
    public int getItemType(LiveCommentBean liveCommentBean) {
        return 1;
    }

    @Override
    public String getItemKey(LiveCommentBean liveCommentBean) {
        return liveCommentBean.getId();
    }
}
