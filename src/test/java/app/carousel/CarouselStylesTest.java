/*
 * Robolectric tests for the carousel styles and adapters. Most tests bind one page and check for a
 * visible title text or a loaded picture. bind creates a holder inside a throwaway FrameLayout and
 * binds one position. shows searches a view tree for a visible TextView with the given text. items
 * and page come from CommonCarouselViewTest. The tests also check the item flags that hide titles
 * and play marks, the activity-type labels, the scale of the topic card's neighbouring pages, and
 * several adapters that no screen here opens.
 */
package app.carousel;

import static com.dravator.basic.core.widget.carousel.CommonCarouselViewTest.items;
import static com.dravator.basic.core.widget.carousel.CommonCarouselViewTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.carousel.CarouselView4;
import com.dravator.basic.core.widget.carousel.CommonCarouselView;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardActivityBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

/** The carousel styles: each draws its item's title or picture, with the rules each style has. */
@RunWith(RobolectricTestRunner.class)
public class CarouselStylesTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Every adapter here is asked for view type 0.
     */
    private <T> View bind(CarouselBaseAdapter<T> adapter, int position) {
        CarouselViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Only the TextView's own visibility is checked, not its parents'. A match in the first child
     * that has the text ends the search.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void everyThemeStyleAndHomeBannerDrawsTheItem() {
        CommonCarouselView<NewsItemBean> banner = new CommonCarouselView<>(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(-1, 400));
        // Styles 0 to 12 except 5, 11 and 12 must show item A's title on the first page. Those
        // three are checked for a picture instead.
        int[] titled = {0, 1, 2, 3, 4, 6, 7, 8, 9, 10};
        for (int style : titled) {
            banner.initCarousel(activity, items("A", "B"), 0, style);
            assertTrue("style " + style, shows(page(banner), "A"));
        }
        // The home banner type goes through setData instead of initCarousel.
        banner.setData(activity, items("A", "B"), CommonCarouselView.STYLE_SHSJ_HOME);
        assertTrue(shows(page(banner), "A"));
        for (int style : new int[]{5, 11, 12}) {
            banner.initCarousel(activity, items("A", "B"), 0, style);
            // Style 5 keeps its picture in iv_img, while 11 and 12 use ivImg.
            assertNotNull("style " + style, ((ImageView) page(banner).findViewById(style == 5 ? R.id.iv_img : R.id.ivImg)).getDrawable());
        }
        for (int type : new int[]{CommonCarouselView.STYLE_JXXW_HEAD, CommonCarouselView.STYLE_JXXW_BOTTOM}) {
            banner.setData(activity, items("A", "B"), type);
            assertNotNull(((ImageView) page(banner).findViewById(R.id.ivImg)).getDrawable());
        }
    }

    @Test
    public void titlesAndPlayMarksFollowTheItemsFlags() {
        // With notShowCarouseTitle set, the bottom title bar flBottom must be GONE.
        NewsItemBean hidden = new Gson().fromJson("{\"carouselTitle\":\"A\",\"notShowCarouseTitle\":true}", NewsItemBean.class);
        View normal = bind(new CarouselNormalAdapter<>(Collections.singletonList(hidden)), 0);
        assertEquals(View.GONE, normal.findViewById(R.id.flBottom).getVisibility());

        // A video item comes first and a plain item from items("P") comes second, so one adapter
        // is tested for both cases.
        List<NewsItemBean> videos = List.of(new Gson().fromJson("{\"carouselTitle\":\"V\",\"videoNews\":true}", NewsItemBean.class), items("P").get(0));
        CarouselTopImgAdapter<NewsItemBean> topImg = new CarouselTopImgAdapter<>(videos);
        CarouselViewHolder video = topImg.onCreateViewHolder(new FrameLayout(activity), 0);
        topImg.onBindViewHolder(video, 0);
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.iv_play).getVisibility());
        topImg.onBindViewHolder(video, 0, List.of(1)); // payload 1 hides the mark while the video plays
        assertEquals(View.GONE, video.itemView.findViewById(R.id.iv_play).getVisibility());
        CarouselViewHolder picture = topImg.onCreateViewHolder(new FrameLayout(activity), 0);
        topImg.onBindViewHolder(picture, 1);
        topImg.onBindViewHolder(picture, 1, List.of(0)); // a picture never shows it
        assertEquals(View.GONE, picture.itemView.findViewById(R.id.iv_play).getVisibility());

        // With the flag passed as true, the window adapter shows its description text.
        View window = bind(new CarouselWindowAdapter<>(items("W"), true), 0);
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_desc).getVisibility());
    }

    @Test
    public void activityCardsAreLabelledByTheirType() {
        // The type "vote" must be labelled 投票, and "other" gets an empty label.
        List<StyleCardActivityBean> cards = List.of(new Gson().fromJson("{\"activityType\":\"vote\"}", StyleCardActivityBean.class),
                new Gson().fromJson("{\"activityType\":\"other\"}", StyleCardActivityBean.class));
        StyleCardActivityCarouselAdapter adapter = new StyleCardActivityCarouselAdapter(cards);
        CarouselViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("投票", ((TextView) holder.itemView.findViewById(R.id.tv_type)).getText().toString());
        adapter.onBindViewHolder(holder, 1); // an unknown type leaves no label from the last card
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void anActivityCardWithoutATypeShowsNoLabel() {
        // A card parsed from "{}" has no activity type, and its label must be empty.
        StyleCardActivityCarouselAdapter adapter = new StyleCardActivityCarouselAdapter(List.of(new Gson().fromJson("{}", StyleCardActivityBean.class)));
        assertEquals("", ((TextView) bind(adapter, 0).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void aTopicCardPagesItsItemsWithTheNeighboursSmaller() {
        CarouselView4 carousel = new CarouselView4(activity);
        activity.setContentView(carousel, new ViewGroup.LayoutParams(-1, 400));
        // The topic carousel is set up with page padding, TopicPageTransformer(2) and infinite
        // paging before the adapter is attached.
        carousel.setPagePadding(20, 60);
        carousel.setPageTransformers(new TopicPageTransformer(2));
        carousel.setInfinite(true);
        carousel.setAdapter(new StyleCardContentAdapter(items("T1", "T2", "T3")));
        View page = page(carousel);
        assertTrue(shows(page, "T1"));
        View next = new View(activity);
        // A spare view transformed at position 1 must be scaled to 0.9. The centred page must stay
        // at 1.
        new TopicPageTransformer(2).transformPage(next, 1f);
        assertEquals(0.9f, next.getScaleX(), 0.001f);
        assertEquals(1f, page.getScaleX(), 0.001f);
    }

    @Test
    public void theCarouselsNoScreenHereOpensDrawTheirItems() {
        View service = bind(new ServiceCarouselAdapter(items("S")), 0);
        assertNotNull(((ImageView) service.findViewById(R.id.ivImg)).getDrawable());
        View live = bind(new news.adapter.LivePreviewAdapter(items("Live")), 0);
        assertTrue(shows(live, "Live"));
        CarouselAdProvider<NewsItemBean> ad = new CarouselAdProvider<>();
        View adPage = android.view.LayoutInflater.from(activity).inflate(ad.getLayoutId(), null);
        ad.bindView(adPage, items("Ad").get(0));
        // The ad provider must start a Glide load into ivImg, which leaves Glide's view-target tag
        // on the image.
        assertNotNull(adPage.findViewById(R.id.ivImg).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        CarouselIndicatorAdapter thumbs = new CarouselIndicatorAdapter();
        thumbs.setList(List.of("http://img.example/1.jpg", "http://img.example/2.jpg"));
        com.chad.library.adapter.base.viewholder.BaseViewHolder second = thumbs.onCreateViewHolder(new FrameLayout(activity), 0);
        // Binding position 1 while it is not selected must leave fl_container with no background.
        thumbs.onBindViewHolder(second, 1);
        assertNull(second.itemView.findViewById(R.id.fl_container).getBackground());
        // After selectedPosition is set to 1, rebinding the same holder must give fl_container a
        // background.
        thumbs.selectedPosition = 1;
        thumbs.onBindViewHolder(second, 1);
        assertNotNull(second.itemView.findViewById(R.id.fl_container).getBackground());
    }
}
