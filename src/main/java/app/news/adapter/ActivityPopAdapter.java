/*
 * Lists activity entries in a popup through BaseMultiTypeAdapter, with one layout and a holder
 * chosen by activityType. Each row's view type equals activityType, and its item key comes from
 * the activity id, read through a cast that matches that type. Call setActivityType before binding
 * data, because both the type and the key depend on it.
 */
package app.news.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.ActivityHolder;
import com.dravator.basic.core.holder.ActivityRftHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.live.LiveActivityListResult;
import com.dravator.basic.dao.model.response.rtf.RftActivityListResult;

public class ActivityPopAdapter<T> extends BaseMultiTypeAdapter<T, XYBaseViewHolder> {

    /**
     * Must be 1 for LiveActivityListResult items or 2 for RftActivityListResult items; any other
     * value makes getItemKey return null.
     */
    public int activityType;

    public ActivityPopAdapter(Context context) {
        super(context);

        addItemType(1, R.layout.item_pop_activity, ActivityHolder.class);
        addItemType(2, R.layout.item_pop_activity, ActivityRftHolder.class);
    }

    @Override
    public String getItemKey(T data) {
        if (activityType == 1) {
            return ((LiveActivityListResult) data).getActivityId();
        } else if (activityType == 2) {
            return ((RftActivityListResult) data).getActivityId();
        }
        return null;
    }

    @Override
    public int getItemType(T data) {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
