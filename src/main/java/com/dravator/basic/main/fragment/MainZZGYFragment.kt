/*
 * Builds a home-screen variant on MainFragment that restyles the title bar search area in white
 * tones and adds broadcast and television icons to the title bar's icon container. addTopIcons
 * runs inside setupTopNav after the base setup. Each icon opens a channel of type 1 with source
 * "rft" and a different rftType.
 */
package com.dravator.basic.main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R

import app.config.AssetImageLoader
import app.util.NavigationHelper

import org.jetbrains.anko.textColor

import org.jetbrains.anko.AnkoException

@Route(path = "/main/MainZZGYFragment")
class MainZZGYFragment : MainFragment(){

    override fun setupTopNav() {
        super.setupTopNav()

        titleBar.searchIcon.setImageResource(R.mipmap.main_icon_search_white)
        titleBar.searchText.text="请输入搜索内容"
        titleBar.searchText.textColor = resources.getColor(R.color.white_p60)

        //广播 电视
        titleBar.iconContainer.visibility=View.VISIBLE
        addTopIcons()
    }

    private fun addTopIcons() {
        val iconLayout = LinearLayout(context)
        // A generated id is needed because titleContent is placed START_OF this layout.
        iconLayout.id = View.generateViewId()

        // 标题内容放在图标区域的前面
        titleBar.titleContent.layoutParams= (titleBar.titleContent.layoutParams as RelativeLayout.LayoutParams).apply {
            val id = iconLayout.id
            // A layout without an id would make the START_OF rule point at nothing, so this case
            // throws instead.
            if (id == View.NO_ID) {
                throw AnkoException("Id is not set for $iconLayout")
            }
            addRule(RelativeLayout.START_OF,id)
        }
        // The row is dimen30 tall and vertically centered within the icon container.
        iconLayout.layoutParams=RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            resources.getDimensionPixelSize(R.dimen.dimen30)
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        iconLayout.orientation=LinearLayout.HORIZONTAL

        val broadcastView = AppCompatImageView(context)
        iconLayout.addView(broadcastView)
        // 两个图标共用同一份布局参数
        val iconParams=LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            // Because the params are shared, the dimen16 end margin follows both icons, including
            // the last one.
            marginEnd=resources.getDimensionPixelSize(R.dimen.dimen16)
        }
        broadcastView.layoutParams=iconParams
        broadcastView.scaleType= ImageView.ScaleType.FIT_CENTER
        // A minimum width of dimen30 keeps each icon at least as wide as the row is tall.
        broadcastView.minimumWidth=resources.getDimensionPixelSize(R.dimen.dimen30)
        AssetImageLoader.load(broadcastView,"icon_zzgy_home_broadcast.png")
        broadcastView.setOnClickListener(this@MainZZGYFragment::onBroadcastClick)

        val televisionView = AppCompatImageView(context)
        iconLayout.addView(televisionView)
        televisionView.layoutParams=iconParams
        televisionView.scaleType= ImageView.ScaleType.FIT_CENTER
        televisionView.minimumWidth=resources.getDimensionPixelSize(R.dimen.dimen30)
        AssetImageLoader.load(televisionView,"icon_zzgy_home_television.png")
        televisionView.setOnClickListener(this@MainZZGYFragment::onTelevisionClick)

        titleBar.iconContainer.addView(iconLayout)
    }

    /**
     * The television icon opens rftType 3.
     */
    private fun onTelevisionClick(view: View) {
        openChannel(3)
    }

    /**
     * The broadcast icon opens rftType 4.
     */
    private fun onBroadcastClick(view: View) {
        openChannel(4)
    }

    /**
     * Builds a new ChannelBean on each click and hands it to NavigationHelper.
     */
    private fun openChannel(rftType:Int){
        val channelBean= ChannelBean().apply {
            channelType=1
            sourceType="rft"
            this.rftType=rftType
        }
        NavigationHelper.openChannel(context,channelBean)
    }
}
