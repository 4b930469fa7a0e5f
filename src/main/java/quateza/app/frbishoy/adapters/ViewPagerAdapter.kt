/*
 * Feeds a ViewPager2 from a fixed list of fragments, one page per list entry.
 */
package quateza.app.frbishoy.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fragmentActivity: FragmentActivity,
                       var fragmentsList:List<Fragment>):FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return fragmentsList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance itself, not a newly created fragment.
        return fragmentsList[position]
    }
}
