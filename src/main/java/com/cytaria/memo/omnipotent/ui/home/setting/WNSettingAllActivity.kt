package com.cytaria.memo.omnipotent.ui.home.setting

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.ui.base.WNBaseActivity
import com.cytaria.memo.omnipotent.util.StatusBarUtil

class WNSettingAllActivity : WNBaseActivity() {

    override fun setWyLayoutId() = R.layout.activity_setting_all

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rl_password).setOnClickListener {
            startActivity(Intent(this, WNPasswordActivity::class.java))
        }
    }

    override fun initWyData() {
    }
}
