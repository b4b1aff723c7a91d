/*
 * Shows the user's shot comments through the multi-type adapter with a single item type, 0. That
 * type is bound by MyShotCommentListHolder into item_my_shot_comment.
 */
package adapters;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.MyShotCommentListHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.shot.CommentBean;

import app.news.adapter.BaseMultiTypeAdapter;

/** The user's comments on shots (MyShotCommentListHolder); showShootTitle shows the shot each one is on. */
public class ShotCommentAdapter extends BaseMultiTypeAdapter<CommentBean, XYBaseViewHolder> {

    public boolean showShootTitle;

    public ShotCommentAdapter(Context context) {
        super(context);
        addItemType(0, R.layout.item_my_shot_comment, MyShotCommentListHolder.class);
    }

    @Override
    public int getItemType(CommentBean item) {
        // Every comment maps to type 0, the only type registered in the constructor.
        return 0;
    }
}
