package app.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.widget.TestFragment;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.fragment.UrlChannelFragment;

/**
 * Picks the page that shows a channel. Link channels get a web page, "innerPage:" channels the
 * in-app page they name, the channel marked first (index 0) the home headline page, and other
 * channels their news list (special aliases: leaders, same-city, substations). A page whose screen is not in
 * this build falls back to the news list, and then to TestFragment's placeholder.
 */
public class ChannelFragmentFactory {
    static final String NEWS_PAGE = "/news/fragment/NewsFragment";
    static final String FIRST_NEWS_PAGE = "/news/fragment/FirstNewsFragment";
    static final String LOCAL_PAGE = "/news/fragment/LocalFragment";
    static final String LEADER_PAGE = "/main/LeaderListStyle4Fragment";
    static final String SUBSTATION_PAGE = "/main/SubstationDetailFragment";
    static final String SERVICE_PAGE = "/main/serviceListFragment";
    private static final String INNER_PAGE = "innerPage:";
    private static final String INNER_ALIAS = "innerPage:alias-";

    public static Fragment create(Context context, ChannelBean channel) {
        if (channel == null) {
            return TestFragment.newInstance("", null);
        }
        String linkUrl = channel.getLinkUrl();
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.startsWith(INNER_PAGE)) {
            return createInnerPage(context, channel, null);
        }
        if (isLink(channel)) {
            UrlChannelFragment fragment = UrlChannelFragment.newInstance(new WebBean(4, channel.getName(), linkUrl), -1);
            fragment.getArguments().putParcelable("channel", channel);
            return fragment;
        }
        if (channel.getIndex() == 0) {
            Fragment first = route(FIRST_NEWS_PAGE, channel);
            if (first != null) {
                return first;
            }
        }
        return createContentPage(context, channel);
    }

    /** The content page of a channel given by its alias or id (no link handling). */
    public static Fragment createContentPage(Context context, ChannelBean channel) {
        String alias = channel.getAlias() == null ? "" : channel.getAlias();
        Fragment fragment = null;
        if (alias.contains("leader")) {
            fragment = route(LEADER_PAGE, channel);
        } else if (alias.startsWith("local")) {
            fragment = route(LOCAL_PAGE, channel);
        } else if (alias.startsWith("substation")) {
            fragment = route(SUBSTATION_PAGE, channel);
        }
        if (fragment == null) {
            fragment = route(NEWS_PAGE, channel);
        }
        return fragment != null ? fragment : TestFragment.newInstance(channel.getName(), null);
    }

    /**
     * The in-app page an "innerPage:" link names: "innerPage:service..." the service list,
     * "innerPage:alias-X" the channel with alias X. extras, when given, join the page's arguments.
     */
    public static Fragment createInnerPage(Context context, ChannelBean channel, Bundle extras) {
        String linkUrl = channel.getLinkUrl() == null ? "" : channel.getLinkUrl();
        Fragment fragment = null;
        if (linkUrl.startsWith(INNER_ALIAS)) {
            String alias = linkUrl.substring(INNER_ALIAS.length());
            int end = indexOfAny(alias, "?&#/");
            ChannelBean target = new ChannelBean();
            target.setAlias(end < 0 ? alias : alias.substring(0, end));
            target.setName(channel.getName());
            fragment = createContentPage(context, target);
        } else if (linkUrl.startsWith(INNER_PAGE + "service")) {
            fragment = (Fragment) ARouter.getInstance().build(SERVICE_PAGE)
                    .withString("tabName", channel.getName())
                    .navigation(context);
        }
        if (fragment == null) {
            fragment = TestFragment.newInstance(channel.getName(), null);
        }
        if (extras != null) {
            Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            arguments.putAll(extras);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /** The radio list (rft type 2). The radio and TV screens are not in this build. */
    public static Fragment createRadioList(Bundle bundle) {
        return rftPage(bundle);
    }

    /** The TV list (rft type 1). */
    public static Fragment createTvList(Bundle bundle) {
        return rftPage(bundle);
    }

    private static Fragment rftPage(Bundle bundle) {
        Fragment fragment = TestFragment.newInstance("", null);
        if (bundle != null) {
            fragment.getArguments().putAll(bundle);
        }
        return fragment;
    }

    private static boolean isLink(ChannelBean channel) {
        if (TextUtils.isEmpty(channel.getLinkUrl())) {
            return false;
        }
        return "link".equals(channel.getSourceType())
                || channel.getChannelType() == 5 && !"inner".equals(channel.getSourceType());
    }

    private static Fragment route(String path, ChannelBean channel) {
        return (Fragment) ARouter.getInstance().build(path).withParcelable("channel", channel).navigation();
    }

    private static int indexOfAny(String text, String chars) {
        for (int i = 0; i < text.length(); i++) {
            if (chars.indexOf(text.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }
}
