package app.carousel;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/**
 * A style card's pages: its contents drawn as the topic card draws its items.
 */
public class StyleCardContentAdapter extends TopicCarouselAdapter {

    public StyleCardContentAdapter(List<NewsItemBean> data) {
        super(data);
    }
}
