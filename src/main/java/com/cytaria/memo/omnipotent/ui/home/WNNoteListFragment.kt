/*
 * Shows one category's notes in a RecyclerView, switching to a to-do layout with unfinished and
 * finished tabs when the category's name equals the to-do label. The category travels in the
 * fragment arguments, and refreshData reads it to choose which NoteViewModel query to run. Results
 * return through the LiveData observers set up in startObserve, which fill the adapter and end the
 * pull-to-refresh. Row child clicks dispatch to star, done, edit, delete and hide actions, each
 * going through the view model or a dialog. Day and night backgrounds come from the stored isNight
 * preference in onResume and from sticky WallMsg events, and the tab drawables depend on both
 * isNight and isDone.
 */
package com.cytaria.memo.omnipotent.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.ui.adapter.NoteAdapter
import app.core.common.ui.dialog.DialogHelper
import app.core.common.ui.util.ClickUtils
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.NoteCategoryBean
import com.cytaria.memo.omnipotent.bean.NoteDetailsBean
import com.cytaria.memo.omnipotent.bean.WallMsg
import com.cytaria.memo.omnipotent.ui.base.WNBaseVMFragment
import com.cytaria.memo.omnipotent.ui.home.setting.WNPasswordActivity
import com.cytaria.memo.omnipotent.ui.input.WNNewNoteActivity
import com.cytaria.memo.omnipotent.util.SPUtils
import com.cytaria.memo.omnipotent.util.SharedPreUtils
import com.cytaria.memo.omnipotent.util.ToastUtils
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WNNoteListFragment : WNBaseVMFragment<NoteViewModel>() {

    /**
     * Created on first use, so initWyView, onEvent and every observer share the same adapter
     * instance.
     */
    private val adapter: NoteAdapter by lazy { NoteAdapter() }
    /**
     * Root of the inflated empty-state view; it stays null until initWyView inflates it, and every
     * day/night switch dereferences it with !!, so it must be assigned before onResume or any
     * WallMsg delivery.
     */
    var rl: RelativeLayout? = null

    /**
     * Selected to-do tab: false lists unfinished items, true lists finished ones; passed to
     * queryBackLogNoteList and used to pick tab drawables.
     */
    private var isDone = false

    /**
     * Theme last applied by an event or initWyView; read only by the tab click listeners to choose
     * the night or day drawable for the unselected tab.
     */
    private var isNight = false

    /**
     * Supplies the view model that the base fragment exposes as mViewModel.
     */
    override fun initVM(): NoteViewModel {
        return u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15.鬚鬚鷙貜籲(
                this, NoteViewModel::class, null, null)
    }

    /**
     * Sticky, so a WallMsg posted before register() is still delivered at registration; handled on
     * the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: WallMsg) {
        // Tag 123 applies day backgrounds and tag 124 night ones; any other tag is ignored.
        when (wallMsg.tag) {
            123 -> {
                // Rebinds all rows so items can be redrawn for the new theme.
                adapter.notifyDataSetChanged()
                requireView().findViewById<LinearLayout>(R.id.cl_layout).setBackgroundResource(R.drawable.home_bg)
                rl!!.setBackgroundResource(R.drawable.home_bg)
                isNight = false
                val ll_backlog = requireView().findViewById<LinearLayout>(R.id.ll_backlog)
                val category = getCategory()
                // Tab drawables are redrawn only while the to-do strip is visible and the category
                // matches; the selected tab keeps its plain drawable and the other gets the "_qh"
                // variant.
                if (ll_backlog.visibility == View.VISIBLE && category != null) {
                    if (category.name == "待办") {
                        // Example: isDone true in day mode gives tv_finish task_ywc and
                        // tv_no_finish task_wwc_qh.
                        if (isDone) {
                            requireView().findViewById<TextView>(R.id.tv_no_finish)
                                    .setBackgroundResource(R.drawable.task_wwc_qh)
                            requireView().findViewById<TextView>(R.id.tv_finish)
                                    .setBackgroundResource(R.drawable.task_ywc)
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_no_finish)
                                    .setBackgroundResource(R.drawable.task_wwc)
                            requireView().findViewById<TextView>(R.id.tv_finish)
                                    .setBackgroundResource(R.drawable.task_ywc_qh)
                        }

                    }
                }
            }
            // Mirrors tag 123 with night drawables for the unselected tab; the selected tab's
            // drawable is the same in both themes.
            124 -> {
                adapter.notifyDataSetChanged()
                requireView().findViewById<LinearLayout>(R.id.cl_layout).setBackgroundResource(R.drawable.home_bg_night)
                rl!!.setBackgroundResource(R.drawable.home_bg_night)
                isNight = true
                val ll_backlog = requireView().findViewById<LinearLayout>(R.id.ll_backlog)
                val category = getCategory()
                if (ll_backlog.visibility == View.VISIBLE && category != null) {
                    if (category.name == "待办") {
                        if (isDone) {
                            requireView().findViewById<TextView>(R.id.tv_no_finish)
                                    .setBackgroundResource(R.drawable.task_wwc_qh_night)
                            requireView().findViewById<TextView>(R.id.tv_finish)
                                    .setBackgroundResource(R.drawable.task_ywc)
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_no_finish)
                                    .setBackgroundResource(R.drawable.task_wwc)
                            requireView().findViewById<TextView>(R.id.tv_finish)
                                    .setBackgroundResource(R.drawable.task_ywc_qh_night)
                        }

                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reloads the list each time the fragment returns to the foreground, so changes made in the
     * editor or password screen appear. Backgrounds are then reapplied from the stored preference,
     * not from isNight, and isNight itself is left unchanged.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
        if (SPUtils.getInstance().getBoolean("isNight", false)) {
            requireView().findViewById<LinearLayout>(R.id.cl_layout).setBackgroundResource(R.drawable.home_bg_night)
            rl!!.setBackgroundResource(R.drawable.home_bg_night)
            val ll_backlog = requireView().findViewById<LinearLayout>(R.id.ll_backlog)
            val category = getCategory()
            // ll_backlog visibility was just set by refreshData above, so this check matches the
            // current category.
            if (ll_backlog.visibility == View.VISIBLE && category != null) {
                if (category.name == "待办") {
                    if (isDone) {
                        requireView().findViewById<TextView>(R.id.tv_no_finish)
                                .setBackgroundResource(R.drawable.task_wwc_qh_night)
                        requireView().findViewById<TextView>(R.id.tv_finish)
                                .setBackgroundResource(R.drawable.task_ywc)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_no_finish)
                                .setBackgroundResource(R.drawable.task_wwc)
                        requireView().findViewById<TextView>(R.id.tv_finish)
                                .setBackgroundResource(R.drawable.task_ywc_qh_night)
                    }

                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.cl_layout).setBackgroundResource(R.drawable.home_bg)
            rl!!.setBackgroundResource(R.drawable.home_bg)
            val ll_backlog = requireView().findViewById<LinearLayout>(R.id.ll_backlog)
            val category = getCategory()
            if (ll_backlog.visibility == View.VISIBLE && category != null) {
                if (category.name == "待办") {
                    if (isDone) {
                        requireView().findViewById<TextView>(R.id.tv_no_finish)
                                .setBackgroundResource(R.drawable.task_wwc_qh)
                        requireView().findViewById<TextView>(R.id.tv_finish)
                                .setBackgroundResource(R.drawable.task_ywc)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_no_finish)
                                .setBackgroundResource(R.drawable.task_wwc)
                        requireView().findViewById<TextView>(R.id.tv_finish)
                                .setBackgroundResource(R.drawable.task_ywc_qh)
                    }

                }
            }
        }

    }

    /**
     * Replaces the whole arguments bundle with one holding only the category; the new category is
     * used at the next refreshData call, such as onResume or a pull-to-refresh.
     */
    fun setCategory(category: NoteCategoryBean) {
        arguments = Bundle().apply { putParcelable(ARG_CATEGORY, category) }
    }

    /**
     * The to-do category runs queryBackLogNoteList with the current tab and category id, answered
     * through getBackLogLiveData; any other category, including null, runs queryNoteList, answered
     * through getAllNoteLiveData, and hides the tab strip.
     */
    private fun refreshData() {
        val category = getCategory()
        if (category != null && category.name == "待办") {
            mViewModel.queryBackLogNoteList(isDone, category.id)
            requireView().findViewById<LinearLayout>(R.id.ll_backlog).visibility = View.VISIBLE
        } else {
            // getCategory may return null here, so queryNoteList receives a nullable category.
            mViewModel.queryNoteList(getCategory())
            requireView().findViewById<LinearLayout>(R.id.ll_backlog).visibility = View.GONE
        }
    }

    /**
     * Returns null when there are no arguments or newInstance was given null.
     */
    private fun getCategory(): NoteCategoryBean? {
        return arguments?.getParcelable(ARG_CATEGORY)
    }

    /**
     * Order matters: rl must exist before EventBus registration, and the adapter must be attached
     * to rv_note before refreshData can deliver results.
     */
    override fun initWyView() {
        // Seeds the theme flag from the stored preference before any tab click can read it.
        isNight = SPUtils.getInstance().getBoolean("isNight", false)
        // Only clicks on these child ids reach the listener below.
        adapter.addChildClickViewIds(
                R.id.iv_edit,
                R.id.iv_delete,
                R.id.iv_hide_cancel,
                R.id.iv_hide,
                R.id.iv_star,
                R.id.iv_done
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            if (ClickUtils.isFastClick()) {
                val data = adapter.getItem(position)
                when (view.id) {
                    R.id.iv_star -> starNoteClick(data)
                    R.id.iv_done -> doneNoteClick(data)
                    R.id.iv_edit -> {
                        // Every branch except iv_star sets openPosition to -1 (iv_done does so
                        // inside doneNoteClick), clearing the adapter's opened row.
                        adapter.openPosition = -1
                        // Opens the editor with the tapped note and the current category as
                        // extras.
                        u9f15u7229u7c3e.u8836u9c45u9f15.u8836u9c45u9f15.u7ac8u7229.u8836u9c45u9f15.貜齇蠶癵鼕蠶籲龘(
                                requireActivity(), WNNewNoteActivity::class.java,
                                arrayOf("EXTRA_NOTE" to data, "EXTRA_CATEGORY" to getCategory()))
                    }
                    R.id.iv_delete -> {
                        deleteNoteClick(data)
                        adapter.openPosition = -1
                    }
                    R.id.iv_hide -> {
                        // A note with categoryId 3 is refused with a toast instead of being
                        // locked.
                        if (data.categoryId != 3) {
                            lockNoteClick(data)
                        } else {
                            ToastUtils.showLong("待办备忘录无法设置隐私")
                        }
                        adapter.openPosition = -1
                    }
                    // Only clears the opened row; no data changes.
                    R.id.iv_hide_cancel -> {
                        adapter.openPosition = -1
                    }
                }
            }
        }
        // Inflated without a parent; the adapter places it when the list is empty.
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_note, null)
        rl = emptyView.findViewById(R.id.rl)
        // Registered once rl is set, since a sticky WallMsg is delivered within register().
        EventBus.getDefault().register(this)
        adapter.setEmptyView(emptyView)
        requireView().findViewById<RecyclerView>(R.id.rv_note).adapter = adapter

        val category = getCategory()
        // Sets the strip's visibility up front; refreshData below sets it again the same way.
        if (category != null && category.name == "待办") {
            requireView().findViewById<LinearLayout>(R.id.ll_backlog).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_backlog).visibility = View.GONE
        }
        // refreshData is also called from initWyData and onResume.
        refreshData()
    }

    /**
     * 收藏
     */
    private fun starNoteClick(bean: NoteDetailsBean) {
        // No result is observed here; the starred state is left to the view model.
        mViewModel.starNote(bean)
    }

    /**
     * 完成与否
     */
    private fun doneNoteClick(bean: NoteDetailsBean) {

        // The toast appears only when marking an unfinished item; the toggle is left to doneNote,
        // whose result arrives through getDoneLiveData.
        if (!bean.isDone) {
            ToastUtils.showLong("恭喜你完成了一项待办!")
        }

        mViewModel.doneNote(bean)
        adapter.openPosition = -1
    }

    /**
     * 隐藏/取消隐藏
     */
    private fun lockNoteClick(bean: NoteDetailsBean) {
        // A non-empty stored "pass" value lets the lock proceed; with none, the note stays
        // unchanged and the user is offered the password screen.
        if (!TextUtils.isEmpty((SharedPreUtils.getInstance().getParam("pass", "")).toString())) {
            mViewModel.lockNote(bean)
            // Redraws rows immediately; the lock observer later refreshes the specific row and
            // reloads the list.
            adapter.notifyDataSetChanged()
        } else {
            DialogHelper.show(activity!!) {
                setMessage("请先设置您的隐私箱密码，设置成功后浏览上锁备忘需密码访问")
                setPositiveButton("前往设置")
                setNegativeButton("确认退出")
                onPositive {
                    startActivity(Intent(activity!!, WNPasswordActivity::class.java))
                }
            }
        }
    }

    /**
     * 删除
     */
    private fun deleteNoteClick(bean: NoteDetailsBean) {
        // Nothing happens when the fragment is detached; confirming calls recycleNote, and the
        // removal reaches the adapter via getRecycleLiveData.
        activity?.let { act ->
            DialogHelper.show(act) {
                setTitle("确认删除")
                setMessage("是否删除，删除后可在回收站找回")
                setPositiveButton("删除")
                onPositive {
                    mViewModel.recycleNote(bean)
                }
            }
        }
    }

    /**
     * Each tab click sets its own background and text colors, updates isDone and reloads, so the
     * list always matches the selected tab.
     */
    override fun initWyData() {
        refreshData()
        /* 未完成的待办 */
        requireView().findViewById<TextView>(R.id.tv_no_finish).setOnClickListener {
            // The selected tab gets task_wwc in both themes; only the unselected tab's drawable
            // depends on isNight.
            requireView().findViewById<TextView>(R.id.tv_no_finish).setBackgroundResource(R.drawable.task_wwc)
            if (isNight) {
                requireView().findViewById<TextView>(R.id.tv_finish).setBackgroundResource(R.drawable.task_ywc_qh_night)
            } else {
                requireView().findViewById<TextView>(R.id.tv_finish).setBackgroundResource(R.drawable.task_ywc_qh)
            }
            requireView().findViewById<TextView>(R.id.tv_no_finish)
                    .setTextColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tv_finish)
                    .setTextColor(resources.getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent))
            isDone = false
            refreshData()
        }
        /* 已完成的待办 */
        requireView().findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            if (isNight) {
                requireView().findViewById<TextView>(R.id.tv_no_finish).setBackgroundResource(R.drawable.task_wwc_qh_night)
            } else {
                requireView().findViewById<TextView>(R.id.tv_no_finish).setBackgroundResource(R.drawable.task_wwc_qh)
            }
            // Same scheme as the unfinished tab: the selected tab's drawable is fixed, the other
            // follows isNight.
            requireView().findViewById<TextView>(R.id.tv_finish).setBackgroundResource(R.drawable.task_ywc)
            requireView().findViewById<TextView>(R.id.tv_no_finish)
                    .setTextColor(resources.getColor(com.bytedance.sdk.openadsdk.R.color.colorAccent))
            requireView().findViewById<TextView>(R.id.tv_finish)
                    .setTextColor(resources.getColor(R.color.tab_text_selected))
            isDone = true
            refreshData()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).糴籲貜鱅鱅竈蠶(1f)
        // A pull reruns the current query; the observers end the refresh when data arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun startObserve() {
        mViewModel.getAllNoteLiveData().observe(viewLifecycleOwner) {
            // The general list is shown newest first by createTime; the to-do list below is shown
            // in the order the view model delivers it.
            adapter.setList(it.sortedByDescending { bean -> bean.createTime })
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).蠶爩竈糴鬚籲鬚()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).鬚蠶矡糴()
        }
        mViewModel.getRecycleLiveData().observe(viewLifecycleOwner) {
            // Receives the recycled note itself, which the adapter locates and removes.
            adapter.remove(it)
        }
        mViewModel.getDoneLiveData().observe(viewLifecycleOwner) {
            // getItemPosition gives -1 when the note is no longer listed, so only a present row is
            // refreshed before the full reload.
            val position = adapter.getItemPosition(it)
            if (position != -1) {
                adapter.notifyItemChanged(position)
            }
            /* 状态发生改变也需要重新刷新 */
            refreshData()
        }
        mViewModel.getLockNoteLiveData().observe(viewLifecycleOwner) {
            val position = adapter.getItemPosition(it)
            if (position != -1) {
                adapter.notifyItemChanged(position)
            }
            /* 状态发生改变也需要重新刷新 */
            refreshData()
        }
        mViewModel.getBackLogLiveData().observe(viewLifecycleOwner) {
            adapter.setList(it)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).蠶爩竈糴鬚籲鬚()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).鬚蠶矡糴()
        }
    }

    override fun setWyLayoutResId(): Int {
        return R.layout.fragment_note_list
    }

    /**
     * ARG_CATEGORY keys the category in the arguments bundle used by newInstance, setCategory and
     * getCategory.
     */
    companion object {
        const val ARG_CATEGORY = "ARG_CATEGORY"
        /**
         * Accepts null, in which case getCategory returns null and the plain note list is loaded.
         */
        fun newInstance(bean: NoteCategoryBean?): WNNoteListFragment {
            return WNNoteListFragment().apply { arguments = Bundle().apply { putParcelable(ARG_CATEGORY, bean) } }
        }
    }
}
