package news.adapter;

import com.dravator.basic.dao.model.response.news.LiveNewBean;

import java.util.List;

/**
 * Carousel pages of upcoming lives; it remembers the page last shown (an index into the data), so a
 * tap beside the carousel can open that live.
 */
public class LiveNewBannerAdapter extends LiveNewCarouselAdapter {

    private int currentPosition;

    public LiveNewBannerAdapter(List<LiveNewBean> data) {
        super(data);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
