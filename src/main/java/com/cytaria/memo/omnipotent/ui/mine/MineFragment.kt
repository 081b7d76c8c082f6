/*
 * Builds a profile-style screen that reads and writes local preferences and opens other screens.
 * initWyView switches the status bar with StatusBarUtil.darkMode and shows the stored
 * consecutive-day count. initWyData fills fl_container with a LuckSource view when both YSky
 * checks pass, wires the day/night toggle, and attaches click handlers that start other
 * activities. The "isNight" flag in SPUtils is shared by the toggle and onResume, and onResume
 * re-syncs the icon from it. The privacy entry queries the server, caches the returned password as
 * "pass" in SharedPreUtils, then opens the number-password screen or prompts the user to set one.
 */
package com.cytaria.memo.omnipotent.ui.mine

import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.core.common.ui.dialog.DialogHelper
import com.gzh.base.YSky
import com.gzh.luck.na_and_vi.LuckSource
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.WallMsg
import com.cytaria.memo.omnipotent.net.RetrofitClient
import com.cytaria.memo.omnipotent.ui.base.WNBaseFragment
import com.cytaria.memo.omnipotent.ui.home.setting.WNNumberPassActivity
import com.cytaria.memo.omnipotent.ui.home.setting.WNPasswordActivity
import com.cytaria.memo.omnipotent.ui.home.setting.WNSettingAllActivity
import com.cytaria.memo.omnipotent.util.RxUtils
import com.cytaria.memo.omnipotent.util.SPUtils
import com.cytaria.memo.omnipotent.util.SharedPreUtils
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.util.ToastUtils
import com.cytaria.memo.omnipotent.util.isInternetAvailable
import com.cytaria.memo.omnipotent.view.skin.SkinManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class MineFragment : WNBaseFragment() {

     /**
      * Holds the Job of the most recent privacy-query coroutine, and each tap on the privacy entry
      * replaces it.
      */
     var launch : Job? = null

    override fun initWyData() {
        // fl_container is filled only when both YSky checks return true; otherwise it keeps
        // whatever the layout inflated.
        if (YSky.getYIsShow() && YSky.isYTagApp()) {
            LuckSource.Builder(requireActivity(),YSky.findXBeanByPositionId(YSky.decode(YSky.XT_NATIVE)))
                .setViewGroup(requireView().findViewById<FrameLayout>(R.id.fl_container))
                .setPreload(true)
                .builder().load()
        }

        val imageView = requireView().findViewById<ImageView>(R.id.iv_schema)
        imageView.setOnClickListener {
            // The toggle goes by the saved flag rather than the icon. If "isNight" is true, the
            // light skin ("white") is applied and 123 is posted; if it is false, the dark skin
            // ("black") is applied and 124 is posted. The flag is saved inverted in both cases.
            val isNight = SPUtils.getInstance().getBoolean("isNight", false)
            if (isNight) {
                imageView.setImageResource(R.drawable.module_mine_night_open)
                SPUtils.getInstance().put("isNight", false)
                SkinManager.getInstance().changeSkin("white")
                EventBus.getDefault().post(WallMsg(123))
            } else {
                imageView.setImageResource(R.drawable.module_mine_night_close)
                SPUtils.getInstance().put("isNight", true)
                SkinManager.getInstance().changeSkin("black")
                EventBus.getDefault().post(WallMsg(124))
            }
        }
        //收藏夹
        val rl_collect = requireView().findViewById<RelativeLayout>(R.id.rl_collect)
        // Each entry from here to the settings row registers an OnEvent through
        // RxUtils.doubleClick. The callback only starts the target activity, with no extras.
        RxUtils.doubleClick(rl_collect, object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(),WNCollectActivity::class.java))
            }
        })
        //回收站
        val rl_recycle = requireView().findViewById<RelativeLayout>(R.id.rl_recycle)
        RxUtils.doubleClick(rl_recycle, object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(),WNNoteRecycleActivity::class.java))
            }
        })
        //任务提醒
        val rl_remind = requireView().findViewById<RelativeLayout>(R.id.rl_remind)
        RxUtils.doubleClick(rl_remind, object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(),WNProtectActivity::class.java))
            }
        })
        //意见反馈
        val rl_feedback = requireView().findViewById<RelativeLayout>(R.id.rl_feedback)
        RxUtils.doubleClick(rl_feedback, object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(),WNFeedbackActivity::class.java))
            }
        })
        //设置
        val rl_setting = requireView().findViewById<RelativeLayout>(R.id.rl_setting)
        RxUtils.doubleClick(rl_setting, object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(),WNSettingAllActivity::class.java))
            }
        })

        //隐私保护
        val rl_security = requireView().findViewById<RelativeLayout>(R.id.rl_ysx)
        RxUtils.doubleClick(rl_security, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // With no connection, only a toast is shown and no request or coroutine is
                // started.
                if ( isInternetAvailable()) {
                    // The coroutine runs on Dispatchers.Main, so the dialogs, toasts and
                    // startActivity calls after the request run on the UI thread.
                    launch = CoroutineScope(Dispatchers.Main).launch {
                        try {
                            val querySecurity = RetrofitClient(1).getService().getQuerySecurity()
                            if (querySecurity.code == 200) {
                                val data = querySecurity.data
                                if (data != null) {
                                    // The server's privacyPassword overwrites the local "pass"
                                    // before the empty check. The check then decides the branch: a
                                    // value such as "1234" opens the password screen, and an empty
                                    // value shows the setup dialog.
                                    SharedPreUtils.getInstance().setParam("pass",data.privacyPassword)
                                    //有密码了
                                    if (!TextUtils.isEmpty(SharedPreUtils.getInstance().getParam("pass","").toString())){

                                        // The extras tell the target screen three things: isCode
                                        // is true, isHand comes from the stored flag and defaults
                                        // to false, and formMain is 1.
                                        val intent = Intent(requireActivity(), WNNumberPassActivity::class.java)
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        //查看隐私箱
                                        intent.putExtra("isCode",true)
                                        //是否设置过手势密码
                                        intent.putExtra("isHand",SharedPreUtils.getInstance().getParam("isHand",false) as Boolean)
                                        intent.putExtra("formMain",1)
                                        startActivity(intent )
                                    }else{
                                        // activity!! throws if the fragment is detached when the
                                        // response arrives. Inside the DialogHelper block, the
                                        // labels this@MineFragment are needed to reach the
                                        // fragment's methods.
                                        DialogHelper.show(activity!!) {
                                            setMessage("请先设置您的隐私箱密码，设置成功后浏览上锁备忘需密码访问")
                                            setPositiveButton("前往设置")
                                            setNegativeButton("确认退出")
                                            onPositive {
                                                this@MineFragment.startActivity(Intent(this@MineFragment.requireActivity(), WNPasswordActivity::class.java))
                                            }
                                        }
                                    }
                                }else{
                                    // When a 200 response carries no data, the same setup dialog
                                    // appears, and "pass" and "isHand" are reset. A later query
                                    // therefore starts from a no-password state.
                                    DialogHelper.show(activity!!) {
                                        setMessage("请先设置您的隐私箱密码，设置成功后浏览上锁备忘需密码访问")
                                        setPositiveButton("前往设置")
                                        setNegativeButton("确认退出")
                                        onPositive {
                                            this@MineFragment.startActivity(Intent(this@MineFragment.requireActivity(), WNPasswordActivity::class.java))
                                        }
                                    }
                                    SharedPreUtils.getInstance().setParam("pass","")
                                    SharedPreUtils.getInstance().setParam("isHand",false)
                                }
                            }else{
                                ToastUtils.showLong(querySecurity.message)
                            }
                        } catch (e: Exception) {
                            ToastUtils.showLong(e.toString())
                        }
                    }
                }else{
                    ToastUtils.showLong("网络连接失败")
                }
            }
        })

    }

    override fun initWyView() {
        StatusBarUtil.darkMode(requireActivity(), false)
        // 获取本地签到的天数
        val loginDay = SPUtils.getInstance().getInt("loginDay",1)
        val tv_login_time = requireView().findViewById<TextView>(R.id.tv_login_time)
        tv_login_time.setText("已连续记录"+loginDay.toString()+"天")

    }

    override fun setWyLayoutResId(): Int = R.layout.fragment_mine

    /**
     * Re-reads "isNight" on every resume, so the icon matches the stored flag even if it changed
     * while the fragment was paused. The open icon means light mode and the close icon means night
     * mode, the same mapping the toggle uses.
     */
    override fun onResume() {
        super.onResume()
        val isNight = SPUtils.getInstance().getBoolean("isNight", false)
        if (!isNight) {
           requireView().findViewById<ImageView>(R.id.iv_schema).setImageResource(R.drawable.module_mine_night_open)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_schema).setImageResource(R.drawable.module_mine_night_close)
        }
    }

}
