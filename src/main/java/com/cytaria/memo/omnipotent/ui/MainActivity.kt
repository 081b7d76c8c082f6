/*
 * Runs a two-tab screen whose bottom bar switches between a home fragment and a "mine" fragment
 * inside R.id.content, tinting each tab's label and icon for the selected state and for the
 * "isNight" preference read from SPUtils. initWyView registers with EventBus, paints the bar
 * background and adds the home fragment through setDefaultFragment. Later tab clicks hide both
 * fragments, reset both tabs with updateDefault, then show the chosen fragment or add it on first
 * use. onCreate starts a login request on a background coroutine when the network is up, and a
 * successful login chains into getQuerySecurit, which stores the privacy password. EventBus
 * messages repaint the tabs or record analytics, and two back presses within two seconds close the
 * activity.
 */
package com.cytaria.memo.omnipotent.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction

import com.gzh.base.YSky
import com.gzh.base.ywall.ybean.YWallMsg
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.WallMsg
import com.cytaria.memo.omnipotent.net.RetrofitClient
import com.cytaria.memo.omnipotent.ui.base.WNBaseActivity
import com.cytaria.memo.omnipotent.ui.home.WNHomeFragment
import com.cytaria.memo.omnipotent.ui.mine.MineFragment
import com.cytaria.memo.omnipotent.util.AppRomutils
import com.cytaria.memo.omnipotent.util.MmkvUtil
import com.cytaria.memo.omnipotent.util.SPUtils
import com.cytaria.memo.omnipotent.util.SharedPreUtils
import com.cytaria.memo.omnipotent.util.isInternetAvailable
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import thirdparty.bar.core.Md5Utils
import thirdparty.utils.core.core.tools.LogUtils

class MainActivity : WNBaseActivity() {

    /**
     * Set to the start time in initWyView; showDeveiceManager declares a local with the same name,
     * so that method reads the MMKV time and not this field.
     */
    var loaTime: Long = 0
    /**
     * Kept for the activity's life so a tab switch shows the existing instance instead of adding
     * another; mineFragment stays null until Mine is first chosen.
     */
    private var homeFragment: WNHomeFragment? = null
    private var mineFragment: MineFragment? = null

    /**
     * Set to false by onEventNew when a tag-222 message arrives.
     */
    var isbz = false
    /**
     * Used by showDeveiceManager for its delayed post; removeCallbacksAndMessages(null) there
     * clears every pending post on this handler.
     */
    val handler = Handler()

    /**
     * Cached copy of the "isNight" preference; tab clicks use it to choose a white label at night
     * or the accent colour by day, and onEvent rereads it.
     */
    var isNight = false
    /**
     * Each launch replaces the previous handle stored here.
     */
    private var securityJob: Job? = null
    private var loginJob: Job? = null

    /**全局变量*/
    private var firstTime: Long = 0


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initWyView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy; because onEvent is sticky, a WallMsg posted earlier
        // is delivered during register, so the bottom-bar views must already exist at this point.
        EventBus.getDefault().register(this)
        isNight = SPUtils.getInstance().getBoolean("isNight", false)
        if (isNight) {
            findViewById<LinearLayout>(R.id.ll_bot).setBackgroundResource(R.drawable.shap_color_19202d)
        } else {
            findViewById<LinearLayout>(R.id.ll_bot).setBackgroundResource(R.drawable.shap_fffff)
        }
        loaTime = System.currentTimeMillis()
        if (homeFragment == null) {
            homeFragment = WNHomeFragment()
        }
        //设置默认的Fragment
        setDefaultFragment()
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            // Clicking the tab that is already selected returns early, so the fragment is not
            // re-shown and the analytics event is not logged again.
            if (findViewById<LinearLayout>(R.id.ll_one).isSelected) return@setOnClickListener
            // One transaction hides both fragments and then shows or adds the chosen one, so after
            // commit only that fragment is visible; e.g. going Mine to Home hides mineFragment and
            // homeFragment, then shows homeFragment.
            val beginTransaction = supportFragmentManager.beginTransaction()
            hideFragment(beginTransaction)
            updateDefault()
            MobclickAgent.onEvent(this,"home")
            // The same flag reset and commit run on every tab selection and in setDefaultFragment.
            val instance = Md5Utils.getInstance(this)
            instance.flag = false
            instance.commit()
            // homeFragment is normally set by initWyView already, so this branch adds a new one
            // only if it is still null.
            if (homeFragment == null) {
                homeFragment = WNHomeFragment()
                beginTransaction.add(R.id.content, homeFragment!!)
            } else {
                beginTransaction.show(homeFragment!!)
            }
            // Both branches set the same icon; only the label colour differs between night and
            // day.
            if (isNight) {
                findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.iv_one)
                    .setImageResource(R.drawable.ywall_ic_nav_bg_btoome)
            } else {
                findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent))
                findViewById<ImageView>(R.id.iv_one)
                    .setImageResource(R.drawable.ywall_ic_nav_bg_btoome)
            }
            // updateDefault cleared both tabs above, so this leaves exactly one tab selected.
            findViewById<LinearLayout>(R.id.ll_one).isSelected = true
            beginTransaction.commit()
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_two).isSelected) return@setOnClickListener
            val beginTransaction = supportFragmentManager.beginTransaction()
            hideFragment(beginTransaction)
            updateDefault()
            MobclickAgent.onEvent(this,"grzx")
            val instance = Md5Utils.getInstance(this)
            instance.flag = false
            instance.commit()
            // The first Mine click adds the fragment to R.id.content; later clicks only show it.
            if (mineFragment == null) {
                mineFragment = MineFragment()
                beginTransaction.add(R.id.content, mineFragment!!)
            } else {
                beginTransaction.show(mineFragment!!)
            }
            if (isNight) {
                findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.ywall_ic_nav_me)
            } else {
                findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent))
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.ywall_ic_nav_me)
            }
            findViewById<LinearLayout>(R.id.ll_two).isSelected = true
            beginTransaction.commit()
        }
    }


    override fun onBackPressed() {
        val second = System.currentTimeMillis()    //获取当前系统的时间
        // E.g. presses at 10000 ms and 11500 ms differ by 1500, not above 2000, so the second
        // press finishes; a gap of 2500 shows the toast again and restarts the window.
        if (second - firstTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = second   // 把当前时间赋值给全局变量
        } else {
            finish()

        }
    }


    override fun initWyData() {

    }

    @SuppressLint("CommitTransaction")
    private fun setDefaultFragment() {
        val instance = Md5Utils.getInstance(this)
        instance.flag = false
        instance.commit()
        updateDefault()
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Relies on initWyView creating homeFragment just before; add (not replace) keeps it in
        // R.id.content so hideFragment can later hide and show it.
        beginTransaction.add(R.id.content, homeFragment!!).commit()
        // Marking ll_one selected makes the first Home click return early and lets onEvent paint
        // Home as the selected tab.
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
        if (isNight) {
            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.white))
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.ywall_ic_nav_bg_btoome)
        } else {
            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent))
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.ywall_ic_nav_bg_btoome)
        }

    }


    override fun setWyLayoutId(): Int {
        return R.layout.activity_main_ntyy_npttb
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YSky.isYTagWallpaper()
        SPUtils.getInstance().getString("token")
        // The login request is only started when isInternetAvailable reports a connection;
        // otherwise the failure is just logged.
        if (isInternetAvailable()) {
                getUserBean()
        } else {
            LogUtils.log("网络连接失败")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     *显示设备管理的引导弹窗
     */
    private fun showDeveiceManager() {
        if (!YSky.isYTagDeviceMag()) {
            return
        }

        val loaTime = MmkvUtil.getLong("ShowDeviceManagerTime")
        val nCurrentTime = System.currentTimeMillis()

        // Returns unless at least getYDMInterTime() seconds have passed since the time stored
        // under ShowDeviceManagerTime; e.g. an interval of 3600 needs a gap of 3,600,000 ms.
        if (nCurrentTime - loaTime < YSky.getYDMInterTime() * 1000) {
            return
        }

        // The dialog appears after 1.5 s, and the run then clears every pending callback on
        // handler, not only this one.
        handler.postDelayed(object : Runnable {
            override fun run() {
                YSky.showDeveMag(this@MainActivity)
                handler.removeCallbacksAndMessages(null)
            }
        }, 1500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNew(msg: YWallMsg) {
        // Only tag 222 is handled: it clears isbz and logs "yy" or "fh" depending on
        // AppRomutils.checkRom.
        if (msg.tag == 222) {
            isbz = false
            if (AppRomutils.checkRom(this)) {
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(msg: WallMsg) {
        // Tag 123 paints the selected tab in the accent colour and tag 124 in white; in both, an
        // unselected tab gets color_666673 and its unhighlighted icon, and any other tag is
        // ignored.
        if (msg.tag == 123) {
            // Rereading the preference here makes later tab clicks use the mode this message
            // announced.
            isNight = SPUtils.getInstance().getBoolean("isNight", false)
            if (findViewById<LinearLayout>(R.id.ll_one).isSelected) {
                findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent))
                findViewById<ImageView>(R.id.iv_one)
                    .setImageResource(R.drawable.ywall_ic_nav_bg_btoome)
            } else {
                findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_666673))
                findViewById<ImageView>(R.id.iv_one)
                    .setImageResource(R.drawable.ywall_ic_nav_bg_unhome)
            }
            if (findViewById<LinearLayout>(R.id.ll_two).isSelected) {
                findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent))
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.ywall_ic_nav_me)
            } else {
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.ywall_ic_nav_me_hover)
                findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.color_666673))
            }
        } else if (msg.tag == 124) {
            isNight = SPUtils.getInstance().getBoolean("isNight", false)
            if (findViewById<LinearLayout>(R.id.ll_one).isSelected) {
                findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.iv_one)
                    .setImageResource(R.drawable.ywall_ic_nav_bg_btoome)
            } else {
                findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_666673))
                findViewById<ImageView>(R.id.iv_one)
                    .setImageResource(R.drawable.ywall_ic_nav_bg_unhome)
            }
            if (findViewById<LinearLayout>(R.id.ll_two).isSelected) {
                findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.white))
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.ywall_ic_nav_me)
            } else {
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.ywall_ic_nav_me_hover)
                findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.color_666673))
            }
        }
    }

    /**
     * Resets both tabs to the unselected look; callers then mark and tint only the chosen tab, so
     * this must run before those steps or it would undo them.
     */
    private fun updateDefault() {
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_666673))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.color_666673))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.ywall_ic_nav_bg_unhome)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.ywall_ic_nav_me_hover)
    }

    private fun hideFragment(transaction: FragmentTransaction) {
        // The null checks matter because mineFragment is null until Mine is first chosen, and
        // homeFragment is null if initWyView has not run.
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
    }

    /**
     * 登录
     *
     */
    fun getUserBean() {
        // With no saved token the map is sent empty; otherwise it carries the stored token under
        // "token".
        val mMap: MutableMap<String, String?> = LinkedHashMap()
        val account = SPUtils.getInstance().getString("token", "")
        if (account.isNotEmpty()) {
            mMap["token"] = account
        }
        // Runs on Dispatchers.IO; the new token is saved before getQuerySecurit is called, because
        // that method reads the token back from SPUtils and skips the request when it is empty.
        loginJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val service = RetrofitClient(1).getService()
                val data = service.getToken(mMap)
                // Only a 200 response with non-null data changes stored state; any exception,
                // including a network failure, is only logged.
                if (data.code == 200) {
                    if (data.data != null) {
                        SPUtils.getInstance()
                            .put("token", data.data.token)
                        getQuerySecurit()
                    }

                } else if (data.code == 501) {
                    if (data.message.isNotEmpty()) {
                        if (data.message == "请先登录") {

                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.log(e.toString())
            }
        }
    }

    /**
     * 获取是否验证
     *
     * */
    fun getQuerySecurit() {
        val token = SPUtils.getInstance().getString("token")
        // The network is checked again here because this method can also be reached from the login
        // coroutine.
        if (isInternetAvailable() && !token.isNullOrEmpty()) {
            // Launches its own IO coroutine even when called from getUserBean, so the login
            // coroutine ends without waiting for this request.
            securityJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val service = RetrofitClient(1).getService()
                    val data = service.getQuerySecurity()
                    if (data.code == 200) {
                        // Non-null data stores privacyPassword under "pass"; null data clears
                        // "pass" and sets "isHand" to false; a non-200 code only logs the message
                        // and leaves both keys unchanged.
                        if (data.data != null) {
                            data.data.privacyPassword.let {
                                SharedPreUtils.getInstance().setParam("pass",
                                    it
                                )
                            }
                        } else {
                            SharedPreUtils.getInstance().setParam("pass","" )
                            SharedPreUtils.getInstance().setParam("isHand", false)
                        }
                    } else {
                        LogUtils.log(data.message)
                    }
                } catch (e: Exception) {
                    LogUtils.log(e.toString())
                }
            }
        } else {
            LogUtils.log("网络连接失败")
        }
    }
}
