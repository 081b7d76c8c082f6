/*
 * Drives MainActivity through Robolectric. At start the first bottom item is selected and the
 * category strip's first tab reads "全部". Tapping the second item shows MineFragment and hides
 * WNHomeFragment, and tapping the first swaps them back. A first back press only toasts and a
 * second one finishes the activity. settle() runs after each tap so that posted work and fragment
 * transactions finish before the asserts read state.
 */
package com.cytaria.memo.omnipotent

import android.view.View
import android.widget.LinearLayout
import com.cytaria.memo.omnipotent.ui.MainActivity
import com.cytaria.memo.omnipotent.ui.home.WNHomeFragment
import com.cytaria.memo.omnipotent.ui.mine.MineFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnHomeThenSwitchesTabsAndClosesOnTwoBackPresses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        assertTrue(activity.findViewById<LinearLayout>(R.id.ll_one).isSelected)
        assertEquals("全部", activity.findViewById<TabLayout>(R.id.tab_category).getTabAt(0)!!.text)

        activity.findViewById<View>(R.id.ll_two).performClick()
        settle()
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.filterIsInstance<MineFragment>().single().isVisible)
        // Calling single() also checks that exactly one instance of each fragment type is
        // attached.
        assertTrue(fragments.filterIsInstance<WNHomeFragment>().single().isHidden)

        activity.findViewById<View>(R.id.ll_one).performClick()
        settle()
        assertTrue(fragments.filterIsInstance<WNHomeFragment>().single().isVisible)
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().isHidden)

        activity.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // This comes straight after the first press, with no settle in between, so the activity
        // sees it as the repeat press.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
