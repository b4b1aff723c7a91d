/*
 * Builds one bottom-navigation tab view from the theme's foot list entry at a given position: it
 * picks a layout, looks up the icon, name, count and background views, then sets the label text,
 * color and visibility. The constructor does all the work, and callers read the public view fields
 * afterwards. When the theme's foot-acr value is 1, the middle entry (index size / 2) is treated
 * specially: it gets its own layout outside the alternate flavor, and its name and icon are hidden
 * in every flavor.
 */
package com.dravator.basic.main.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.main.R;

import app.config.AppVariant;

import java.util.List;

import util.ColorUtils;

public class FootNavHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView numView;
    public LinearLayout tabBackground;
    public View itemView;
    /**
     * Kept as the theme's whole list so that the position index can be resolved against it.
     */
    public List<FootListBean> footList;

   public FootNavHolder(Context context, int position, AppTheme theme){
       footList = theme.getFootList();
       // Middle index example: with 5 entries, 5 / 2 = 2, the third tab; with 4 entries, 4 / 2 =
       // 2, also the third. The alternate flavor never gets the special layout here, but the check
       // further down still hides the middle tab's name and icon there.
       if (theme.getFootAcr() == 1 && position == footList.size() / 2 && !AppVariant.isAltFootNavFlavor()) {
           itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_acr_nav, null);
       } else {
           if (AppVariant.isAltFootNavFlavor()){
               itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_nav_eeds, null);
           }else{
               itemView = LayoutInflater.from(context).inflate(R.layout.item_foot_nav, null);
           }
       }
       tabBackground = itemView.findViewById(R.id.ll_tab_bg);
       iconView = itemView.findViewById(R.id.iv_foot_icon);
       nameView = itemView.findViewById(R.id.tv_foot_name);
       numView = itemView.findViewById(R.id.tv_foot_num);
       // The label defaults to the entry's name, and the flavor checks below may override it.
       // position must be a valid index into footList, or get throws.
       String footName = footList.get(position).getName();
       // Tabs linking to certain outlinks show a fixed service label in some flavors
       if (AppVariant.isServiceTabFlavor()) {
           if (AppThemeInstance.getInstance().isInOpenMarket(context)) {
               if (!TextUtils.isEmpty(footList.get(position).getOutLinkCode()) && footList.get(position).getOutLinkCode().contains("https://miniapp.example/wgt/__UNI__APP_ID.wgt")){
                   footName = "服务";
               }
           }
       }
       // Same label override as above for the shop flavor, matched on a different outlink
       // substring; both overrides require the app to be in the open market.
       if (AppVariant.isShopTabFlavor() && AppThemeInstance.getInstance().isInOpenMarket(context)) {
           if (!TextUtils.isEmpty(footList.get(position).getOutLinkCode()) && footList.get(position).getOutLinkCode().contains("https://mall.example/h5/index")){
               footName = "服务";
           }
       }
       // The fixed 10dp size is set before the text, and only in this flavor.
       if (AppVariant.isSmallFootTextFlavor()) nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
       nameView.setText(footName);
       nameView.setTextColor(ColorUtils.parseColor(
               theme.getStyle().getFootNav().getDefaultFont()));
       // footType 1 hides the label, 2 shows it, and any other value keeps the visibility the
       // layout declares.
       if (footList.get(position).getFootType() == 1) {
           nameView.setVisibility(View.GONE);
       } else if (footList.get(position).getFootType() == 2) {
           nameView.setVisibility(View.VISIBLE);
           nameView.setText(footName);
       }
       // This check ignores the flavor and runs last, so for the middle tab it overrides the
       // footType visibility set above.
       if (theme.getFootAcr() == 1 && position == footList.size() / 2) {
           nameView.setVisibility(View.GONE);
           iconView.setVisibility(View.GONE);
       }
   }
}
