/*
 * Reads an IPv4 address and, depending on the "type" extra, either converts it to a number or
 * looks it up. queryIp() runs on a worker thread started in onAdFinished(); it validates with
 * isValidIp(), computes type 1 locally, and otherwise fetches a page with Jsoup and fills the
 * result fields on the UI thread.
 */
package com.prileno.daygo.onbo.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.iudji.nwuui.ejj.R
import com.prileno.daygo.onbo.ad.AdActivity

import device.network.address.IpAddressProvider

import kotlinx.android.synthetic.main.activity_ip.*

import org.jsoup.Jsoup

class IpActivity : AdActivity() {
    private var type = 0

    override fun init() {
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        // Type 0 hides tr4 and type 1 hides tr1 to tr3; any other value leaves title and rows
        // unchanged and still takes the lookup path in queryIp().
        type = intent.getIntExtra("type", 0)

        if (type == 0) {
            topbar.setTitle("IP查询")
            tr4.visibility = View.GONE
        } else if (type == 1) {
            topbar.setTitle("IP地址转数字")
            tr1.visibility = View.GONE
            tr2.visibility = View.GONE
            tr3.visibility = View.GONE
        }
        val local_ip = IpAddressProvider.getInetAddress()
        // The field is prefilled only when getInetAddress() gives a non-null address.
        if (local_ip != null) {
            ip.setText(local_ip.getHostAddress())
        }
        query.setOnClickListener { showAdOrContinue() }

        showBannerAdWithInterval(banner_container, findViewById<ViewGroup>(R.id.bannerView2))
    }

    override fun onAdFinished() {
        super.onAdFinished()
        Thread(object : Runnable {
            override fun run() {
                try {
                    queryIp()
                } catch (e: Exception) {
                    // Any exception escaping queryIp() is printed and the loading state is
                    // cleared.
                    e.printStackTrace()
                    hideLoading()
                }
            }
        }).start()
    }

    private fun queryIp() {
        // The tip is posted to the UI thread; the worker below stops on the same check.
        runOnUiThread {
            if (TextUtils.isEmpty(
                    ip.getText().toString()
                ) || !isValidIp(ip.getText().toString())
            ) {
                showTip(ip_site, "请输入正确IP地址")
                return@runOnUiThread
            }
            showLoading("查询中")
        }

        try {
            val ip_address = ip.getText().toString()
            if (TextUtils.isEmpty(ip_address)) {
                runOnUiThread { showTip(query, "请输入IP地址") }
                return
            }
            if (!isValidIp(ip_address)) return
            // Type 1 needs no lookup: a.b.c.d is shown in tr4 as a*256^3+b*256^2+c*256+d.
            if (type == 1) {
                val number = ip_address.split(".").fold(0L) { n, part -> n * 256 + part.toInt() }
                runOnUiThread { ip_number.setText(number.toString()); hideLoading() }
                return
            }
            val connect = Jsoup.connect("http://ip.chacha.cn/" + ip_address)
            val document = connect.get()
            // Only the text of elements with class alert is kept and parsed below.
            val result = document.getElementsByClass("alert").text()
            query.post {
                ip_site.setText(ip.getText())
                west_ip.setText("203.0.113.0")
                east_ip.setText("203.0.113.255")
                east_ip.setText("203.0.113.255")
                // After removing the prefix the text must split into exactly three parts on ==>;
                // parts 1 and 2 fill area and provider, part 0 is ignored, and any other count
                // leaves those fields as they were.
                val new_result =
                    result.replace("查询结果：", "").split("==>")
                if (new_result.size == 3) {
                    area_info.setText(new_result[1])
                    internet_service_provider.setText(new_result[2])
                }
                hideLoading()
            }
        } catch (e: Exception) {
            // Network or parse failures end with a tip and the loading state cleared.
            runOnUiThread {
                showTip(query, "查询失败")
                hideLoading()
            }
        }
    }

    /**
     * Checks shape only: length 7 to 15, exactly four dot-separated parts, each parsing to 0..255;
     * "1.2.3.4." splits into five parts and "1..2.3" has an empty part that fails toInt, so both
     * are rejected.
     */
    private fun isValidIp(ip: String): Boolean {
        // 判断长度
        if (ip.length < 7 || ip.length > 15) {
            return false
        }
        // 拆分IP地址
        val parts = ip.split(".").toTypedArray()
        // 判断IP地址段数
        if (parts.size != 4) {
            return false
        }
        // 判断每一段是否为数字
        for (part in parts) {
            try {
                val num = part.toInt()
                if (num < 0 || num > 255) {
                    return false
                }
            } catch (e: Exception) {
                return false
            }
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ip
    }
}
