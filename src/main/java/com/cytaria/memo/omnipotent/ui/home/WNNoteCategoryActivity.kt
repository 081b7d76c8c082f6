package com.cytaria.memo.omnipotent.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.NoteCategoryBean
import com.cytaria.memo.omnipotent.ui.base.WNBaseVMActivity
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.util.ToastUtils
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15

/** Lists, adds, deletes and reorders (by drag) the categories; a tapped one goes back as RESULT_DATA_SELECTED. */
class WNNoteCategoryActivity : WNBaseVMActivity<NoteViewModel>() {

    class CategoryAdapter : BaseQuickAdapter<NoteCategoryBean, BaseViewHolder>(R.layout.item_category), DraggableModule {
        override fun convert(holder: BaseViewHolder, item: NoteCategoryBean) {
            holder.setText(R.id.tv_name, item.name)
        }
    }

    val adapter = CategoryAdapter()

    override fun setWyLayoutId() = R.layout.activity_note_category

    override fun initVM(): NoteViewModel = u8836u9c45u9f15.鬚鬚鷙貜籲(this, NoteViewModel::class, null, null)

    override fun initWyView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        adapter.addChildClickViewIds(R.id.iv_delete)
        adapter.setOnItemChildClickListener { _, _, position -> mViewModel.deleteCategory(adapter.getItem(position)) }
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("RESULT_DATA_SELECTED", adapter.getItem(position)))
            finish()
        }
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

            // The adapter has already swapped the two rows; the store swaps their places too.
            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
                mViewModel.updateCategorySort(adapter.getItem(to), adapter.getItem(from))
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
        })
        findViewById<RecyclerView>(R.id.rv_category).adapter = adapter
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            val name = findViewById<EditText>(R.id.et_category).text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showLong("请输入标签名称")
            } else {
                mViewModel.addCategory(NoteCategoryBean(0, name))
                findViewById<EditText>(R.id.et_category).setText("")
            }
        }
    }

    override fun initWyData() {
        mViewModel.queryCategoryList()
    }

    override fun startObserve() {
        mViewModel.getCategoryListLiveData().observe(this) { adapter.setList(it) }
        mViewModel.getAddCategoryLiveData().observe(this) { mViewModel.queryCategoryList() }
        mViewModel.getCategoryLiveData().observe(this) { mViewModel.queryCategoryList() }
    }
}
