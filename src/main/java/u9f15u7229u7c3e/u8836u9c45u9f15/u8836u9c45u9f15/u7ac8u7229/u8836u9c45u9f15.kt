package u9f15u7229u7c3e.u8836u9c45u9f15.u8836u9c45u9f15.u7ac8u7229

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object u8836u9c45u9f15 {

    /** Starts the activity with the pairs as extras. */
    fun 貜齇蠶癵鼕蠶籲龘(activity: Activity, clazz: Class<out Activity>, pairs: Array<out Pair<String, Any?>>) {
        activity.startActivity(鬚鬚鷙貜籲(activity, clazz, pairs))
    }

    /** The Intent for the activity, with the pairs as extras. */
    fun 鬚鬚鷙貜籲(activity: Activity, clazz: Class<out Activity>, pairs: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(activity, clazz)
        pairs.forEach { (key, value) ->
            if (value is Parcelable) intent.putExtra(key, value) else intent.putExtra(key, value as Serializable?)
        }
        return intent
    }
}
