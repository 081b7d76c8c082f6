package app.core.common.ui.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.util.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows of notes. A long press opens the row's actions (edit, delete, hide, cancel; in recycle mode
 * restore, delete for good, cancel); openPosition is that row, -1 for none.
 */
class NoteAdapter : BaseQuickAdapter<NoteDetailsBean, BaseViewHolder>(R.layout.item_note) {

    private var recycleMode = false

    var openPosition = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setOnItemLongClickListener { _, _, position ->
            openPosition = position
            true
        }
    }

    fun setRecycleMode(recycle: Boolean) {
        recycleMode = recycle
    }

    fun setSelectedPosition(position: Int) {
        openPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: NoteDetailsBean) {
        val open = holder.layoutPosition - headerLayoutCount == openPosition
        holder.setText(R.id.tv_content, item.content)
            .setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.createTime)))
            .setTextColor(R.id.tv_content, if (SPUtils.getInstance().getBoolean("isNight", false)) Color.WHITE else Color.BLACK)
            .setGone(R.id.iv_star, recycleMode)
            .setGone(R.id.iv_done, recycleMode || item.categoryId != 3)
            .setGone(R.id.iv_recycle, !recycleMode)
            .setGone(R.id.ll_action, recycleMode || !open)
            .setGone(R.id.ll_recycle_action, !recycleMode || !open)
        holder.getView<View>(R.id.iv_star).isSelected = item.isStar
        holder.getView<View>(R.id.iv_done).isSelected = item.isDone
    }
}
