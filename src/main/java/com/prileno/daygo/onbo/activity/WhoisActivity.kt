/*
 * Screen that sends the domain typed into the ip field to a WHOIS service through Retrofit and
 * Gson, and shows the returned meta_data text in RD. A loading indicator is shown before each
 * request and hidden whether it succeeds or fails. A banner ad is shown alongside.
 */
package com.prileno.daygo.onbo.activity

import android.util.Log
import android.view.ViewGroup
import android.widget.Toast

import com.iudji.nwuui.ejj.R
import com.prileno.daygo.onbo.ad.AdActivity
import com.prileno.daygo.onbo.data.Api
import com.prileno.daygo.onbo.entity.WhoisModel

import kotlinx.android.synthetic.main.activity_whois.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WhoisActivity : AdActivity() {

    override fun getLayoutId() = R.layout.activity_whois

    override fun init() {
        backButton.setOnClickListener {
            finish()
        }

        WhoisTV.setOnClickListener {
            // Only trimmed; an empty string is still sent as a query.
            val domain = ip.text.toString().trim()
            queryWhois(domain)
        }

        // Tapping the hint clears the previous result.
        hint3TV.setOnClickListener {
            RD.text = ""
        }

        showBannerAdWithInterval(AdFrameLayout, findViewById<ViewGroup>(R.id.bannerView2))

    }

    private fun queryWhois(domain: String) {
        showLoading("解析中")
        // A new Retrofit client is built for each tap, and the callback executor sends responses
        // back to the UI thread.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://whois.4.cn")
            // The callbacks update views, so they run on the main thread.
            .callbackExecutor { runOnUiThread(it) }
            .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java)
        retrofit.getWeather(domain).enqueue(object : Callback<WhoisModel> {
            override fun onResponse(call: Call<WhoisModel>, response: Response<WhoisModel>) {
                Log.i("", "response =" + response)
                if (response.isSuccessful) {
                    // A null body makes this test false, so it ends in the tip branch just like a
                    // non-zero retcode.
                    if (response.body()?.retcode == 0) {
                        RD.text = response.body()?.data?.meta_data

                    } else {
                        showTip(hint3TV, "正确域名")
                    }
                } else {
                    // HTTP error statuses show the same toast as a network failure.
                    Toast.makeText(baseActivity, "域名错误！", Toast.LENGTH_LONG).show()
                }
                hideLoading()
            }


            override fun onFailure(call: Call<WhoisModel>, t: Throwable) {
                t.printStackTrace()
                hideLoading()
                Toast.makeText(baseActivity, "域名错误！", Toast.LENGTH_LONG).show()
            }
        })

    }
}
