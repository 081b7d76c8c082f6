/*
 * Sends feedback and SMS requests to a remote service and turns each reply into a ResultData. The
 * public calls pass a request function to safeApiCall. Each request function gets a service from
 * RetrofitClient(1) and treats only code 200 as success, otherwise returning an IOException error.
 * SMS requests also show a toast for either outcome.
 */
package app.repository.datasource

import android.widget.Toast
import com.cytaria.memo.omnipotent.app.WyMyApplication
import com.cytaria.memo.omnipotent.bean.FeedbackBean
import com.cytaria.memo.omnipotent.bean.base.ResultData
import com.cytaria.memo.omnipotent.net.RetrofitClient
import com.cytaria.memo.omnipotent.util.ThreadUtils
import com.cytaria.memo.omnipotent.util.safeApiCall
import java.io.IOException

class RemoteDataSource {

    fun showToast(str: String) {
        // A Toast needs a Looper thread, so posting to the UI thread lets requestSMS call this
        // from whichever thread the suspend call runs on.
        ThreadUtils.runOnUiThread {
            Toast.makeText(WyMyApplication.CONTEXT, str, Toast.LENGTH_LONG).show()
        }
    }

    suspend fun feedback(bean: FeedbackBean) = safeApiCall(call = { requestFeedback(bean) })

    suspend fun requestFeedback(bean: FeedbackBean): ResultData<String> {
        val response = RetrofitClient(1).getService().getFeedResult(bean)
        // Any other code, even 201, becomes an Error.
        return if (response.code == 200) {
            ResultData.Success(response.data)
        } else {
            // The server message is appended with no separator.
            ResultData.Error(IOException("Failed to get feedback" + response.message))
        }
    }


    suspend fun getSMS(data: Map<String, Any>) = safeApiCall(call = { requestSMS(data) })

    suspend fun requestSMS(data: Map<String, Any>): ResultData<Any> {
        val response = RetrofitClient(1).getService().getSMS(data)
        return if (response.code == 200) {
            showToast("短信发送成功")
            ResultData.Success(response.data)
        } else {
            showToast(response.message)
            ResultData.Error(IOException("Failed to sms" + response.message))
        }
    }



}
