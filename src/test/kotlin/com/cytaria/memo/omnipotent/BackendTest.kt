package com.cytaria.memo.omnipotent

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.repository.datasource.RemoteDataSource
import backend.StubBackend
import com.cytaria.memo.omnipotent.bean.FeedbackBean
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.bean.base.ResultData
import com.cytaria.memo.omnipotent.ui.MainActivity
import com.cytaria.memo.omnipotent.ui.home.setting.WNNumberPassActivity
import com.cytaria.memo.omnipotent.ui.home.setting.WNPasswordActivity
import com.cytaria.memo.omnipotent.ui.mine.WNFeedbackActivity
import com.cytaria.memo.omnipotent.util.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackendTest {

    private val backend = StubBackend(8091).start()

    @After
    fun stop() = backend.stop()

    private fun pass() = SPUtils.getInstance().getString("pass")

    private fun startSignedIn(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { SPUtils.getInstance().getString("token").isNotEmpty() }
        return main
    }

    private fun openBox(main: MainActivity) {
        ShadowToast.reset()
        tap(main.findViewById(R.id.ll_two))
        tap(main.findViewById(R.id.rl_ysx))
        settle { shadowOf(main).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true || ShadowToast.shownToastCount() > 0 }
    }

    @Test
    fun passwordSetOnTheServerOpensTheBoxAfterARestart() {
        SPUtils.getInstance().put("pass", "old")
        var main = startSignedIn()
        settle { pass() == "" }
        assertEquals("", pass())
        openBox(main)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val set = next(main, WNPasswordActivity::class.java)
        set.findViewById<EditText>(R.id.et_password).setText("1234")
        set.findViewById<EditText>(R.id.et_password_again).setText("1243")
        set.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        set.findViewById<EditText>(R.id.et_password_again).setText("1234")
        set.findViewById<View>(R.id.tv_confirm).performClick()
        settle { set.isFinishing }
        assertEquals("1234", backend.passwords.values.single())

        SPUtils.getInstance().put("pass", "")
        seed(NoteDetailsBean(content = "银行卡密码", isLock = true))
        main = startSignedIn()
        settle { pass() == "1234" }
        assertEquals(1, backend.passwords.size)
        openBox(main)
        val box = next(main, WNNumberPassActivity::class.java)
        assertTrue(box.intent.getBooleanExtra("isCode", false))
        box.findViewById<EditText>(R.id.et_password).setText("0000")
        box.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        box.findViewById<EditText>(R.id.et_password).setText("1234")
        box.findViewById<View>(R.id.tv_confirm).performClick()
        val list = box.findViewById<RecyclerView>(R.id.rv_note)
        row(list, 0).performLongClick()
        row(list, 0).findViewById<View>(R.id.iv_hide).performClick()
        settle()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(listOf("银行卡密码"), runBlocking { store().queryAllNotes() }.map { it.content })
    }

    @Test
    fun feedbackAndSmsReachTheServer() {
        val main = startSignedIn()
        tap(main.findViewById(R.id.ll_two))
        tap(main.findViewById(R.id.rl_feedback))
        val feedback = next(main, WNFeedbackActivity::class.java)
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        listOf("希望加个提醒", "很好用").forEach {
            feedback.findViewById<EditText>(R.id.et_feedback).setText(it)
            feedback.findViewById<View>(R.id.tv_submit).performClick()
            settle { ShadowToast.getTextOfLatestToast() == "反馈已提交" }
            ShadowToast.reset()
        }
        assertEquals(listOf("希望加个提醒", "很好用"), backend.feedback.map { it.get("content").asString })

        assertTrue(runBlocking { RemoteDataSource().getSMS(mapOf("phone" to "13800000000")) } is ResultData.Success)
        settle()
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast())
        assertEquals("13800000000", backend.smsRequests.single().get("phone").asString)
    }

    @Test
    fun notSignedInOfflineAndUnreachableAreReported() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { SPUtils.getInstance().getString("token").isNotEmpty() }
        SPUtils.getInstance().put("token", "forged")
        openBox(main)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { RemoteDataSource().getSMS(mapOf("phone" to "1")) } is ResultData.Error)
        assertTrue(runBlocking { RemoteDataSource().feedback(FeedbackBean("x")) } is ResultData.Error)
        assertTrue(backend.feedback.isEmpty() && backend.smsRequests.isEmpty())

        backend.stop()
        assertTrue(runBlocking { RemoteDataSource().feedback(FeedbackBean("x")) } is ResultData.Error)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ShadowToast.reset()
        tap(main.findViewById(R.id.rl_ysx))
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast())
    }
}
