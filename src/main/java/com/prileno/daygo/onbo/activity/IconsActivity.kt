/*
 * Lets the user pick an icon and returns it to the caller. init() shows a loading state and loads
 * icon groups on a background thread, then on the UI thread fills two four-column grids and
 * reveals their container; tapping any icon in either grid puts it in the result under "icon",
 * sets RESULT_OK and finishes.
 */
package com.prileno.daygo.onbo.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.iudji.nwuui.ejj.R
import com.prileno.daygo.onbo.data.IconRepository
import com.prileno.daygo.onbo.ad.AdActivity
import com.prileno.daygo.onbo.adapter.IconsAdapter
import com.prileno.daygo.onbo.entity.IconModel

import kotlinx.android.synthetic.main.activity_icons.*

class IconsActivity : AdActivity(), OnItemClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_icons
    }

    override fun init() {
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.setTitle("选择应用")
        showLoading("正在加载图标...")
        Thread {
            val list = IconRepository.loadIcons()
            runOnUiThread {
                setupRecyclers(list)
                ll_icons.visibility = View.VISIBLE
            }
        }.start()
        showBannerAdWithInterval(banner_container, banner_container2)
    }


    // Expects at least two groups: index 0 feeds the first grid and index 1 the second, and fewer
    // groups throw before hideLoading() runs.
    private fun setupRecyclers(list: java.util.ArrayList<java.util.ArrayList<IconModel>>) {
        val the_adapter = IconsAdapter(list.get(0))
        the_adapter.setOnItemClickListener(this)
        recycler_icons1.setLayoutManager(GridLayoutManager(this, 4))
        recycler_icons1.setAdapter(the_adapter)

        val other_adapter = IconsAdapter(list.get(1))
        other_adapter.setOnItemClickListener(this)
        recycler_icons2.setLayoutManager(GridLayoutManager(this, 4))
        recycler_icons2.setAdapter(other_adapter)
        hideLoading()
    }

    // Both adapters share this listener, so position indexes the data of whichever adapter was
    // tapped.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.let {
            val icon = it.data.get(position) as IconModel
            val data = Intent()
            data.putExtra("icon", icon)
            setResult(Activity.RESULT_OK, data)
            finish()
        }

    }
}
