/*
 * Feeds a plain ViewPager with one ImageView per image. instantiateItem creates the view, loads
 * the image URL into it with Glide and adds it to the container, and destroyItem removes that same
 * view. The view itself is returned as the page key, which is why isViewFromObject compares
 * identity only.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dravator.basic.dao.model.events.PhotoClickEvent;
import com.dravator.rmcb.dao.model.response.work.ImageModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** One page a picture of the viewer; a tap on a picture posts a PhotoClickEvent. */
public class PicturesPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<ImageModel> images;

    public PicturesPagerAdapter(Context context, List<ImageModel> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER shows the whole picture inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Every page posts the same event with no position, so a listener learns only that some
        // picture was tapped.
        imageView.setOnClickListener(v -> EventBus.getDefault().post(new PhotoClickEvent()));
        Glide.with(context).load(images.get(position).getUrl()).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
