/*
 * Shows note categories as swipeable tabs, each page a WNNoteListFragment for one category, with a
 * leading "all" page for the null entry. The category list comes from NoteViewModel: initWyData
 * asks for it, and the observer in startObserve pushes each result into CategoryAdapter with the
 * null entry prepended. The selected page's category goes out as "EXTRA_CATEGORY" to the new-note
 * and category screens. When the category screen returns OK, the list is requested again and its
 * selection is kept in chooseCategory, so the observer can move to that page once the fresh list
 * arrives.
 */
package com.cytaria.memo.omnipotent.ui.home

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.cytaria.memo.omnipotent.R
import com.cytaria.memo.omnipotent.bean.NoteCategoryBean
import com.cytaria.memo.omnipotent.ui.base.WNBaseVMFragment
import com.cytaria.memo.omnipotent.ui.input.WNNewNoteActivity
import com.cytaria.memo.omnipotent.util.RxUtils
import com.cytaria.memo.omnipotent.util.StatusBarUtil
import com.cytaria.memo.omnipotent.vm.NoteViewModel
import kotlinx.android.synthetic.main.sc_fragment_home.*
import u9f15u7229u7c3e.u8836u9c45u9f15.u8836u9c45u9f15.u7ac8u7229.u8836u9c45u9f15
import u9f15u7229u7c3e.u9b1au9b1au9dd9u8c9cu7c72.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.鬚鬚鷙貜籲

class WNHomeFragment : WNBaseVMFragment<NoteViewModel>() {

    companion object {
        /**
         * Request code for the category screen; onActivityResult acts only on results carrying it.
         */
        const val REQ_CATEGORY = 2991
    }

    private var adapter: CategoryAdapter? = null
    /**
     * Holds the category chosen on the category screen, so the page can be selected again after
     * each list reload replaces the adapter's items.
     */
    var chooseCategory: NoteCategoryBean? = null

    override fun setWyLayoutResId(): Int {
        return R.layout.sc_fragment_home
    }

    override fun initVM(): NoteViewModel = 鬚鬚鷙貜籲(NoteViewModel::class, null, null)

    /**
     * The result is not returned here; it arrives through the LiveData observer registered in
     * startObserve.
     */
    override fun initWyData() {
        mViewModel.queryCategoryList()
    }

    override fun initWyView() {
        val context = requireContext()
        StatusBarUtil.setPaddingSmart(context, layout_root)

        StatusBarUtil.darkMode(requireActivity(), false)

        adapter = CategoryAdapter(this)
        view_pager.adapter = adapter

        // The mediator labels each tab from the adapter item, and relabels them when the adapter
        // reports changes. Null or empty names show "全部". Otherwise the count is appended unless
        // it is 0, so name "Work" with nameCount 3 gives "Work(3)".
        TabLayoutMediator(tab_category, view_pager) { tab, position ->
            val name = adapter!!.getItem(position)?.name
            if (name.isNullOrEmpty()) {
                tab.text = "全部"
            } else {
                var nameText = adapter!!.getItem(position)?.name
                if (adapter!!.getItem(position)?.nameCount != 0) {
                    nameText = "$nameText(${adapter!!.getItem(position)?.nameCount})"
                }
                tab.text = nameText
            }
        }.attach()

        RxUtils.doubleClick(
            iv_new_note,
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    u8836u9c45u9f15.貜齇蠶癵鼕蠶籲龘(
                        requireActivity(),
                        WNNewNoteActivity::class.java,
                        arrayOf("EXTRA_CATEGORY" to getCategory())
                    )
                }

            }
        )

        RxUtils.doubleClick(
            iv_category_menu,
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    // The helper's result is passed to startActivityForResult, so it is an Intent;
                    // REQ_CATEGORY routes the reply to onActivityResult.
                    startActivityForResult(
                        u8836u9c45u9f15.鬚鬚鷙貜籲(
                            requireActivity(),
                            WNNoteCategoryActivity::class.java,
                            arrayOf("EXTRA_CATEGORY" to getCategory())
                        ),
                        REQ_CATEGORY
                    )
                }
            }
        )
        RxUtils.doubleClick(
            tv_search,
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    u8836u9c45u9f15.貜齇蠶癵鼕蠶籲龘(
                        requireActivity(),
                        WNSearchNoteActivity::class.java,
                        arrayOf()
                    )
                }
            }
        )

        RxUtils.doubleClick(
            iv_calendar,
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    u8836u9c45u9f15.貜齇蠶癵鼕蠶籲龘(
                        requireActivity(),
                        WNCalendarActivity::class.java,
                        arrayOf()
                    )
                }
            }
        )
    }

    /**
     * On the first page this yields the null "all" entry, so the launched screens receive a null
     * category.
     */
    private fun getCategory(): NoteCategoryBean? = adapter!!.getItem(view_pager.currentItem)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (requestCode == REQ_CATEGORY && resultCode == Activity.RESULT_OK && data != null) {
            mViewModel.queryCategoryList()
            adapter!!.notifyDataSetChanged()
            chooseCategory = data.getParcelableExtra("RESULT_DATA_SELECTED")
            val position =
                adapter!!.getItemPosition(data.getParcelableExtra("RESULT_DATA_SELECTED"))
            // getItemPosition returns -1 when the bean is not in the current list; the page is
            // then left unchanged.
            if (position > -1) {
                view_pager.currentItem = position
            }
        }
    }

    private fun setList(it: List<NoteCategoryBean>) {
        val list: MutableList<NoteCategoryBean?> = it.toMutableList()
        // The null entry at position 0 is the "all" tab
        list.add(0, null)
        adapter!!.setList(list)
    }

    override fun startObserve() {
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        mViewModel.getCategoryListLiveData().observe(viewLifecycleOwner, Observer {
            setList(it)
            // After setList the pages have been replaced, so the remembered category is looked up
            // again by position.
            if (chooseCategory != null) {
                val position = adapter!!.getItemPosition(chooseCategory)
                if (position > -1) {
                    view_pager.currentItem = position
                }
            }
        })
    }

    class CategoryAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        var categoryList: List<NoteCategoryBean?> = emptyList()


        override fun createFragment(position: Int): Fragment {
            return WNNoteListFragment.newInstance(categoryList[position])
        }

        /**
         * Item ids are bean hash codes, and the null "all" entry gets 0. containsItem uses the
         * same rule, so the adapter can tell which existing page fragments still match an item
         * after setList.
         */
        override fun getItemId(position: Int): Long {
            return categoryList[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return categoryList.any { it.hashCode().toLong() == itemId }
        }

        override fun getItemCount(): Int {
            return categoryList.size
        }

        fun getItem(position: Int): NoteCategoryBean? {
            return categoryList[position]
        }

        /**
         * Matches with equals through indexOf, so a bean read back from an Intent is found when
         * its equals accepts the listed one.
         */
        fun getItemPosition(item: NoteCategoryBean?): Int {
            return categoryList.indexOf(item)
        }

        /**
         * Replaces the whole list and notifies, so tab labels and page fragments are rebuilt from
         * the new items.
         */
        fun setList(list: List<NoteCategoryBean?>) {
            categoryList = list
            notifyDataSetChanged()
        }

    }

}
