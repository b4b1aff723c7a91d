/*
 * Shows one PopDataBean in a DialogFragment inflated from dialog_news_pop. The bean is held only
 * in a field that newInstance sets.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;

import app.util.NavigationHelper;
import image.ImageLoader;

/**
 * A channel's pop-up: its advert's picture (or its title), a tap opens it as
 * NavigationHelper.openPopData does and closes the dialog; the close mark only closes it.
 */
public class NewsPopDialog extends DialogFragment {

    /**
     * Not stored in the fragment's arguments, so it is null after the system recreates the
     * fragment.
     */
    private PopDataBean popData;

    public static NewsPopDialog newInstance(PopDataBean popData) {
        NewsPopDialog dialog = new NewsPopDialog();
        dialog.popData = popData;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_news_pop, container, false);
        // Without data the fragment closes itself at once and returns the unfilled layout.
        if (popData == null) {
            dismissAllowingStateLoss();
            return view;
        }
        AdvertBean advert = popData.getAdvertBean();
        ImageView picture = view.findViewById(R.id.iv_pop);
        TextView title = view.findViewById(R.id.tv_pop_title);
        title.setText(popData.getTitle());
        // The title is always set, but the picture is loaded only when an advert exists, from its
        // cover path.
        if (advert != null) {
            ImageLoader.load(0, requireContext(), picture, advert.getCoverPath());
        }
        // Picture and title share one listener, so tapping either opens the pop data and then
        // closes the dialog.
        View.OnClickListener open = v -> {
            NavigationHelper.openPopData(requireContext(), popData);
            dismissAllowingStateLoss();
        };
        picture.setOnClickListener(open);
        title.setOnClickListener(open);
        view.findViewById(R.id.iv_pop_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
