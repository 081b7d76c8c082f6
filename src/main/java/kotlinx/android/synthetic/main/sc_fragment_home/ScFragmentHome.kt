// The views of layout sc_fragment_home by id, as Kotlin Android Extensions made them.
package kotlinx.android.synthetic.main.sc_fragment_home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.cytaria.memo.omnipotent.R

val Fragment.layout_root: View get() = requireView().findViewById(R.id.layout_root)
val Fragment.tab_category: TabLayout get() = requireView().findViewById(R.id.tab_category)
val Fragment.view_pager: ViewPager2 get() = requireView().findViewById(R.id.view_pager)
val Fragment.iv_new_note: TextView get() = requireView().findViewById(R.id.iv_new_note)
val Fragment.iv_category_menu: TextView get() = requireView().findViewById(R.id.iv_category_menu)
val Fragment.tv_search: TextView get() = requireView().findViewById(R.id.tv_search)
val Fragment.iv_calendar: TextView get() = requireView().findViewById(R.id.iv_calendar)
