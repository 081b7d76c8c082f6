package com.cytaria.memo.omnipotent.app

import android.content.Context
import com.cytaria.memo.omnipotent.repository.NoteRepository
import com.cytaria.memo.omnipotent.util.SPUtils
import com.gzh.base.ybase.YBastApp
import java.util.TimeZone

class WyMyApplication : YBastApp() {

    companion object {
        lateinit var CONTEXT: Context
    }

    /** The one note store of the app. */
    val noteStore by lazy { NoteRepository(this) }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        keepLoginDay()
    }

    /**
     * Counts the days in a row the app was started: the same day keeps the count, the next day
     * adds one, a longer gap starts again at 1.
     */
    private fun keepLoginDay() {
        val now = System.currentTimeMillis()
        val today = (now + TimeZone.getDefault().getOffset(now)) / 86_400_000
        val last = SPUtils.getInstance().getLong("lastLoginDate", today)
        val days = SPUtils.getInstance().getInt("loginDay", 1)
        SPUtils.getInstance().put("loginDay", if (today - last == 1L) days + 1 else if (today == last) days else 1)
        SPUtils.getInstance().put("lastLoginDate", today)
    }
}
