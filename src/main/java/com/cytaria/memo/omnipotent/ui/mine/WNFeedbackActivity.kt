package com.cytaria.memo.omnipotent.ui.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.repository.datasource.RemoteDataSource
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.FeedbackBean
import com.cytaria.memo.omnipotent.bean.base.ResultData
import com.cytaria.memo.omnipotent.ui.base.WNBaseActivity
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sends feedback to the backend and says whether it arrived. */
class WNFeedbackActivity : WNBaseActivity() {

    override fun setWyLayoutId() = R.layout.activity_feedback

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_feedback).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showLong("请输入反馈内容")
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    if (RemoteDataSource().feedback(FeedbackBean(content)) is ResultData.Success) {
                        ToastUtils.showLong("反馈已提交")
                        finish()
                    } else {
                        ToastUtils.showLong("反馈提交失败")
                    }
                }
            }
        }
    }

    override fun initWyData() {
    }
}
