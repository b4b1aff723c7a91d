/*
 * Picks a view type for each news list item and maps every type to a layout and a holder class,
 * for a multi-type list adapter. The constructor registers those mappings, and some of them depend
 * on the theme's list style, the app variant and feature config. getItemType turns an item's
 * content type, list pattern or style-card fields into one of those types. getLayoutRes gives any
 * unregistered type the no-picture layout. Per-item counters and extra JSON are kept in maps keyed
 * by id, and updates to them refresh bound rows with an integer payload code.
 */
package app.news.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.AdapterBindingHolder;
import com.dravator.basic.core.holder.CarouselCombinationStyleCardHolder;
import com.dravator.basic.core.holder.CarouselWindowStyleCardHolder;
import com.dravator.basic.core.holder.CityInfoPortHolder;
import com.dravator.basic.core.holder.CloudRctStyleHolder;
import com.dravator.basic.core.holder.CombinationStyleHolder;
import com.dravator.basic.core.holder.HjTopicStyleHolder;
import com.dravator.basic.core.holder.LeaderCardHolder;
import com.dravator.basic.core.holder.LeaderStyleCardHolder;
import com.dravator.basic.core.holder.MinshengExpressStyleHolder;
import com.dravator.basic.core.holder.NewsAdvertPictureHolder;
import com.dravator.basic.core.holder.NewsAdvertVideoHolder;
import com.dravator.basic.core.holder.NewsBigPicBHTopicHolder;
import com.dravator.basic.core.holder.NewsBigPicHolder;
import com.dravator.basic.core.holder.NewsBigPicNewLiveHolder;
import com.dravator.basic.core.holder.NewsCarouselPhotoHorizontalHolder;
import com.dravator.basic.core.holder.NewsCarouselPhotoStandardHolder;
import com.dravator.basic.core.holder.NewsFlashHotHolder;
import com.dravator.basic.core.holder.NewsFlashInsertHolder;
import com.dravator.basic.core.holder.NewsFlashPicsHolder;
import com.dravator.basic.core.holder.NewsFlashSpecialFocusHolder;
import com.dravator.basic.core.holder.NewsFlashTodayHolder;
import com.dravator.basic.core.holder.NewsFourPicHolder;
import com.dravator.basic.core.holder.NewsHorVideoStyle2Holder;
import com.dravator.basic.core.holder.NewsHorVideoStyle4Holder;
import com.dravator.basic.core.holder.NewsHorVideoStyleYWHolder;
import com.dravator.basic.core.holder.NewsLifeCircleHolder;
import com.dravator.basic.core.holder.NewsMultiChannel1Holder;
import com.dravator.basic.core.holder.NewsMultiChannel2Holder;
import com.dravator.basic.core.holder.NewsMultiChannel3_1Holder;
import com.dravator.basic.core.holder.NewsMultiChannel3_2Holder;
import com.dravator.basic.core.holder.NewsMultiChannel4Holder;
import com.dravator.basic.core.holder.NewsMultiChannelHolder;
import com.dravator.basic.core.holder.NewsNRRPicHolder;
import com.dravator.basic.core.holder.NewsNoPicHolder;
import com.dravator.basic.core.holder.NewsRecommendFlashCKHolder;
import com.dravator.basic.core.holder.NewsRecommendFlashDGHotHolder;
import com.dravator.basic.core.holder.NewsRecommendFlashHolder;
import com.dravator.basic.core.holder.NewsRecommendFlashStyle2Holder;
import com.dravator.basic.core.holder.NewsRecommendFlashStyle3Holder;
import com.dravator.basic.core.holder.NewsRecommendFlashStyle4Holder;
import com.dravator.basic.core.holder.NewsRecommendHorizontalVideoHolder;
import com.dravator.basic.core.holder.NewsRecommendVerticalVideoHolder;
import com.dravator.basic.core.holder.NewsShortVideoHolder;
import com.dravator.basic.core.holder.NewsSmallPicRightHolder;
import com.dravator.basic.core.holder.NewsStyleCardActivityHolder;
import com.dravator.basic.core.holder.NewsSubRecommendHolder;
import com.dravator.basic.core.holder.NewsSubscribeLiveHolder;
import com.dravator.basic.core.holder.NewsSubscribeQAHolder;
import com.dravator.basic.core.holder.NewsSubscribeTakeHandHolder;
import com.dravator.basic.core.holder.NewsThreePicHolder;
import com.dravator.basic.core.holder.NewsThreePicL1R2Holder;
import com.dravator.basic.core.holder.NewsTopicBannerHolder;
import com.dravator.basic.core.holder.NewsTopicBannerStyleCardHolder;
import com.dravator.basic.core.holder.NewsTwoPicHolder;
import com.dravator.basic.core.holder.NewsTwoVerticalPhotoHolder;
import com.dravator.basic.core.holder.NewsVideoHolder;
import com.dravator.basic.core.holder.NewsVideoListHolder;
import com.dravator.basic.core.holder.NewsVideoPicRightHolder;
import com.dravator.basic.core.holder.ServiceItemBigPicHolder;
import com.dravator.basic.core.holder.ServiceNoPicHolder;
import com.dravator.basic.core.holder.ServicePictureHolder;
import com.dravator.basic.core.holder.ServiceStyleHolder;
import com.dravator.basic.core.holder.SubstationHolder;
import com.dravator.basic.core.holder.TopicFlashHolder;
import com.dravator.basic.core.holder.TopicNoPicHolder;
import com.dravator.basic.core.holder.TopicStyleHolder;
import com.dravator.basic.core.holder.TopicStyleJiaXiuHolder;
import com.dravator.basic.core.holder.TopicTimelineHolder;
import com.dravator.basic.core.holder.TopicWithPicRootHolder;
import com.dravator.basic.core.holder.TopicWithPicRootJiaXiuHolder;
import com.dravator.basic.core.holder.VerticalVideoHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.news.NewsRecommBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.news.UarDataBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import app.config.AppFeatureConfig;
import app.config.AppVariant;

import java.util.HashMap;
import java.util.List;

/**
 * Generic over NewsItemBean rows bound by XYBaseViewHolder subclasses; type registration happens
 * once, in the constructor, before any type lookup.
 */
public class NewsListAdapter extends BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> {
    public static String PAYLOAD_AUDIO_PLAY_CHANGE = "PAYLOAD_AUDIO_PLAY_CHANGE";

    /**
     * Integer payload codes for partial row refreshes; within this class only PAYLOAD_PROPERTIES
     * and PAYLOAD_LIKE are sent, by the update methods further down.
     */
    public static int PAYLOAD_STATE = 1000;
    /**
     * 文章阅读量、评论量、点赞量
     */
    public static int PAYLOAD_PROPERTIES = 1001;

    public static int PAYLOAD_PRAISE = 1002;

    public static int PAYLOAD_COMMENT = 1003;

    public static int PAYLOAD_LIKE = 1004;

    public static int PAYLOAD_COLLECT = 1010;

    public static int PAYLOAD_SUBSCRIBE = 1011;

    public static int PAYLOAD_REFRESH = 1012;
    /**
     * Channel pattern set by the caller; getItemType reads it so video articles in a channel with
     * pattern 101 get the video-list type 101.
     */
    public int channelPattern;
    public int channelKind;
    /**
     * Display flags and channel context set from outside and exposed through getters; loading and
     * channelKind are only stored and returned here.
     */
    public boolean showAuthor;
    public ChannelBean channel;
    public boolean loading;
    /**
     * Text size level stored for the row holders to read through getTextSizeLevel; nothing in this
     * class acts on it.
     */
    public int textSizeLevel;
    public boolean pendingRefresh;

    /**
     * Theme colour read once when the adapter is built, so a theme change made later does not
     * reach the icons tinted below.
     */
    public final int tintColor = AppThemeInstance.getInstance().getThemeColor();

    /**
     * Counters keyed by bean id; getPropertiesFor looks topic items (content type 6) up by content
     * id and all others by id.
     */
    public HashMap<String, NewsPropertiesBean> propertiesMap = new HashMap<>();
    /**
     * Extra JSON per item id, merged key by key in updateExtraJson.
     */
    public HashMap<String, JsonObject> extraJsonMap = new HashMap<>();

    public NewsListAdapter(Context context) {
        super(context);

        // List view type 2 registers the right-picture layouts, any other value the left-picture
        // ones. Type 100 is registered only in this branch, so with any other list style it
        // reaches getLayoutRes unregistered and gets the no-picture layout.
        if (AppThemeInstance.getInstance().getStyle().getListviewType() == 2) {
            addItemType(1, R.layout.news_item_one_photo_right, NewsSmallPicRightHolder.class);
            addItemType(100, R.layout.news_item_one_photo_right, NewsSmallPicRightHolder.class);
            addItemType(105, R.layout.news_item_short_video_right, NewsShortVideoHolder.class);
            addItemType(31, R.layout.news_item_one_photo_right, NewsSmallPicRightHolder.class);
            addItemType(211, R.layout.service_item_photo_right, ServicePictureHolder.class);
        } else {
            addItemType(1, R.layout.news_item_one_photo_left, NewsSmallPicRightHolder.class);
            addItemType(105, R.layout.news_item_short_video_left, NewsShortVideoHolder.class);
            addItemType(31, R.layout.news_item_one_photo_left, NewsSmallPicRightHolder.class);
            addItemType(211, R.layout.service_item_photo_left, ServicePictureHolder.class);
        }

        // Several types share one layout and holder (for example 2, 7, 10 and 15 all use the
        // big-picture one), so getItemType can return the raw list pattern for many content types.
        addItemType(4, R.layout.news_item_no_pic, NewsNoPicHolder.class);
        addItemType(5, R.layout.news_item_two_photo, NewsTwoPicHolder.class);
        addItemType(3, R.layout.news_item_three_photo, NewsThreePicHolder.class);
        addItemType(6, R.layout.news_item_four_photo, NewsFourPicHolder.class);
        addItemType(301, R.layout.news_item_three_photo_left1_right2, NewsThreePicL1R2Holder.class);

        addItemType(2, R.layout.news_item_one_photo_big, NewsBigPicHolder.class);
        addItemType(15, R.layout.news_item_one_photo_big, NewsBigPicHolder.class);
        addItemType(7, R.layout.news_item_one_photo_big, NewsBigPicHolder.class);
        addItemType(700, R.layout.news_item_one_photo_big_bh_topic, NewsBigPicBHTopicHolder.class);
        addItemType(10, R.layout.news_item_one_photo_big, NewsBigPicHolder.class);
        addItemType(503, R.layout.news_item_one_photo_big_new_live, NewsBigPicNewLiveHolder.class);
        addItemType(501, R.layout.news_item_nuan_rong_rong, NewsNRRPicHolder.class);

        // Type 103, also getItemType's default, takes one of three video layouts: the two
        // horizontal styles under variant D, chosen by the config value 2, or the plain video
        // layout.
        if (AppVariant.isVariantSmallD()) {
            if (AppFeatureConfig.getYwHVideoStyle() == 2) {
                addItemType(103, R.layout.news_item_hor_video_style_yw, NewsHorVideoStyleYWHolder.class);
            } else {
                addItemType(103, R.layout.news_item_hor_video_style_2, NewsHorVideoStyle2Holder.class);
            }
        } else {
            addItemType(103, R.layout.news_item_video, NewsVideoHolder.class);
        }

        addItemType(10301, R.layout.news_item_hor_video_style_4, NewsHorVideoStyle4Holder.class);

        addItemType(23, R.layout.news_item_video, NewsVideoHolder.class);
        addItemType(8, R.layout.item_vertical_video, VerticalVideoHolder.class);
        addItemType(13, R.layout.news_item_one_photo_right, NewsVideoPicRightHolder.class);
        addItemType(14, R.layout.news_item_video, NewsVideoHolder.class);
        addItemType(504, R.layout.item_subscribe_take_hand, NewsSubscribeTakeHandHolder.class);
        addItemType(17, R.layout.item_subscribe_live_video, NewsSubscribeLiveHolder.class);
        addItemType(42, R.layout.item_subscribe_qa, NewsSubscribeQAHolder.class);

        // The fast-flash config value selects the layout and holder for type 201; any value other
        // than 1 to 5 uses the default flash pair.
        int fastFlashStyle = AppFeatureConfig.getFastFlashStyle();
        switch (fastFlashStyle) {
            case 5:
                addItemType(201, R.layout.layout_today_news, NewsFlashTodayHolder.class);
                break;
            case 4:
                addItemType(201, R.layout.layout_today_news, NewsRecommendFlashStyle4Holder.class);
                break;
            case 3:
                addItemType(201, R.layout.news_item_flash_style_eeds, NewsRecommendFlashStyle4Holder.class);
                break;
            case 2:
                addItemType(201, R.layout.news_item_flash_style4, NewsRecommendFlashStyle4Holder.class);
                break;
            case 1:
                addItemType(201, R.layout.news_item_flash_ck, NewsRecommendFlashCKHolder.class);
                break;
            default:
                addItemType(201, R.layout.news_item_flash, NewsRecommendFlashHolder.class);
                break;
        }

        // Style-card flash variants; getItemType reaches these only for card type 1, through the
        // channel code checks.
        addItemType(20101, R.layout.news_item_flash_style1, NewsFlashHotHolder.class);
        addItemType(20102, R.layout.news_item_flash_style2, NewsRecommendFlashStyle2Holder.class);
        addItemType(20103, R.layout.news_item_flash_style3, NewsRecommendFlashStyle3Holder.class);
        addItemType(20106, R.layout.news_item_flash_dg_hot, NewsRecommendFlashDGHotHolder.class);
        addItemType(20107, R.layout.news_item_flash_pics, NewsFlashPicsHolder.class);
        addItemType(20108, R.layout.news_item_flash_insert_news, NewsFlashInsertHolder.class);
        addItemType(20109, R.layout.news_item_flash_special_focus_pzh, NewsFlashSpecialFocusHolder.class);

        addItemType(20104, R.layout.service_item_style_card_fz, SubstationHolder.class);
        addItemType(202, R.layout.news_item_recommend_video, NewsRecommendHorizontalVideoHolder.class);
        addItemType(203, R.layout.news_item_recommend_video, NewsRecommendVerticalVideoHolder.class);
        addItemType(204, R.layout.news_item_recommend_video, NewsSubRecommendHolder.class);
        addItemType(20105, R.layout.topic_item_new_style, TopicFlashHolder.class);
        addItemType(2051, R.layout.topic_item_new_style, TopicNoPicHolder.class);
        // Topic card shown as type 2052 uses the JiaXiu holder when either JiaXiu variant check is
        // true, otherwise the standard one.
        addItemType(2052, R.layout.topic_item_new_style, !AppVariant.isJiaXiuVariant() && !AppVariant.isJiaXiuStyleVariant() ? TopicWithPicRootHolder.class : TopicWithPicRootJiaXiuHolder.class);
        addItemType(2053, R.layout.news_item_topic_banner_style_card, NewsTopicBannerStyleCardHolder.class);
        addItemType(206, R.layout.service_item_style_card_one, ServiceStyleHolder.class);
        addItemType(207, R.layout.service_item_style_card_one, MinshengExpressStyleHolder.class);
        addItemType(208, R.layout.service_item_style_card_one, CloudRctStyleHolder.class);
        addItemType(209, R.layout.news_item_flash_style4, CityInfoPortHolder.class);
        addItemType(213, R.layout.news_item_photo_carousel_standard, NewsCarouselPhotoStandardHolder.class);
        addItemType(214, R.layout.news_item_photo_carousel_horizontal, NewsCarouselPhotoHorizontalHolder.class);
        addItemType(215, R.layout.news_item_photo_two_vertical, NewsTwoVerticalPhotoHolder.class);
        addItemType(216, R.layout.news_item_multi_channel, NewsMultiChannelHolder.class);
        addItemType(217, R.layout.news_item_multi_channel_v2, NewsMultiChannel1Holder.class);
        addItemType(218, R.layout.news_item_multi_channel_v2, NewsMultiChannel2Holder.class);
        addItemType(219, R.layout.news_item_multi_channel_v2, NewsMultiChannel3_1Holder.class);
        addItemType(220, R.layout.news_item_multi_channel_v2, NewsMultiChannel3_2Holder.class);
        addItemType(221, R.layout.news_item_multi_channel_v4, NewsMultiChannel4Holder.class);
        addItemType(223, R.layout.news_item_style_card_activity, NewsStyleCardActivityHolder.class);
        addItemType(222, R.layout.news_item_life_circle, NewsLifeCircleHolder.class);
        addItemType(224, R.layout.layout_leader_stylecard, LeaderStyleCardHolder.class);
        addItemType(228, R.layout.news_item_combination_style_vertical, CombinationStyleHolder.class);
        addItemType(225, R.layout.layout_carousel_window_stylecard, CarouselWindowStyleCardHolder.class);
        addItemType(226, R.layout.layout_carousel_combination_1_1, CarouselCombinationStyleCardHolder.class);
        addItemType(227, R.layout.layout_carousel_combination_4_3, CarouselCombinationStyleCardHolder.class);

        // Topic covers: vertical (91) and horizontal (92) share TopicStyleHolder unless variant N
        // or horizontal style 3 swap in the JiaXiu holder; 9201 is the variant F horizontal form.
        addItemType(91, R.layout.news_item_topic_style_vertical, AppVariant.isVariantN() ? TopicStyleJiaXiuHolder.class : TopicStyleHolder.class);
        addItemType(92, R.layout.news_item_topic_style_horizontal, AppFeatureConfig.getHorizontalTopicStyle() == 3 ? TopicStyleJiaXiuHolder.class : TopicStyleHolder.class);
        addItemType(9201, R.layout.news_item_topic_style_horizontal, HjTopicStyleHolder.class);
        // Timeline topics keep one holder and switch only the layout under variant D.
        addItemType(12, AppVariant.isVariantSmallD() ? R.layout.news_item_topic_style_timeline_yw : R.layout.news_item_topic_style_timeline, TopicTimelineHolder.class);
        addItemType(16, R.layout.news_item_topic_banner, NewsTopicBannerHolder.class);
        addItemType(101, R.layout.news_item_video_list, NewsVideoListHolder.class);
        addItemType(30, R.layout.news_item_no_pic, NewsNoPicHolder.class);
        addItemType(32, R.layout.news_item_three_photo, NewsThreePicHolder.class);
        addItemType(210, R.layout.service_item_no_pic, ServiceNoPicHolder.class);
        addItemType(212, R.layout.service_item_photo_big, ServiceItemBigPicHolder.class);
        addItemType(550, R.layout.service_item_mini_program_origin, ServiceNoPicHolder.class);
        addItemType(6000, R.layout.layout_type_leader_detail_card, LeaderCardHolder.class);
        // Advert rows: picture and video types chosen in getItemType from AdvertBean.isVideo.
        addItemType(40001, R.layout.layout_advert_picture, NewsAdvertPictureHolder.class);
        addItemType(40002, R.layout.layout_advert_video, NewsAdvertVideoHolder.class);
    }

    /**
     * When the base class returns 0 for a type with no layout, the type is registered with the
     * no-picture layout and holder, so later lookups for it find a mapping. The value returned for
     * this call comes from the first lookup, so the fallback layout is also returned directly.
     */
    @Override
    public int getLayoutRes(int viewType) {
        int type = super.getLayoutRes(viewType);
        if (type == 0) {
            // Unknown view types fall back to the no-picture layout
            addItemType(viewType, R.layout.news_item_no_pic, NewsNoPicHolder.class);
        }
        return type == 0 ? R.layout.news_item_no_pic : type;
    }

    /**
     * Content type is tested first, and most branches then take the list pattern or a style-card
     * field. Worked example: an article with content type 2 and pattern 3 gives 301 outside
     * variant F. A non-positive result is turned into 4 at the end, except for the early returns.
     */
    @Override
    public int getItemType(NewsItemBean bean) {
        // Null items get the no-picture type rather than failing.
        if (bean == null) {
            return 4;
        }
        // Default is the video type 103; video articles with pattern 10 or 8 keep it unless they
        // take the combination type.
        int typeName = 103;
        if (bean.isArticle()) {
            // NRR articles take 501 before the content type is checked.
            if (bean.isNRR()) {
                return 501;
            }
            // Video article: channel pattern 101 gives 101. Pattern 10 or 8 gives 10301 only for a
            // combination item with new card styles on, otherwise stays 103. Any other pattern,
            // for example 2, is returned as the type.
            if (bean.getContentType() == 4) {
                if (this.channelPattern == 101) {
                    typeName = 101;
                } else {
                    if (bean.getMListpattern() == 10
                            || bean.getMListpattern() == 8) {
                        if (bean.isCombinationNews() && AppVariant.useNewCardStyles()) {
                            typeName = 10301;
                        }
                    } else {
                        typeName = bean.getMListpattern();
                    }
                }
            } else if (bean.getContentType() == 2 && bean.getMListpattern() == 3) {
                if (AppVariant.isVariantF()) {
                    typeName = bean.getMListpattern();
                } else {
                    typeName = 301;
                }
            } else {
                typeName = bean.getMListpattern();
            }
        } else if (bean.getContentType() == 6) {
            if (bean.getMListpattern() == 9) {
                NewsTopicBean newsTopicBean = bean.getTopicBean();
                if (newsTopicBean.getCoverStyle() == 1) {
                    typeName = 91;
                } else if (newsTopicBean.getCoverStyle() == 2) {
                    if (AppVariant.isVariantF()) {
                        typeName = 9201;
                    } else {
                        typeName = 92;
                    }
                } else {
                    typeName = bean.getMListpattern();
                }
            } else {
                typeName = bean.getMListpattern();
                // Returned as is, without the fallback check at the end
                if (AppVariant.isVariantSmallL() && typeName == 7) {
                    return 700;
                }
                return typeName;
            }

        } else if (bean.getContentType() == 7 || bean.isActivity()) {
            typeName = bean.getMListpattern();
        } else if (bean.getContentType() == 11) {
            typeName = bean.getMListpattern();
        } else if (bean.getContentType() == 14) {
            if (bean.getMListpattern() == 10
                    || bean.getMListpattern() == 8) {
                typeName = 103;
            } else {
                typeName = bean.getMListpattern();
            }
        } else if (bean.getContentType() == 15) {
            typeName = bean.getMListpattern();
        } else if (bean.getContentType() == 13 || bean.getContentType() == 18) {
            if (bean.getMListpattern() == 8) {
                typeName = 504;
            } else if (bean.getMListpattern() == 10) {
                typeName = 103;
            } else {
                typeName = bean.getMListpattern();
            }
        } else if (bean.getContentType() == 17) {
            typeName = 17;
        } else if (bean.getContentType() == 20) {
            StyleCardBean styleCardBean = bean.getStyleCardBean();
            int cardType = styleCardBean.getCardType();
            int displayType = styleCardBean.getShowType();
            int newsType = styleCardBean.getNewsType();
            String channelId = styleCardBean.getChannelCode();
            // For card type 1 the channel code is tested in this order: exact codes, then
            // prefixes, then newsType 2 gives 20101, and anything else gives the configured flash
            // type 201. The special dzbl code is checked inside the dzbl prefix branch, so it
            // gives 20109 and every other dzbl code gives 20107.
            if (cardType == 1) {
                if (TextUtils.equals(channelId, "dravator_topic_ztq")) {
                    typeName = 20105;
                } else if (channelId.startsWith("quanmeifenzhan")) {
                    typeName = 20104;
                } else if (TextUtils.equals(channelId, "guiyangjiaxiu24h") || TextUtils.equals(channelId, "zhangjiajie24h")) {
                    typeName = 20102;
                } else if (TextUtils.equals(channelId, "guiyangjiaxiurebang") || TextUtils.equals(channelId, "zhangjiajierebang")) {
                    typeName = 20103;
                } else if (TextUtils.equals(channelId, "dgrwb_tw")) {
                    typeName = 20106;
                } else if (channelId.startsWith("dzbl")) {
                    if (TextUtils.equals(channelId, "dzbl_7_1_stylecard_flash_tbgz")) {
                        typeName = 20109;
                    } else {
                        typeName = 20107;
                    }
                } else if (channelId.startsWith("channelinsert")) {
                    typeName = 20108;
                } else if (newsType == 2) {

                    typeName = 20101;
                } else {
                    typeName = 201;
                }
            } else if (cardType == 2) {
                typeName = 202;
            } else if (cardType == 3) {
                typeName = 203;
            } else if (cardType == 4) {
                typeName = 204;
            } else if (cardType == 5) {
                // Card type 5: show type 7 gives 2053, show type 2 gives 2052, and any other show
                // type gives 2051.
                if (7 == displayType) {
                    typeName = 2053;
                } else if (2 == displayType) {
                    typeName = 2052;
                } else {
                    typeName = 2051;
                }
            } else if (cardType == 6) {
                typeName = 206;
            } else if (cardType == 7) {
                typeName = 207;
            } else if (cardType == 8) {
                typeName = 208;
            } else if (cardType == 9) {
                typeName = 209;
            } else if (cardType == 10) {
                // Carousel card (type 10): show type 5 gives 213, show type 6 gives 214, and
                // others fall back to the no-picture type 4.
                if (displayType == 5) {
                    typeName = 213;
                } else if (displayType == 6) {
                    typeName = 214;
                } else {
                    typeName = 4;
                }
            } else if (cardType == 11) {
                typeName = 215;
            } else if (cardType == 12) {
                // Multi-channel card (type 12). With the new news list on, newsType 2 gives 218,
                // newsType 3 is split by typography style (3 or 4 give 221, 2 gives 220, anything
                // else 219), and other values give 217. With it off, every card gives 216.
                if (AppFeatureConfig.isNewsListEnabled()) {
                    int newStyle = styleCardBean.getNewsType();
                    int newCode = styleCardBean.getTypographyStyles();
                    if (newStyle == 2) {
                        typeName = 218;
                    } else if (newStyle == 3) {
                        if (newCode == 3 || newCode == 4) {
                            typeName = 221;
                        } else if (newCode == 2) {
                            typeName = 220;
                        } else {
                            typeName = 219;
                        }
                    } else {
                        typeName = 217;
                    }
                } else {
                    typeName = 216;
                }
            } else if (cardType == 13) {
                typeName = 222;
            } else if (cardType == 17) {
                typeName = 224;
            } else if (cardType == 16) {
                typeName = 223;
            } else if (cardType == 18) {
                typeName = 225;
                //结合体样式
            } else if (cardType == 20) {
                typeName = 228;
            } else if (cardType == 19) {
                // Combination type 2 selects the 4:3 carousel layout (227); every other value uses
                // the 1:1 layout (226).
                if (styleCardBean.getCombinationType() == 2) {
                    typeName = 227;
                } else {
                    typeName = 226;
                }
            } else {
                typeName = 4;
            }
        } else if (bean.getContentType() == 21 || bean.getContentType() == 55) {
            if (1 == bean.getMListpattern()) {
                typeName = 211;
            } else if (10 == bean.getMListpattern()) {
                typeName = 212;
            } else if (bean.getContentType() == 55) {
                typeName = 550;
            } else {
                typeName = 210;
            }
        } else if (bean.getContentType() == 30) {
            UarDataBean uarDataBean = bean.getUarDataBean();
            if (uarDataBean == null) {
                return 4;
            }
            if (uarDataBean.getmListpattern() == 4) {
                typeName = 30;
            } else if (uarDataBean.getmListpattern() == 1) {
                typeName = 31;
            } else if (uarDataBean.getmListpattern() == 3) {
                typeName = 32;
            } else {
                return 4;
            }
        } else if (bean.getContentType() == 22 || bean.getContentType() == 23 || bean.getContentType() == 26 || bean.getContentType() == 27) {
            typeName = bean.getMListpattern();
        } else if (bean.getContentType() == 24) {
            typeName = 10;
        } else if (bean.getContentType() == 25) {
            typeName = 1;
        } else if (bean.isSubscribeQA()) {
            typeName = 42;
        } else if (bean.getContentType() == 999) {
            NewsRecommBean newsRecommBean = bean.getNewsRecommBean();
            if (newsRecommBean.getPicList() == null || newsRecommBean.getPicList().isEmpty()) {
                typeName = 4;
            } else if (newsRecommBean.getPicList().size() == 1) {
                typeName = 1;
            } else if (newsRecommBean.getPicList().size() == 2) {
                typeName = 5;
            } else if (newsRecommBean.getPicList().size() == 3) {
                typeName = 3;
            } else {
                return 4;
            }
        } else if (bean.getContentType() == 40000) {
            AdvertBean advertBean = bean.getAdvertBean();
            if (advertBean == null) {
                return 4;
            }
            if (advertBean.isVideo()) {
                typeName = 40002;
            } else {
                typeName = 40001;
            }
        } else if (bean.getContentType() == 53) {
            if (AppVariant.useNewCardStyles()) {
                typeName = 503;
            } else {
                LiveNewBean newLiveBean = bean.getNewLiveBean();
                if (newLiveBean == null) {
                    return 4;
                }
                typeName = newLiveBean.getmListpattern();
            }
        } else if (bean.getContentType() == 6000) {
            typeName = 6000;
        } else {
            typeName = 4;
        }
        // Catches list patterns of 0 or below from the pass-through branches, for example a
        // pattern of -1, and forces content type 1005 to the no-picture type.
        if (bean.getContentType() == 1005 || typeName <= 0) {
            typeName = 4;
        }

        return typeName;
    }

    public void setTextSizeLevel(int textSizeLevel) {
        this.textSizeLevel = textSizeLevel;
    }

    /**
     * The item key is the item id, so two items with the same id share a key.
     */
    @Override
    public String getItemKey(NewsItemBean item) {
        return item.getId();
    }

    public int getTextSizeLevel() {
        return textSizeLevel;
    }

    public int getChannelKind() {
        return channelKind;
    }

    public boolean isShowAuthor() {
        return showAuthor;
    }

    public HashMap<String, NewsPropertiesBean> getPropertiesMap() {
        return propertiesMap;
    }

    public int getChannelPattern() {
        return channelPattern;
    }

    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    public void setPropertiesMap(HashMap<String, NewsPropertiesBean> propertiesMap) {
        this.propertiesMap = propertiesMap;
    }

    public void setChannelPattern(int channelPattern) {
        this.channelPattern = channelPattern;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /**
     * Merges a batch of counters into propertiesMap. A new id stores the incoming bean as is. For
     * a known id each counter only ever rises, so a stored read count of 120 stays 120 against an
     * incoming 118 and becomes 130 against 130. A null or empty result returns without any
     * refresh.
     */
    public void updateProperties(NewsPropertiesResult result) {
        if (result == null) {
            return;
        }
        List<NewsPropertiesBean> list = result.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (NewsPropertiesBean propertiesBean : list) {
            String beanId = propertiesBean.getBeanId();
            if (propertiesMap.containsKey(beanId)) {
                NewsPropertiesBean oldPropertiesBean = propertiesMap.get(beanId);
                // An id that is present but mapped to null is filled in with the incoming bean
                // instead of merged.
                if (oldPropertiesBean == null) {
                    propertiesMap.put(beanId, propertiesBean);
                } else {
                    if (oldPropertiesBean.getReadCount() < propertiesBean.getReadCount()) {
                        oldPropertiesBean.setReadCount(propertiesBean.getReadCount());
                    }
                    if (oldPropertiesBean.getVisitCount() < propertiesBean.getVisitCount()) {
                        oldPropertiesBean.setVisitCount(propertiesBean.getVisitCount());
                    }
                    if (oldPropertiesBean.getPraiseCount() < propertiesBean.getPraiseCount()) {
                        oldPropertiesBean.setPraiseCount(propertiesBean.getPraiseCount());
                    }
                    if (oldPropertiesBean.getCommentCount() < propertiesBean.getCommentCount()) {
                        oldPropertiesBean.setCommentCount(propertiesBean.getCommentCount());
                    }
                    if (oldPropertiesBean.getShareCount() < propertiesBean.getShareCount()) {
                        oldPropertiesBean.setShareCount(propertiesBean.getShareCount());
                    }
                }
            } else {
                propertiesMap.put(beanId, propertiesBean);
            }
        }
        // Refreshes every data row after the header rows, not just the changed ones, with the
        // properties payload so holders can redraw only the counters.
        notifyItemRangeChanged(getHeaderLayoutCount(), getData().size(), PAYLOAD_PROPERTIES);
    }

    /**
     * Replaces the stored bean outright, unlike updateProperties, so counts can go down here. The
     * refresh is skipped when the list has no data.
     */
    public void updateProperty(NewsPropertiesBean propertiesBean) {
        String beanId = propertiesBean.getBeanId();
        propertiesMap.put(beanId, propertiesBean);
        if (getData().size() > 0) {
            notifyItemRangeChanged(getHeaderLayoutCount(), getData().size(), PAYLOAD_PROPERTIES);
        }
    }

    /**
     * A known id with a non-null object gets each incoming key copied in as a string property, so
     * a number 5 is stored as "5". An unknown id stores the passed object itself, and later merges
     * change that object. Either way every data row is refreshed with PAYLOAD_LIKE.
     */
    public void updateExtraJson(String id, JsonObject jo) {
        if (extraJsonMap != null) {
            if (extraJsonMap.containsKey(id)) {
                JsonObject newJo = extraJsonMap.get(id);
                if (newJo != null) {
                    for (String key : jo.keySet()) {
                        newJo.addProperty(key, jo.get(key).getAsString());
                    }
                }
            } else {
                extraJsonMap.put(id, jo);
            }
            notifyItemRangeChanged(getHeaderLayoutCount(), getData().size(), PAYLOAD_LIKE);
        }

    }

    /**
     * Returns null both when the map is null and when the id has no entry.
     */
    public JsonObject getExtraJson(String id) {
        return extraJsonMap == null ? null : extraJsonMap.get(id);
    }

    /**
     * Topic items (content type 6) are looked up by content id and all others by id. On a miss a
     * new bean built from the item id is returned without being put in the map, so changes made to
     * it are not kept.
     */
    public NewsPropertiesBean getPropertiesFor(NewsItemBean item) {
        HashMap<String, NewsPropertiesBean> map = getPropertiesMap();
        if (map != null) {
            String beanId = item.getContentType() == 6 ? item.getContentId() : item.getId();
            NewsPropertiesBean propertiesBean = map.get(beanId);
            if (propertiesBean != null) {
                return propertiesBean;
            }
        }
        return new NewsPropertiesBean(item.getId());
    }

    /**
     * Goes through a temporary NewsItemBean so the same lookup and miss handling apply; a miss
     * gives a fresh bean, never null.
     */
    public NewsPropertiesBean getPropertiesById(String id) {
        return getPropertiesFor(new NewsItemBean(id, 1));
    }

    /**
     * Exposes the base class's obtainBindingHolder to callers outside the adapter, with the same
     * view type and tag.
     */
    public AdapterBindingHolder createHolderFor(int viewType, String tag) {
        return obtainBindingHolder(viewType, tag);
    }

    /**
     * The collected icon is tinted with the theme colour using SRC_ATOP; the uncollected icon is
     * returned untinted. The null check covers a missing drawable.
     */
    public Drawable getCollectedIcon() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_lj_video_collected);
        if (drawable != null) {
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    public Drawable getCollectIcon() {
        return ContextCompat.getDrawable(context, R.drawable.ic_lj_video_collect);
    }

    /**
     * Variant O uses the video like icons, other builds the 60 size set; only the liked state is
     * tinted with the theme colour.
     */
    public Drawable getLikedIcon() {
        Drawable drawable;
        if (AppVariant.isVariantSmallO()) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_lj_video_liked);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_like_60);
        }
        if (drawable != null) {
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    public Drawable getLikeIcon() {
        Drawable drawable;
        if (AppVariant.isVariantSmallO()) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_lj_video_like);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_no_like_60);
        }
        return drawable;
    }

    /** The item look a nested list takes over from the list it sits in; nothing here reads it. */
    private Object itemStyleConfig;
    /** Set on the list nested in a topic card. */
    private boolean inTopicCard;

    public Object getItemStyleConfig() {
        return itemStyleConfig;
    }

    public void setItemStyleConfig(Object itemStyleConfig) {
        this.itemStyleConfig = itemStyleConfig;
    }

    public void setInTopicCard(boolean inTopicCard) {
        this.inTopicCard = inTopicCard;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    /**
     * Without a channel set, the id, name and alias getters return an empty string and
     * getChannelType returns -1.
     */
    public String getChannelId() {
        if (channel != null) {
            return channel.getId();
        }
        return "";
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public String getChannelName() {
        if (channel != null) {
            return channel.getName();
        }
        return "";
    }

    public String getChannelAlias() {
        if (channel != null) {
            return channel.getAlias();
        }
        return "";
    }

    public int getChannelType() {
        if (channel != null) {
            return channel.getChannelType();
        }
        return -1;
    }

    /**
     * Only variant G treats activity articles and new live links as live links; every other
     * variant returns false for all items.
     */
    public boolean isLiveLink(NewsItemBean item) {
        if (AppVariant.isVariantSmallG()) {
            return item.isActivityArticle() || item.isNewLiveLink();
        }
        return false;
    }
}
