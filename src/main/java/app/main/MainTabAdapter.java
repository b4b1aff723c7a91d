/*
 * Builds the bottom-navigation tab views for a MagicIndicator navigator from the theme's foot list
 * and keeps each tab's icon, text colour and background in step with selection. getTitleView
 * creates a FootNavHolder per index and stores it in holders. It wires the selection callbacks to
 * applySelectedStyle and applyUnselectedStyle, which choose between downloaded icon files and
 * bundled drawables and may send the special tab's icon to the separate centerIcon view.
 * selectedIndex, darkMode and specialIndex are state read by both style methods, and setDarkMode
 * rebuilds the views through notifyDataSetChanged.
 */
package app.main;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.linecorp.apng.ApngDrawable;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.FootListBean;
import com.dravator.basic.main.FileTypeUtils;
import com.dravator.basic.main.R;
import com.dravator.basic.main.holder.FootNavHolder;

import app.config.AppFeatureConfig;
import app.config.AppVariant;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import util.ColorUtils;

public class MainTabAdapter extends CommonNavigatorAdapter {
    /**
     * This is the last context passed to getTitleView; applyUnselectedStyle reads the dark-mode
     * colours from it.
     */
    public Context context;
    public AppTheme theme;
    /**
     * A separate view that shows the special tab's icon whenever the theme's footAcr value is 1.
     */
    public ImageView centerIcon;
    public List<FootListBean> footList;
    /**
     * Holder for each tab index, filled as getTitleView builds each tab view and replaced when the
     * views are rebuilt.
     */
    public HashMap<Integer, FootNavHolder> holders;
    /**
     * Index of the last clicked tab; it stays -1 until a click happens while a listener is set.
     */
    public int clickedIndex = -1;
    /**
     * The tab currently styled as selected, -1 until the navigator first reports a selection;
     * getTitleView uses it to restyle rebuilt views.
     */
    public int selectedIndex = -1;
    public boolean darkMode;
    public OnTabClickListener listener;
    /**
     * The count view of tab 1's holder, captured in getTitleView; setBadgeText does nothing until
     * it is set.
     */
    public TextView badgeView;
    // center position
    public int specialIndex = 2;

    public MainTabAdapter(AppTheme theme,
            ImageView centerIcon,
            OnTabClickListener listener) {
        this.theme = theme;
        this.centerIcon = centerIcon;
        this.footList = theme.getFootList();
        holders = new HashMap<>();
        this.listener = listener;
        this.specialIndex = resolveSpecialIndex();
        // An empty or missing foot list is rejected at construction, so getCount and the style
        // methods index the list without null checks.
        if (footList == null || footList.size() == 0) {
            throw new NullPointerException("FootList is null,check json data...");
        }
    }

    @Override
    public int getCount() {
        return footList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Stored because applyUnselectedStyle needs a context to read the white_p60 colour in dark
        // mode.
        this.context = context;
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        FootNavHolder holder = new FootNavHolder(context, index, theme);
        holders.put(index, holder);
        // Tab 1's count view becomes the badge; each rebuild points badgeView at the new holder's
        // view, so badge text set earlier is not carried over.
        if (index == 1) {
            badgeView = holder.numView;
        }
        // Rebuilt views, for example after setDarkMode, get the selected style back from
        // selectedIndex without waiting for a new selection callback.
        if (index == selectedIndex) {
            applySelectedStyle(index, holder);
        } else {
            applyUnselectedStyle(index, holder);
        }
        titleView.setContentView(holder.itemView);
        titleView.setClipChildren(false);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                applyUnselectedStyle(index, holder);
            }

            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onSelected(int index, int totalCount) {
                // A repeated selection of the same tab is ignored, so the active icon is not
                // reloaded.
                if (selectedIndex != index) {
                    selectedIndex = index;
                    applySelectedStyle(index, holder);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    clickedIndex = index;
                    listener.onTabClick(clickedIndex);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn under the tabs.
        return null;
    }

    public final void loadIconFile(ImageView imageView, String iconName) {
        // Icons come from the nav icon folder for the current theme version. Example: iconName
        // "home.png" resolves to that folder path plus File.separator plus "home.png".
        String iconPath = AppThemeInstance.getInstance().getNavIconPath(AppThemeInstance.getInstance().getAppTheme().getVersion()) + File.separator + iconName;
        Uri uri = Uri.fromFile(new File(iconPath));
        // GIFs loop forever only when the middle-tab GIF flag is on, and otherwise play once, on
        // every tab. APNG files always play once. Any other file is set by URI.
        if (FileTypeUtils.isGif(iconPath)) {
            loadGif(imageView, iconPath, imageView.getContext(), false,
                    AppFeatureConfig.isTabbarMiddleGifPlayForever() ? -1 : 1);
        } else if (FileTypeUtils.isApng(iconPath)) {
            loadApng(imageView, iconPath, 1);
        } else {
            imageView.setImageURI(uri);
        }
    }

    public static void loadGif(final ImageView image, String fileName, Context context,
            boolean fromAsset, final int loopCount) {
        Glide.with(context)
                .asGif()
                .load(fromAsset ? ColorUtils.getResIdByName(context, fileName) : fileName)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                            Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loop count is applied once the drawable is ready; returning false
                        // lets Glide still put the drawable into the target.
                        resource.setLoopCount(loopCount);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target,
                            boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling.
                        return false;
                    }
                })
                .into(image);
    }

    public static void loadApngResource(Context context, ImageView image, int iconId,
            final int loopCount) {
        ApngDrawable ap;
        try {
            // If decoding fails, for example because the resource is not an APNG, the same
            // resource is set as a plain image instead.
            ap = ApngDrawable.Companion.decode(context.getResources(), iconId, null, null);
            ap.setLoopCount(loopCount);
            ap.start();
            image.setImageDrawable(ap);
        } catch (Exception e) {
            image.setImageResource(iconId);
        }
    }


    public static void loadApng(ImageView image, String fileName, final int loopCount) {
        ApngDrawable ap;
        try {
            // A file that fails to decode as APNG is shown by its file URI instead.
            ap = ApngDrawable.Companion.decode(fileName, null, null);
            ap.setLoopCount(loopCount);
            ap.start();
            image.setImageDrawable(ap);
        } catch (Exception e) {
            image.setImageURI(Uri.fromFile(new File(fileName)));
        }
    }

    public final void loadNavIcon(ImageView image, String iconName) {
        // Example: "home_active.png" gives name "home_active" and resource name "navhome_active",
        // looked up among drawables first and then mipmaps. iconName must contain a dot.
        String name = iconName.substring(0, iconName.indexOf("."));
        Context context = image.getContext();
        String iconName_ = "nav" + name;
        int id = ColorUtils.getResIdByName(context, iconName_);
        //兼容drawable, mipmap
        if (id == 0) {
            id = ColorUtils.getMipmapIdByName(context, iconName_);
        }

        // The GIF check uses the original file name, while the GIF is loaded by its resource name
        // through ColorUtils.
        if (FileTypeUtils.isGif(iconName)) {
            loadGif(image, iconName_, context, true,
                    AppFeatureConfig.isTabbarMiddleGifPlayForever() ? -1 : 1);
        } else if (FileTypeUtils.isApngResource(context, id)) {
            loadApngResource(context, image, id, 1);
        } else {
            image.setImageResource(id);
        }
    }

    public FootNavHolder getHolder(int pos) {
        // The size check assumes holders are numbered from 0; a position at or beyond the number
        // of built holders returns null.
        if (holders != null && holders.size() > pos) {
            return holders.get(pos);
        }
        return null;
    }

    public final int resolveSpecialIndex() {
        // Only these two variants move the special tab to index 1, and only when the open-market
        // check passes; every other case uses 2.
        if (AppVariant.isWdxcApp() || AppVariant.isHuiZhouApp()) {
            if (AppThemeInstance.getInstance().isInOpenMarket(context)) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * 是否显示背景
     */
    public final boolean shouldShowBackground() {
        // This variant never shows the selected-tab background, whatever the theme says.
        if (AppVariant.isDgApp()) {
            return false;
        }
        return AppThemeInstance.getInstance().hasBackgroundImage();
    }

    public void setDarkMode(boolean darkMode) {
        // notifyDataSetChanged makes the navigator rebuild the title views, and getTitleView
        // applies the styles again with the new mode.
        this.darkMode = darkMode;
        notifyDataSetChanged();
    }

    public void setBadgeText(String text) {
        if (badgeView != null) {
            // Empty text and "0" hide the badge; any other text, such as "12", shows it.
            if (TextUtils.isEmpty(text) || TextUtils.equals(text, "0")) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(text);
            }
        }
    }

    /**
     * 标题选中
     */
    public void applySelectedStyle(final int index, FootNavHolder holder) {
        // Once the theme has been updated, icons come from downloaded files; before that, they
        // come from bundled resources named after the icon file. A variant flag can force tab 5 to
        // use its bundled icon.
        if (AppThemeInstance.getInstance().hasUpdated()) {
            // With footAcr 1, the special tab's icon is loaded into centerIcon instead of the
            // tab's own icon view.
            if (theme.getFootAcr() == 1 && index == specialIndex) {
                loadIconFile(centerIcon, theme.getFootList().get(index).getIconActive());
            } else {
                if (AppVariant.usesBuiltInIconForTabFive() && index == 5) {
                    loadNavIcon(holder.iconView, theme.getFootList().get(index).getIconActive());
                } else {
                    loadIconFile(holder.iconView, theme.getFootList().get(index).getIconActive());
                }
            }
        } else {
            if (theme.getFootAcr() == 1 && index == specialIndex) {
                loadNavIcon(centerIcon, theme.getFootList().get(index).getIconActive());
            } else {
                loadNavIcon(holder.iconView, theme.getFootList().get(index).getIconActive());
            }
        }

        //设置主题色
        holder.nameView.setTextColor(AppThemeInstance.getInstance().getThemeColor());

        //是否显示背景
        if (shouldShowBackground()) {
            holder.iconView.setBackgroundResource(R.mipmap.ic_foot_nav_bg);
        } else {
            holder.iconView.setBackgroundResource(R.color.transparent);
        }
        // A zero colour filter removes the visible dark-mode tint that applyUnselectedStyle may
        // have set.
        holder.iconView.setColorFilter(0);
        holder.nameView.setSelected(true);
        // Only this variant styles the tab background, and only when the holder has one.
        if (AppVariant.isEerDuoSiApp() && holder.tabBackground != null) {
            holder.tabBackground.setBackgroundResource(R.drawable.bg_tab_selected);
        }
    }

    /**
     * 标题未选中
     */
    public final void applyUnselectedStyle(final int index, FootNavHolder holder) {
        // Icon selection follows the same branches as applySelectedStyle but uses the inactive
        // icon name.
        if (AppThemeInstance.getInstance().hasUpdated()) {
            if (theme.getFootAcr() == 1 && index == specialIndex) {
                loadIconFile(centerIcon, theme.getFootList().get(index).getIcon());
            } else {
                if (AppVariant.usesBuiltInIconForTabFive() && index == 5) {
                    loadNavIcon(holder.iconView, theme.getFootList().get(index).getIcon());
                } else {
                    loadIconFile(holder.iconView, theme.getFootList().get(index).getIcon());
                }
            }
        } else {
            if (theme.getFootAcr() == 1 && index == specialIndex) {
                loadNavIcon(centerIcon, theme.getFootList().get(index).getIcon());
            } else {
                loadNavIcon(holder.iconView, theme.getFootList().get(index).getIcon());
            }
        }

        // The background is always cleared here, which undoes the one applySelectedStyle may set.
        holder.iconView.setBackgroundResource(R.color.transparent);
        // In dark mode the icon and text both take the white_p60 colour. In light mode the icon is
        // untinted and the text uses the theme's default foot font colour.
        holder.iconView.setColorFilter(darkMode ? ContextCompat.getColor(context, R.color.white_p60) : 0);

        holder.nameView.setSelected(false);
        //非深色模式下，非选中颜色为配置文件中的默认字体色
        holder.nameView.setTextColor(darkMode ?
                ContextCompat.getColor(context, R.color.white_p60) :
                ColorUtils.parseColor(theme.getStyle().getFootNav().getDefaultFont()));
        if (AppVariant.isEerDuoSiApp() && holder.tabBackground != null) {
            holder.tabBackground.setBackground(null);
        }
    }

    /**
     * Receives the tapped tab index from each tab view's click handler, which only calls it when a
     * listener is set.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
