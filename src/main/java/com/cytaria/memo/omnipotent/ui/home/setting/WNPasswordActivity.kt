package com.cytaria.memo.omnipotent.ui.home.setting

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.QuerySecurityBean
import com.cytaria.memo.omnipotent.net.RetrofitClient
import com.cytaria.memo.omnipotent.ui.base.WNBaseActivity
import com.cytaria.memo.omnipotent.util.SharedPreUtils
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sets the privacy-box password, entered twice, on the backend and in "pass". */
class WNPasswordActivity : WNBaseActivity() {

    override fun setWyLayoutId() = R.layout.activity_password

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val pass = findViewById<EditText>(R.id.et_password).text.toString()
            if (pass.isEmpty()) {
                ToastUtils.showLong("请输入密码")
            } else if (pass != findViewById<EditText>(R.id.et_password_again).text.toString()) {
                ToastUtils.showLong("两次输入的密码不一致")
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val result = RetrofitClient(1).getService().setQuerySecurity(QuerySecurityBean(pass))
                        if (result.code == 200) {
                            SharedPreUtils.getInstance().setParam("pass", pass)
                            ToastUtils.showLong("隐私箱密码设置成功")
                            finish()
                        } else {
                            ToastUtils.showLong(result.message)
                        }
                    } catch (e: Exception) {
                        ToastUtils.showLong(e.toString())
                    }
                }
            }
        }
    }

    override fun initWyData() {
    }
}
