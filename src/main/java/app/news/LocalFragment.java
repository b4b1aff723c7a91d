/*
 * Shows a local news channel whose sub-channels are areas. It loads the area list for the parent
 * channel, picks a current area, then requests that area's news. When enabled, it also requests a
 * separate service list that is shown in a banner-area header. Header taps and location matches
 * post a ChangeChannel event, which onChangeChannel turns into a news request for that area; first
 * loads and refreshes request news directly from handleChannelListByCode. Refresh reloads the area
 * list first, so the news request always follows a fresh list. Location is asked for shortly after
 * the fragment becomes visible.
 */
package app.news;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppVariant;
import app.config.LifecycleBinder;
import app.config.ResponseParser;
import app.data.HomeDataHelper;
import helper.LocationHelper;
import sg.LogUtils;
import app.news.adapter.NewsStyleConfig;
import app.news.adapter.NewsListAdapter;
import app.util.UserLocationHelper;
import fj.JsonService;

import io.reactivex.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ChangeChannel;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.news.R;
import com.dravator.basic.news.widget.header.AreaHeader;
import com.dravator.basic.news.widget.header.EerduosiHeader;
import com.dravator.luck.picture.lib.dialog.PermissionApplyInformDialog;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function3;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

/**
 * 同城频道
 */
@Route(path = "/news/fragment/LocalFragment")
public class LocalFragment extends NewsChannelFragment {
    /**
     * Area selector header. It is created only by addEerduosiHeader, so it stays null for channels
     * that use the plain header, and every use below checks for null.
     */
    public EerduosiHeader header;
    /**
     * Area whose news is shown. It is null until the first area list arrives, is then set by
     * requestNewsForChannel, and is replaced by syncCurrentChannel with the matching bean from
     * each reloaded list.
     */
    public ChannelBean currentChannel;

    /**
     * Plain header view, inflated once and reused so it is not added twice.
     */
    public View headerView;
    /**
     * Set once the user picks an area in the header; from then on, location results no longer
     * change the selection.
     */
    public boolean selectedFromHeader = false;
    /**
     * Address code from the last location fix, compared with the last underscore segment of each
     * area alias.
     */
    public String addressCode;
    /**
     * Fallback area used when the default-district variant is on. An area matches if its alias
     * code equals areaCode or its name equals areaName.
     */
    public final String areaCode = "520114";
    public final String areaName = "观山湖区";

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Divider drawables are chosen per position by getDividerDrawable, and a divider is also
        // drawn after the last item.
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context)
                .showLastDivider()
                .drawableProvider((position, parent) -> getDividerDrawable(position, parent))
                .build();
    }

    @Override
    public void handleChannelListByCode(ChannelListResult channelListResult) {
        // The parent channel's area list replaces channelList, and the header receives the new
        // list before the selection is set.
        channelList = channelListResult.getList();

        if (header != null) {
            header.setAreaData(channelList);
        }

        if (channelList != null && channelList.size() > 0) {
            // The first load picks the default area; later loads keep the current area by alias if
            // it still exists. Either way the news request goes out here, so a null or empty list
            // sends no request and leaves the old news.
            if (currentChannel == null) {
                currentChannel = findDefaultChannel();
                requestNewsForChannel(currentChannel);
                if (header != null) {
                    header.setCurrentAreaData(currentChannel);
                }
            } else {
                syncCurrentChannel();
                requestNewsForChannel(currentChannel);
            }
        }
    }

    @Override
    public void handleNewsListResult(NewsContentResult contentResult) {
        // Load more is re-enabled for every result and switched off again only when the adapter
        // ends up empty, in which case the no-content view is shown.
        refreshLayout.setEnableLoadMore(true);
        handleNewsContent(contentResult);
        if (adapter.getData().size() == 0) {
            refreshLayout.setEnableLoadMore(false);
            showNoContent();
        }
    }

    @Override
    public ChannelBean getChannel() {
        return currentChannel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only a NewsListAdapter receives the pattern; other adapters keep their default.
        if (adapter instanceof NewsListAdapter) {
            ((NewsListAdapter) adapter).setChannelPattern(108);
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Keeps the header visible while the empty view is shown, so the area selector stays
        // usable when an area has no news.
        adapter.setHeaderWithEmptyEnable(true);
        // The two local aliases get the area selector header; any other parent channel gets the
        // plain header with a select button.
        if (isLocalChannel()) {
            addEerduosiHeader();
        } else {
            addPlainHeader();
        }
    }

    public boolean isLocalChannel() {
        // Checks the parent channel's alias, not the alias of the current area.
        if (channel == null) return false;
        return StringUtils.equals("local_eerduosi", channel.getAlias())
                || StringUtils.equals("local_wulanchabu", channel.getAlias());
    }

    /**
     * 选地区
     */
    public void onSelectLocationClick(View v) {
        // Navigation needs both a loaded area list and a current area, so a tap before the first
        // list arrives does nothing.
        boolean b = channelList == null || channelList.size() == 0 ||
                currentChannel == null;
        if (b) {
            return;
        }
        ARouter.getInstance().build("/main/selectLocationActivity")
                .withParcelable("current_channel", currentChannel)
                .withParcelable("channel", channel)
                .navigation();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChannel(ChangeChannel changeChannel) {
        // Null events and events without a channel are dropped; otherwise the area's news is
        // reloaded from page 1.
        if (changeChannel == null) return;
        ChannelBean channelBean = changeChannel.getChannelBean();
        if (channelBean == null) return;
        requestNewsForChannel(channelBean);
    }

    @Override
    public void onLazyLoadResume() {
        // Each time the fragment becomes visible it reloads the area list and asks for location.
        // The location check runs 200 ms later.
        showLoading();
        onRefresh(refreshLayout);
        requestLocationPermission();
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // Resets paging and reloads the area list rather than the news; handleChannelListByCode
        // sends the news request once the list arrives.
        noMoreData(false);
        isRefresh = true;
        pageNum = 1;
        requestChildChannelList();
    }

    @Override
    public void requestChildChannelList() {
        ChannelListParams params = new ChannelListParams();
        // All parameters come from the parent channel, and cached data may be used.
        params.setCode(channel.getAlias());
        params.setJsonPath(channel.getChannelInfoJsonPath());
        params.setUseCache(true);
        params.setLongCode(channel.getLongCode());
        presenter.requestChannelListByCode(params);
    }

    private void requestLocationPermission() {
        try {
            // The check is posted onto recyclerView's queue. An exception while posting is only
            // logged, and location is then not requested this time.
            recyclerView.postDelayed(this::checkLocationPermission, 200);
        } catch (Exception e) {
            LogUtils.log("reqLocationPermission", Log.getStackTraceString(e));
        }
    }

    public void checkLocationPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED; both coarse and fine location must be held to
        // locate at once.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            locateByAddress();
        } else {
            // Otherwise an explanation dialog is shown while both permissions are requested.
            // requestEach emits one result per permission, so locateByAddress can run once for
            // each granted one. The dialog is dismissed on each result.
            PermissionApplyInformDialog dialog = new PermissionApplyInformDialog(context,
                    "应用权限使用说明",
                    "应用获取您的位置权限用于获取定位信息");
            dialog.show();
            new com.tbruyelle.rxpermissions2.RxPermissions(activity)
                    .requestEach("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(permission -> {
                        if (permission.granted) {
                            locateByAddress();
                        }
                        dialog.dismiss();
                    });
        }
    }

    private void requestServiceNews() {
        // Service news is fetched only for the first page; later pages never add to it.
        if (pageNum > 1) return;
        // The path segment is the current area's alias plus "_service", so currentChannel must be
        // set before this call. For example, alias local_x gives local_x_service.
        String jsonPath = currentChannel.getAlias() + "_service";
        String format = String.format("https://news.example/json/channel/%s/list.json", jsonPath);
        JsonService apiService = RetrofitManager.getInstance().create(JsonService.class);
        apiService.getJson(format)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                        // Parsing and filtering run on the io scheduler.
                        NewsContentResult result = ResponseParser.parseNewsContent(responseBody);
                        List<NewsItemBean> list = result.getList();
                        if (list != null && !list.isEmpty()) {
                            Iterator<NewsItemBean> it = list.iterator();
                            while (it.hasNext()) {
                                NewsItemBean newsItemBean = it.next();
                                // Only items with content type 21 are kept; all others are removed
                                // in place through the iterator.
                                if (newsItemBean.getContentType() != 21) {
                                    it.remove();
                                }
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        showServiceNews(newsContentResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the header with id 20004 is removed from whichever banner
                        // adapter the variant uses, and the empty state is recomputed.
                        initBannerViews();
                        NewsStyleConfig channelAdapter = AppVariant.isServiceOnBanner() ? onBannerAdapter : belowBannerAdapter;
                        channelAdapter.removeHeader(20004);
                        updateEmptyState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void locateByAddress() {
        // A null address is ignored. Otherwise the callback stores the address code, tries to
        // select the matching area, and saves the address through UserLocationHelper.
        LocationHelper.getInstance().requestLocation(activity, new Function3<Double, Double, AddressInfo, Unit>() {
            @Override
            public Unit invoke(Double longitude, Double latitude, AddressInfo addressInfo) {
                if (addressInfo != null) {
                    LogUtils.log("LocalFragment", "addressInfo:" + addressInfo);
                    addressCode = addressInfo.getAddressCode();
                    selectChannelByAddress();
                    UserLocationHelper.saveAddressInfo(addressInfo);

                }
                return null;
            }
        });
    }

    /**
     * Resets paging and sets currentChannel before requestServiceNews, which reads it.
     */
    private void requestNewsForChannel(ChannelBean channelBean) {
        noMoreData(false);
        isRefresh = true;
        pageNum = 1;
        this.currentChannel = channelBean;
        if (AppVariant.isServiceNewsEnabled()) {
            requestServiceNews();
        }
        if (adapter instanceof NewsListAdapter) {
            ((NewsListAdapter) adapter).setChannel(currentChannel);
        }
        // The first flag is false only when the parent channel's alias is local_eerduosi; the
        // other flags are fixed.
        presenter.requestNewsData(!StringUtils.equals("local_eerduosi", channel.getAlias()),
                true, false, true, currentChannel, pageNum);
    }

    private String getAddressCodeByChannel(ChannelBean channelBean) {
        try {
            String alias = channelBean.getAlias();
            if (!StringUtils.isEmpty(alias)) {
                // Takes the text after the last underscore, so alias local_city_123 yields 123. An
                // empty alias gives an empty string. A null bean, or an alias made only of
                // underscores, throws; the exception is caught and an empty string is returned.
                String[] split = alias.split("_");
                alias = split[split.length - 1];
                return alias;
            }
        } catch (Exception e) {
            LogUtils.log("getAddressCodeByChannel", Log.getStackTraceString(e));
        }
        return "";
    }

    private ChannelBean findDefaultChannel() {
        // Index 0 is the default. With the default-district variant on, the first area that
        // matches areaCode by alias code or areaName by name wins. Returns null for a null or
        // empty list.
        int index = 0;
        if (AppVariant.isDefaultDistrictEnabled()) {
            if (channelList != null && channelList.size() > 0) {
                for (ChannelBean channelBean : channelList) {
                    String addressCode = getAddressCodeByChannel(channelBean);
                    String channelName = channelBean.getName();
                    if (TextUtils.equals(areaCode, addressCode) || TextUtils.equals(areaName,
                            channelName)) {
                        index = channelList.indexOf(channelBean);
                        break;
                    }
                }
            }
        }
        ChannelBean channelBean = null;
        if (channelList != null && channelList.size() > 0) {
            channelBean = channelList.get(index);
        }
        return channelBean;
    }

    public Drawable getDividerDrawable(int position, RecyclerView parent) {
        // The first row's divider uses a separate drawable from all other rows.
        if (position == 0) {
            return ContextCompat.getDrawable(context, R.drawable.divider_news_list_tran);
        }
        return ContextCompat.getDrawable(context, R.drawable.divider_news_list);
    }

    private void showServiceNews(NewsContentResult newsContentResult) {
        initBannerViews();
        // The single-item replacement applies only in simple theme mode.
        boolean isShowServiceNews = AppThemeInstance.getInstance().isSimpleMode();
        List<NewsItemBean> list = newsContentResult.getList();
        if (list != null && !list.isEmpty() && isShowServiceNews) {
            // In simple mode, a non-empty list is replaced by one built item of content type 21.
            // It carries a service entry made from fixed values and the client_scan string.
            NewsItemBean newsItemBean = new NewsItemBean();
            ServiceBean serviceBean = new ServiceBean();
            serviceBean.setServicename(getString(R.string.client_scan));
            serviceBean.setIcon("ic_me_cancel_record");
            serviceBean.setUrl("innerModule:7");
            serviceBean.setType(1);

            newsItemBean.setContentType(21);
            newsItemBean.setServiceBean(serviceBean);
            list.clear();
            list.add(newsItemBean);
        }
        // The variant decides whether service items go on the banner or below it; the other
        // adapter is left as it is.
        NewsStyleConfig channelAdapter = AppVariant.isServiceOnBanner() ? onBannerAdapter : belowBannerAdapter;
        if (list != null && !list.isEmpty()) {
            channelAdapter.setHeaderData(new ChannelHeaderData(20004, list));
            // Each banner list is made visible only if its adapter has items; neither list is
            // hidden here.
            if (onBannerAdapter.getItemCount() > 0) {
                onBannerList.setVisibility(View.VISIBLE);
            }
            if (belowBannerAdapter.getItemCount() > 0) {
                belowBannerList.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty list removes the service header instead.
            channelAdapter.removeHeader(20004);
        }
        updateEmptyState();
    }

    public void addPlainHeader() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.layout_header_local, null);
            headerView.findViewById(R.id.tv_select)
                    .setOnClickListener(v -> onSelectLocationClick(v));
        }
        // The view is added at index 0 only if there is no header layout yet or the layout does
        // not already contain it, so repeated initWidget calls do not duplicate it.
        if (adapter.getHeaderLayout() == null ||
                adapter.getHeaderLayout().indexOfChild(headerView) < 0) {
            adapter.addHeaderView(headerView, 0);
        }
    }

    public void addEerduosiHeader() {
        if (header == null) {
            // Created once. Its listener records that the user chose an area, saves the choice
            // through HomeDataHelper, and then switches area.
            header = new EerduosiHeader(requireActivity(), null);
            header.setRecycleView(recyclerView);
            header.setListener(new AreaHeader.LocationSelectListener() {
                @Override
                public void onChannelSelected(ChannelBean channelItem) {
                    selectedFromHeader = true;
                    new HomeDataHelper(requireContext()).saveSelectedArea(channelItem);
                    updateCurrentArea(channelItem);
                }
            });
        }
        if (adapter.getHeaderLayout() == null ||
                adapter.getHeaderLayout().indexOfChild(header) < 0) {
            adapter.addHeaderView(header, 0);
            // A NewsListAdapter is put into a loading state when the header is first attached.
            if (adapter instanceof NewsListAdapter) {
                ((NewsListAdapter) adapter).setLoading(true);
            }
        }
    }

    public void updateCurrentArea(ChannelBean selectedChannel) {
        // 发出切换频道的事件，为了刷新列表的数据
        org.greenrobot.eventbus.EventBus.getDefault().post(new ChangeChannel(selectedChannel));
        // The header is updated right away; the news reload happens when onChangeChannel handles
        // the event.
        if (header != null) {
            header.setCurrentAreaData(selectedChannel);
        }
    }

    /**
     * 根据位置（行政区code）自动选中频道
     */
    public void selectChannelByAddress() {
        // A header choice, a missing address code or a missing area list leaves the selection
        // unchanged.
        if (selectedFromHeader) return;
        if (StringUtils.isEmpty(addressCode)) return;
        if (channelList == null || channelList.isEmpty()) return;

        // An exact match between the address code and an alias's last segment wins. For example,
        // address code 123 selects alias local_city_123.
        for (ChannelBean child : channelList) {
            String aliasCode = getAddressCodeByChannel(child);
            if (StringUtils.equals(addressCode, aliasCode)) {
                updateCurrentArea(child);
                return;
            }
        }

        // Without an exact match, the default-district variant falls back to the fixed area; with
        // the variant off, nothing changes. The loop's local addressCode shadows the field, so the
        // fallback compares areaCode with each area's alias code.
        if (AppVariant.isDefaultDistrictEnabled()) {
            for (ChannelBean channelBean : channelList) {
                String addressCode = getAddressCodeByChannel(channelBean);
                String channelName = channelBean.getName();
                if (TextUtils.equals(areaCode, addressCode)
                        || TextUtils.equals(areaName, channelName)) {
                    // This path posts the event and updates the header selection, like a match.
                    updateCurrentArea(channelBean);
                    break;
                }
            }
        }
    }

    /**
     * 同步当前频道
     */
    public void syncCurrentChannel() {
        if (currentChannel == null) return;
        if (channelList == null || channelList.isEmpty()) return;

        // Looks up the current area by alias in the new list, so the selection refers to a bean
        // from the latest list.
        ChannelBean sel = null;
        for (ChannelBean child : channelList) {
            if (StringUtils.equals(child.getAlias(), currentChannel.getAlias())) {
                sel = child;
                break;
            }
        }

        // If the area is gone, the same default rule as findDefaultChannel applies. Index 0 is
        // valid because the list was already checked to be non-empty.
        if (sel == null) {
            int index = 0;
            if (AppVariant.isDefaultDistrictEnabled()) {
                for (ChannelBean channelBean : channelList) {
                    String addressCode = getAddressCodeByChannel(channelBean);
                    String channelName = channelBean.getName();
                    if (TextUtils.equals(areaCode, addressCode)
                            || TextUtils.equals(areaName, channelName)) {
                        index = channelList.indexOf(channelBean);
                        break;
                    }
                }
            }
            sel = channelList.get(index);
        }
        currentChannel = sel;
        // The chosen bean is marked selected; the selected flags of other beans are not touched
        // here.
        currentChannel.setSelected(true);
        if (header != null) {
            header.setCurrentAreaData(currentChannel);
        }
    }

}
