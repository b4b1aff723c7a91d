/*
 * Shows news items as full-width cards in a horizontal RecyclerView, and a PagerSnapHelper stops
 * it on one card at a time. The view is built in code. When the channel argument has a jsonPath,
 * the news list is fetched on an io thread and replaces items on the main thread, and
 * onDestroyView disposes the subscription. CardAdapter reads the shared items list directly, so
 * the list changes only on the main thread and each change is followed by a notify.
 */
package fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter;
import com.dravator.basic.main.R;

import java.util.ArrayList;
import java.util.List;

import app.util.NavigationHelper;
import image.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fly-card reader: the items of the "channel" argument (its jsonPath) as cards, one a page,
 * swiped sideways; a tap opens the item.
 */
public class FlyCardFragment extends Fragment {
    private final List<NewsItemBean> items = new ArrayList<>();
    private Disposable request;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView cards = new RecyclerView(inflater.getContext());
        cards.setBackgroundColor(Color.BLACK);
        cards.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Snaps each swipe to the nearest card, giving one card per page.
        new PagerSnapHelper().attachToRecyclerView(cards);
        cards.setAdapter(new CardAdapter());
        // No arguments, no channel, or a channel without a jsonPath leaves the list empty and
        // makes no request.
        ChannelBean channel = getArguments() == null ? null : getArguments().getParcelable("channel");
        if (channel != null && channel.getJsonPath() != null) {
            request = RetrofitManager.getInstance().create(NewsFragmentPresenter.NewsApi.class)
                    .getNewsList(channel.getJsonPath())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Cleared before adding, so a result replaces the cards; a null list
                        // leaves none.
                        items.clear();
                        if (result.getList() != null) {
                            items.addAll(result.getList());
                        }
                        // cards is the view this method returns, captured by the callback. A full
                        // refresh is used because the whole list changed.
                        cards.getAdapter().notifyDataSetChanged();
                    }, Throwable::printStackTrace);
        }
        return cards;
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            // Stops a pending request so its callback does not touch the destroyed view.
            request.dispose();
        }
        super.onDestroyView();
    }

    private class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fly_card, parent, false);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. Views are
            // looked up in onBindViewHolder instead of being held in fields.
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NewsItemBean item = items.get(position);
            ImageView cover = holder.itemView.findViewById(R.id.iv_cover);
            ImageLoader.loadImage(0, holder.itemView.getContext(), cover, item.getCarouselImg(),
                    R.drawable.vc_default_image_9_16, R.drawable.vc_default_image_9_16);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
            // item is this position's bean, captured at bind time; a tap hands it to
            // NavigationHelper.openNews.
            holder.itemView.setOnClickListener(v -> NavigationHelper.openNews(v.getContext(), item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
